package com.garveno.utreeparent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import b.c.c_2;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class DocExamAdapter$ExamViewHolder_ViewBinding implements Unbinder {
    public DocExamAdapter.ExamViewHolder target;

    @UiThread
    public DocExamAdapter$ExamViewHolder_ViewBinding(DocExamAdapter.ExamViewHolder target, View source) {
        this.target = target;

        target.headIv = c_2.c(source, R.id.item_service_score_head, "field 'headIv'", ImageView.class);
        target.nameTv = c_2.c(source, R.id.item_service_score_name, "field 'nameTv'", TextView.class);
        target.timeTv = c_2.c(source, R.id.item_service_score_time, "field 'timeTv'", TextView.class);
        target.subjectTv = c_2.c(source, R.id.item_service_score_subject, "field 'subjectTv'", TextView.class);
        target.titleTv = c_2.c(source, R.id.item_service_score_title, "field 'titleTv'", TextView.class);
        target.nameTv1 = c_2.c(source, R.id.item_service_score_tv1, "field 'nameTv1'", TextView.class);
        target.scoreTv1 = c_2.c(source, R.id.item_service_score_tv2, "field 'scoreTv1'", TextView.class);
        target.newIv = c_2.c(source, R.id.item_service_new, "field 'newIv'", ImageView.class);
        target.listLl = c_2.c(source, R.id.item_service_score_list, "field 'listLl'", LinearLayout.class);
        target.ll = c_2.c(source, R.id.item_service_score_ll, "field 'll'", LinearLayout.class);
        target.ll1 = c_2.c(source, R.id.item_service_score_ll1, "field 'll1'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DocExamAdapter.ExamViewHolder target = this.target;
        // target is cleared before the fields, so a second unbind throws. All eleven fields are
        // nulled to drop the view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headIv = null;
        target.nameTv = null;
        target.timeTv = null;
        target.subjectTv = null;
        target.titleTv = null;
        target.nameTv1 = null;
        target.scoreTv1 = null;
        target.newIv = null;
        target.listLl = null;
        target.ll = null;
        target.ll1 = null;
    }
}
