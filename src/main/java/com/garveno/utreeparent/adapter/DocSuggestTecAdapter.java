/*
 * Shows a list of teachers as coloured cards and opens an advice screen for the tapped teacher.
 * onCreateViewHolder inflates each row, and MViewHolder binds its views through ButterKnife.
 * onBindViewHolder then styles the row by its position and fills it from the Teacher at that
 * index. A tap logs an analytics event, then starts DocSuggestTecActivity with the studentId given
 * to the constructor and the teacher as a serializable extra. The teachers list is held by
 * reference, so it must be non-null, and callers that change it must notify the adapter.
 */
package com.garveno.utreeparent.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.model.bean.Teacher;
import com.garveno.utreeparent.view.activity.profile.DocSuggestTecActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class DocSuggestTecAdapter extends RecyclerView.Adapter{
    public Context context;
    public List<Teacher> teachers;
    public String studentId;

    public DocSuggestTecAdapter(Context context, List<Teacher> teachers, String studentId) {
        this.context = context;
        this.teachers = teachers;
        this.studentId = studentId;
    }

    @Override
    public int getItemCount() {
        // Null entries count as rows, but onBindViewHolder does not fill them.
        return teachers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MViewHolder mViewHolder = (MViewHolder) holder;
        Teacher teacher = teachers.get(position);
        if(teacher!=null){
            int draw = R.drawable.item_doc_suggest_holder1;
            mViewHolder.tv1.setTextColor(Color.parseColor("#4DC4FF"));
            mViewHolder.tv2.setTextColor(Color.parseColor("#4DC4FF"));
            // The style repeats every six rows. Position 7 gives 7 % 6 = 1, so the row gets
            // item_doc_suggest_holder2 and the second colour pair. Position 12 gives 0 and starts
            // again with the first.
            switch (position%6){
                case 0:
                    draw = R.drawable.item_doc_suggest_holder1;
                    mViewHolder.tv1.setTextColor(Color.parseColor("#4DC4FF"));
                    mViewHolder.tv2.setTextColor(Color.parseColor("#4DC4FF"));
                    break;
                case 1:
                    draw = R.drawable.item_doc_suggest_holder2;
                    mViewHolder.tv1.setTextColor(Color.parseColor("#FEAF41"));
                    mViewHolder.tv2.setTextColor(Color.parseColor("#FEAF41"));
                    break;
                case 2:
                    draw = R.drawable.item_doc_suggest_holder3;
                    mViewHolder.tv1.setTextColor(Color.parseColor("#8686F7"));
                    mViewHolder.tv2.setTextColor(Color.parseColor("#8686F7"));
                    break;
                case 3:
                    draw = R.drawable.item_doc_suggest_holder4;
                    mViewHolder.tv1.setTextColor(Color.parseColor("#8B99C5"));
                    mViewHolder.tv2.setTextColor(Color.parseColor("#8B99C5"));
                    break;
                case 4:
                    draw = R.drawable.item_doc_suggest_holder5;
                    mViewHolder.tv1.setTextColor(Color.parseColor("#FE8B8B"));
                    mViewHolder.tv2.setTextColor(Color.parseColor("#FE8B8B"));
                    break;
                case 5:
                    draw = R.drawable.item_doc_suggest_holder6;
                    mViewHolder.tv1.setTextColor(Color.parseColor("#619FC5"));
                    mViewHolder.tv2.setTextColor(Color.parseColor("#619FC5"));
                    break;
            }
            mViewHolder.ll.setBackgroundResource(draw);
            // Visibility is set in both branches because holders are reused. Without the VISIBLE
            // call, a row hidden for one teacher would stay hidden after rebinding to a teacher
            // who has a subject.
            if(!TextUtils.isEmpty(teacher.getSubjectName())){
                mViewHolder.tv1.setVisibility(View.VISIBLE);
                mViewHolder.tv1.setText(teacher.getSubjectName());
            }else {
                mViewHolder.tv1.setVisibility(View.GONE);
            }
            // Head teachers get a fixed suffix after their name, and others show the name alone.
            if(teacher.isHeadTeacher()){
                mViewHolder.tv2.setText(teacher.getTeacherName() + "(班主任)");
            }else {
                mViewHolder.tv2.setText(teacher.getTeacherName());
            }
            // The lambda captures this row's teacher. Each bind replaces the listener, so a reused
            // holder opens the teacher it currently shows.
            mViewHolder.itemView.setOnClickListener(v -> {
                Intent advice = new Intent(context, DocSuggestTecActivity.class);
                advice.putExtra("studentId",studentId);
                Bundle bundle = new Bundle();
                bundle.putSerializable("teacher",teacher);
                advice.putExtras(bundle);
                MobclickAgent.onEvent(context,"advice_click");
                context.startActivity(advice);
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the RecyclerView's layout params
        // while leaving attachment to the RecyclerView.
        return new MViewHolder(LayoutInflater.from(context).inflate(R.layout.item_doc_suggest_tec,parent,false));
    }

    public class MViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_doc_suggest_ll)
        public LinearLayout ll;
        @BindView(R.id.item_doc_suggest_tv1)
        public TextView tv1;
        @BindView(R.id.item_doc_suggest_tv2)
        public TextView tv2;

        public MViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding finds the matching _ViewBinding class, which fills ll, tv1 and tv2 from
            // itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
