/*
 * Lists students so the user can switch between them, and marks the currently selected one. Each
 * row shows a name and a class. The row whose id matches selectedStudentId is highlighted with a
 * check and ignores taps, while any other row selects its student when tapped. The selection is
 * kept in this adapter, reported to the optional OnStudentSelectedListener, and then all rows are
 * redrawn.
 */
package com.garveno.utreeparent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class DocSwitchAdapter extends RecyclerView.Adapter{
    public Context context;
    public List<Student> students;
    public OnStudentSelectedListener listener;
    public String selectedStudentId;

    /**
     * Receives the id of the student just tapped. It is never called for the row that is already
     * selected, because that row has no click listener.
     */
    public interface OnStudentSelectedListener {
        void onStudentSelected(String studentId);
    }

    public DocSwitchAdapter(Context context, List<Student> students, String selectedStudentId, OnStudentSelectedListener listener) {
        this.context = context;
        this.students = students;
        this.selectedStudentId = selectedStudentId;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MViewHolder mViewHolder = (MViewHolder) holder;
        Student student = students.get(position);
        if(student!=null){
            mViewHolder.nameTv.setText(student.getStudentName());
            // Without a class record, the row shows a fixed text in place of a grade name.
            if(student.getClassDo()!=null){
                mViewHolder.classTv.setText(AppUtils.gradeName(student.getClassDo().getClassGrade(),
                        student.getClassDo().getClassCode()));
            }else {
                mViewHolder.classTv.setText("暂未加入班级");
            }
            // Colours, check visibility and listener are set in both branches, so a recycled
            // holder drops the previous row's look. For example, with selectedStudentId "s2", only
            // the s2 row shows the check in the main text colour, and every other row is gray.
            if(student.getStudentId().equals(selectedStudentId)){
                mViewHolder.nameTv.setTextColor(context.getResources().getColor(R.color.text_main));
                mViewHolder.classTv.setTextColor(context.getResources().getColor(R.color.text_main));
                mViewHolder.checkIv.setVisibility(View.VISIBLE);
                // Clearing the listener makes a tap on the selected row do nothing.
                mViewHolder.itemView.setOnClickListener(null);
            }else {
                mViewHolder.nameTv.setTextColor(context.getResources().getColor(R.color.text_99));
                mViewHolder.classTv.setTextColor(context.getResources().getColor(R.color.text_99));
                mViewHolder.checkIv.setVisibility(View.GONE);
                mViewHolder.itemView.setOnClickListener(v -> {
                    // The new id is stored before notifyDataSetChanged. The rebind that follows
                    // then draws the tapped row as selected and the old row as unselected.
                    selectedStudentId = student.getStudentId();
                    if(listener!=null){
                        listener.onStudentSelected(student.getStudentId());
                    }
                    notifyDataSetChanged();
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MViewHolder(LayoutInflater.from(context).inflate(R.layout.item_doc_switch,parent,false));
    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_doc_switch_name)
        public TextView nameTv;
        @BindView(R.id.item_doc_switch_class)
        public TextView classTv;
        @BindView(R.id.item_doc_switch_check)
        public ImageView checkIv;

        public MViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
