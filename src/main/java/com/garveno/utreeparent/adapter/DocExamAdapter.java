/*
 * Lists exam results, one row per Exam. Each row shows the teacher's name and head image, the
 * upload time, subject, exam type, a marker for unread results, the student name and the score.
 * Tapping a row hands its Exam to the ExamClickListener, then marks it read and rebinds that row
 * so the marker hides. Each position has its own view type, and onBindViewHolder fills the row
 * from the exam at that position, using fixed placeholder text for empty fields.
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
import com.garveno.utreeparent.model.bean.Exam;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.share.AppUtils;

import java.text.ParseException;
import java.util.List;

public class DocExamAdapter extends RecyclerView.Adapter{

    public List<Exam> exams;
    public Context context;

    /**
     * Callback for a row tap. It receives the Exam object held in the list itself.
     */
    public interface ExamClickListener{
        void onExamClick(Exam exam);
    }

    /**
     * May be null. Taps then do nothing, and the read state stays unchanged.
     */
    public ExamClickListener listener;


    public DocExamAdapter(Context context, List<Exam> exams, ExamClickListener listener) {
        this.context = context;
        this.exams = exams;
        this.listener = listener;
    }

    /**
     * Returning the position makes every row a distinct view type. RecyclerView pools recycled
     * holders by type, so rows at different positions do not share holders, at the cost of one
     * inflated holder per row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_service_score, viewGroup, false);
        return new ExamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ExamViewHolder holder = (ExamViewHolder) viewHolder;
        Exam exam = exams.get(i);
        // A null entry is skipped, leaving the holder's views as they were last set.
        if (exam == null)
            return;
        // The listener captures both exam and the position i. After the callback, the item at i is
        // marked read and notifyItemChanged(i) rebinds it, which sets newIv invisible.
        holder.ll.setOnClickListener(v -> {
            if (listener != null) {
                listener.onExamClick(exam);
                exams.get(i).setUnread(false);
                notifyItemChanged(i);
            }
        });

        // With no teacher object, the name and head views are left as they were.
        if (exam.getTeacherDo() != null){
            if (TextUtils.isEmpty(exam.getTeacherDo().getTeacherName())){
                holder.nameTv.setText("未填写");
            } else {
                holder.nameTv.setText(exam.getTeacherDo().getTeacherName());
            }

            // The teacher path is loaded as given, without a host prefix, with a resize query
            // added before Glide crops it to a circle.
            if (!TextUtils.isEmpty(exam.getTeacherDo().getPath())){
                RequestOptions options = new RequestOptions().circleCrop();
                Glide.with(context).load(exam.getTeacherDo().getPath() + "?x-oss-process=image/resize,p_50").apply(options).into(holder.headIv);
            } else {
                Glide.with(context).load(R.drawable.main_nothing_head).into(holder.headIv);
            }

        }
        // An upload time that cannot be parsed shows a fixed fallback label instead of failing the
        // bind.
        try {
            holder.timeTv.setText(AppUtils.toDateTimeString(exams.get(i).getUploadTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.timeTv.setText("暂无");
        }
        if(TextUtils.isEmpty(exam.getSubjectName())){
            holder.subjectTv.setText("未填写");
        }else {
            holder.subjectTv.setText(exam.getSubjectName());
        }

        if (TextUtils.isEmpty(exam.getExamType())) {
            holder.titleTv.setText("未填写");
        } else {
            holder.titleTv.setText(exam.getExamType());
        }

        // INVISIBLE keeps the marker's space, so rows with and without it lay out alike.
        if (exam.isUnread()) {
            holder.newIv.setVisibility(View.VISIBLE);
        } else {
            holder.newIv.setVisibility(View.INVISIBLE);
        }

        // Both layouts are set visible on every bind; nothing in this adapter hides them.
        holder.listLl.setVisibility(View.VISIBLE);
        holder.ll1.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(exam.getStudentName()))
            holder.nameTv1.setText(exam.getStudentName());
        else
            holder.nameTv1.setText("未填写");
        // getScore is passed straight to setText, with no placeholder for an empty value.
        holder.scoreTv1.setText(exam.getScore());
    }

    @Override
    public int getItemCount() {
        // Read on every call, so exams must be non-null.
        return exams.size();
    }

    /**
     * An inner class whose fields are not private, because the binding class writes them directly.
     */
    public class ExamViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_service_score_head)
        public ImageView headIv;
        @BindView(R.id.item_service_score_name)
        public TextView nameTv;
        @BindView(R.id.item_service_score_time)
        public TextView timeTv;
        @BindView(R.id.item_service_score_subject)
        public TextView subjectTv;
        @BindView(R.id.item_service_score_title)
        public TextView titleTv;
        @BindView(R.id.item_service_score_tv1)
        public TextView nameTv1;
        @BindView(R.id.item_service_score_tv2)
        public TextView scoreTv1;

        @BindView(R.id.item_service_new)
        public ImageView newIv;

        @BindView(R.id.item_service_score_list)
        public LinearLayout listLl;
        @BindView(R.id.item_service_score_ll)
        public LinearLayout ll;
        @BindView(R.id.item_service_score_ll1)
        public LinearLayout ll1;

        /**
         * ButterKnife.bind fills the annotated fields once, when the holder is created.
         */
        public ExamViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
