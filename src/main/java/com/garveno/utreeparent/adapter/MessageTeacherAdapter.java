/*
 * Lists teachers with a round avatar, a name and a subject line, and reports taps by teacher id.
 * onBindViewHolder fills each row from the Teacher at that index, loading the avatar through Glide
 * from the teacher's path or from a built-in placeholder. findPositionByLetter maps a letter to
 * the first matching row. setTeachers swaps the list and redraws all rows.
 */
package com.garveno.utreeparent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.model.bean.Teacher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MessageTeacherAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Teacher> teachers;
    public TeacherClickListener listener;

    public MessageTeacherAdapter(Context context, List<Teacher> teachers, TeacherClickListener listener) {
        this.context = context;
        this.teachers = teachers;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return teachers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ParentViewHolder parentViewHolder = (ParentViewHolder) holder;
        Teacher teacher = teachers.get(position);

        // A null entry is skipped, so none of the row's views or its click handler are touched.
        if (teacher != null) {

            // An empty or null name is set to an empty string rather than skipped, so a recycled
            // row does not keep the previous teacher's name.
            if (!TextUtils.isEmpty(teacher.getTeacherName())) {
                parentViewHolder.nameTv.setText(teacher.getTeacherName());
            } else {
                parentViewHolder.nameTv.setText("");
            }

            if (!TextUtils.isEmpty(teacher.getSubjectName())) {
                // Head teachers get a "班主任+" prefix, for example subject 数学 gives "班主任+数学老师".
                // Without a subject name, the description is cleared.
                if (teacher.isHeadTeacher()) {
                    parentViewHolder.describeTv.setText("班主任+" + teacher.getSubjectName() + "老师");
                } else {
                    parentViewHolder.describeTv.setText(teacher.getSubjectName() + "老师");
                }
            } else {
                parentViewHolder.describeTv.setText("");
            }

            // With a path, the URL gets a fixed image-processing query appended and the image is
            // cropped to a circle. Without a path, the placeholder is loaded uncropped.
            if (!TextUtils.isEmpty(teacher.getPath())) {
                RequestOptions options = new RequestOptions().circleCrop();
                Glide.with(context).load(teacher.getPath()+"?x-oss-process=image/resize,p_50").apply(options).into(parentViewHolder.headIv);
            } else {
                Glide.with(context).load(R.drawable.main_nothing_head).into(parentViewHolder.headIv);
            }

            // The id comes from the Teacher captured at bind time, and listener is invoked without
            // a null check.
            parentViewHolder.ll.setOnClickListener((view) -> listener.onTeacherClick(teacher.getTeacherId()));
        }

    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ParentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_parent_list, viewGroup, false));
    }

    /**
     * letter is compared as a char code against the upper-cased first char of each teacher's
     * letters; for example 'B' (66) matches letters "b" or "Bx". The result is the lowest matching
     * index, or -1 when none match.
     */
    public int findPositionByLetter(int letter) {
        // 找到字母第一次出现的位置，作为查询到的值
        for (int i = 0; i < getItemCount(); i++) {
            if (teachers.get(i).getLetters().toUpperCase().charAt(0) == letter) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Stores the given list reference as is, then redraws every row because no per-item change is
     * known.
     */
    public void setTeachers(List<Teacher> teachers) {
        this.teachers = teachers;
        this.notifyDataSetChanged();
    }

    public class ParentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_message_head)
        public ImageView headIv;
        @BindView(R.id.item_message_name)
        public TextView nameTv;
        @BindView(R.id.item_message_describe)
        public TextView describeTv;
        @BindView(R.id.item_ll)
        public LinearLayout ll;

        public ParentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface TeacherClickListener {
        void onTeacherClick(String teacherId);
    }

}
