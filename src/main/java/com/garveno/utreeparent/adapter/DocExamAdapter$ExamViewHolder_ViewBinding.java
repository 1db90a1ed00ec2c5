/*
 * Connects a DocExamAdapter.ExamViewHolder to the eleven views of its exam row and later releases
 * them. The constructor finds each view by id in source, checking its class, and throws with the
 * quoted field name if one is missing. unbind clears target first, then every field, and a second
 * unbind throws.
 */
package com.garveno.utreeparent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class DocExamAdapter$ExamViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; it is null after unbind, which is what the check in unbind tests.
     */
    public DocExamAdapter.ExamViewHolder target;

    @UiThread
    public DocExamAdapter$ExamViewHolder_ViewBinding(DocExamAdapter.ExamViewHolder target, View source) {
        this.target = target;

        target.headIv = Utils.findRequiredViewAsType(source, R.id.item_service_score_head, "field 'headIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_service_score_name, "field 'nameTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_service_score_time, "field 'timeTv'", TextView.class);
        target.subjectTv = Utils.findRequiredViewAsType(source, R.id.item_service_score_subject, "field 'subjectTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_service_score_title, "field 'titleTv'", TextView.class);
        // Field names and ids do not line up here: nameTv1 reads item_service_score_tv1 and
        // scoreTv1 reads item_service_score_tv2. Layout changes must follow the ids, not the field
        // names.
        target.nameTv1 = Utils.findRequiredViewAsType(source, R.id.item_service_score_tv1, "field 'nameTv1'", TextView.class);
        target.scoreTv1 = Utils.findRequiredViewAsType(source, R.id.item_service_score_tv2, "field 'scoreTv1'", TextView.class);
        target.newIv = Utils.findRequiredViewAsType(source, R.id.item_service_new, "field 'newIv'", ImageView.class);
        target.listLl = Utils.findRequiredViewAsType(source, R.id.item_service_score_list, "field 'listLl'", LinearLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.item_service_score_ll, "field 'll'", LinearLayout.class);
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.item_service_score_ll1, "field 'll1'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DocExamAdapter.ExamViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields marks these bindings as released, so any later unbind
        // fails the check above.
        this.target = null;

        target.headIv = null;
        target.nameTv = null;
        target.timeTv = null;
        target.subjectTv = null;
        target.titleTv = null;
        target.nameTv1 = null;
        target.scoreTv1 = null;
        target.newIv = null;
        // The three layouts are held so the adapter can set visibility on listLl and ll1 and a
        // click listener on ll.
        target.listLl = null;
        target.ll = null;
        target.ll1 = null;
    }
}
