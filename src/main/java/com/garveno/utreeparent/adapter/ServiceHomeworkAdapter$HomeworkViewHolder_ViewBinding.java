/*
 * Connects the homework item layout to HomeworkViewHolder: the constructor resolves each required
 * view once from the inflated item and stores it in the holder, and unbind() gives those
 * references back up. Every field assigned here is nulled again in unbind(), so a view added to
 * the holder needs a matching line in both places.
 */
package com.garveno.utreeparent.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

/**
 * Assigns all nineteen HomeworkViewHolder view fields from the inflated item by id. unbind() clears
 * them again.
 */
public class ServiceHomeworkAdapter$HomeworkViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind() and is null afterwards, which is what the guard in
     * unbind() tests.
     */
    public ServiceHomeworkAdapter.HomeworkViewHolder target;

    /**
     * Expected to run on the main thread, since it reads views from the inflated item.
     */
    @UiThread
    public ServiceHomeworkAdapter$HomeworkViewHolder_ViewBinding(ServiceHomeworkAdapter.HomeworkViewHolder target,
                                                                 View source) {
        // The target is kept so that unbind() can null the same fields later.
        this.target = target;

        // Each lookup throws if the id is missing from the item layout or the view found is not of
        // the stated class; the quoted field name appears in that error.
        target.headIv = Utils.findRequiredViewAsType(source, R.id.item_service_head, "field 'headIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_service_name, "field 'nameTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_service_time, "field 'timeTv'", TextView.class);
        target.onlineIv = Utils.findRequiredViewAsType(source, R.id.item_service_homework_online, "field 'onlineIv'", ImageView.class);
        target.subjectTv = Utils.findRequiredViewAsType(source, R.id.item_service_notice_subject, "field 'subjectTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_service_notice_title, "field 'titleTv'", TextView.class);
        target.textTv = Utils.findRequiredViewAsType(source, R.id.item_service_notice_text, "field 'textTv'", TextView.class);
        target.voiceFl = Utils.findRequiredViewAsType(source, R.id.item_service_notice_voice_fl, "field 'voiceFl'", FrameLayout.class);
        target.voiceTv = Utils.findRequiredViewAsType(source, R.id.item_service_notice_voice_tv, "field 'voiceTv'", TextView.class);
        target.voiceIv = Utils.findRequiredViewAsType(source, R.id.item_service_notice_voice_iv, "field 'voiceIv'", ImageView.class);
        // The adapter gives this nested RecyclerView a fresh layout manager and image adapter on
        // every bind.
        target.recycle = Utils.findRequiredViewAsType(source, R.id.item_service_notice_recycle, "field 'recycle'", RecyclerView.class);
        target.pushLl = Utils.findRequiredViewAsType(source, R.id.item_service_notice_push_ll, "field 'pushLl'", LinearLayout.class);
        target.pushIv = Utils.findRequiredViewAsType(source, R.id.item_service_notice_push_iv, "field 'pushIv'", ImageView.class);
        target.pushTv = Utils.findRequiredViewAsType(source, R.id.item_service_notice_push_tv, "field 'pushTv'", TextView.class);
        target.studentTv = Utils.findRequiredViewAsType(source, R.id.item_service_notice_student, "field 'studentTv'", TextView.class);
        target.submitLl1 = Utils.findRequiredViewAsType(source, R.id.item_service_notice_submit1, "field 'submitLl1'", LinearLayout.class);
        target.submitLl2 = Utils.findRequiredViewAsType(source, R.id.item_service_notice_submit2, "field 'submitLl2'", LinearLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.item_service_ll, "field 'll'", LinearLayout.class);
        // newIv and ll come first in the holder but are bound last here; the order of the lookups
        // has no effect on the result.
        target.newIv = Utils.findRequiredViewAsType(source, R.id.item_service_new, "field 'newIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceHomeworkAdapter.HomeworkViewHolder target = this.target;
        // unbind() is single-use: after the first call target is null and any further call throws
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeat call hits the guard above even though the fields
        // are already null.
        this.target = null;

        // The holder's mediaPlayer is not a bound view, so it is left alone here; the adapter
        // releases it in onViewRecycled.
        target.headIv = null;
        target.nameTv = null;
        target.timeTv = null;
        target.onlineIv = null;
        target.subjectTv = null;
        target.titleTv = null;
        target.textTv = null;
        target.voiceFl = null;
        target.voiceTv = null;
        target.voiceIv = null;
        target.recycle = null;
        target.pushLl = null;
        target.pushIv = null;
        target.pushTv = null;
        target.studentTv = null;
        target.submitLl1 = null;
        target.submitLl2 = null;
        target.ll = null;
        target.newIv = null;
    }
}
