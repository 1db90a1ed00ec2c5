/*
 * Shows a list of students with avatar and name and lets the user pick one, tracked by index in
 * selectedPosition. The constructor sets the starting index from a given student id. Each bound
 * row draws the selected or unselected mark from that index. A tap on a row moves the index,
 * reports that student to StudentSelectListener and redraws every row so the old mark clears.
 */
package com.garveno.utreeparent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.model.bean.Student;

import app.share.AppUtils;

import java.util.List;

public class MessageSelectChildAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Student> students;
    /**
     * Index into students of the checked row; it stays 0, the first student, when the constructor
     * finds no matching id.
     */
    public int selectedPosition;
    public StudentSelectListener listener;  // 回调通知页面状态发生改变

    /**
     * @param students 待选择的学生列表
     * @param studentId 已经选择了的学生ID
     * @param listener 选择了学生后的回调监听
     */
    public MessageSelectChildAdapter(Context context, List<Student> students, String studentId, StudentSelectListener listener) {
        this.context = context;
        this.students = students;
        // The linear search stops at the first match, so with duplicate ids the earliest one is
        // selected; for example ids [a, b, b] with studentId b give index 1.
        for (int i = 0; i < this.students.size(); i++) {
            if (TextUtils.equals(this.students.get(i).getStudentId(), studentId)) {
                selectedPosition = i;
                break;
            }
        }

        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SelectViewHolder selectViewHolder = (SelectViewHolder) holder;

        Student student = students.get(position);
        AppUtils.loadAvatar(context, student, selectViewHolder.head);  // 加载学生头像
        selectViewHolder.tv.setText(student.getStudentName());  // 加载姓名

        if (selectedPosition == position) {  // 设置选中状态
            selectViewHolder.iv.setBackgroundResource(R.drawable.classroom_student_select);
        } else {
            selectViewHolder.iv.setBackgroundResource(R.drawable.shape_trans_b3_circle);
        }

        selectViewHolder.divider.setVisibility(View.VISIBLE);
        // The lambda captures position as it was at bind time. The full notifyDataSetChanged
        // rebinds all rows, so the newly and previously selected marks both update in one pass.
        selectViewHolder.fl.setOnClickListener((view -> {
            selectedPosition = position;
            // listener is invoked without a null check, so the constructor must be given a
            // non-null one.
            listener.onStudentSelected(students.get(position));
            notifyDataSetChanged();
        }));
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_student_list, viewGroup, false);
        return new SelectViewHolder(view);
    }

    public class SelectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_message_head)
        public ImageView head;
        @BindView(R.id.item_message_name)
        public TextView tv;
        @BindView(R.id.item_message_select)
        public ImageView iv;
        @BindView(R.id.service_divide_view)
        public ImageView divider;
        @BindView(R.id.item_service_select_fl)
        public FrameLayout fl;
        public SelectViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface StudentSelectListener {
        void onStudentSelected(Student student);
    }
}
