/*
 * Binds MsgHomeworkDetailActivity's annotated view fields to the views under a given root and
 * routes the close button's clicks to the activity's onClick. The constructor looks up each view
 * once and fails if a required one is missing or of the wrong type. unbind reverses this by
 * nulling those fields and removing the click listener, and it may be called only once.
 */
package com.garveno.utreeparent.view.activity.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.view.widget.UnTouchRecyclerView;

public class MsgHomeworkDetailActivity_ViewBinding implements Unbinder {

    /**
     * Nulled by unbind; a null value marks that the bindings are already cleared.
     */
    public MsgHomeworkDetailActivity target;
    /**
     * Kept only so unbind can remove the click listener it set.
     */
    public View closeView;

    @UiThread
    public MsgHomeworkDetailActivity_ViewBinding(MsgHomeworkDetailActivity target, View v) {
        this.target = target;
        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class, and the quoted text names the field in that error.
        target.titleRl = Utils.findRequiredViewAsType(v, R.id.main_title_rl, "field 'titleRl'",
                RelativeLayout.class);
        target.topLl = Utils.findRequiredViewAsType(v, R.id.main_top_ll, "field 'topLl'", LinearLayout.class);
        target.headIv = Utils.findRequiredViewAsType(v, R.id.service_head, "field 'headIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(v, R.id.service_name, "field 'nameTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(v, R.id.service_time, "field 'timeTv'", TextView.class);
        target.classesTv = Utils.findRequiredViewAsType(v, R.id.service_notice_classes, "field 'classesTv'", TextView.class);
        target.subjectTv = Utils.findRequiredViewAsType(v, R.id.service_notice_subject, "field 'subjectTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(v, R.id.service_notice_title, "field 'titleTv'", TextView.class);
        target.deadLineTv = Utils.findRequiredViewAsType(v, R.id.service_notice_deadline, "field 'deadLineTv'", TextView.class);
        target.textTv = Utils.findRequiredViewAsType(v, R.id.service_notice_text, "field 'textTv'", TextView.class);
        target.voiceFl = Utils.findRequiredViewAsType(v, R.id.service_notice_voice_fl, "field 'voiceFl'",
                FrameLayout.class);
        target.voiceIv = Utils.findRequiredViewAsType(v, R.id.service_notice_voice_iv, "field 'voiceIv'",
                ImageView.class);
        target.voiceTv = Utils.findRequiredViewAsType(v, R.id.service_notice_voice_tv, "field 'voiceTv'", TextView.class);
        target.pushLl = Utils.findRequiredViewAsType(v, R.id.service_notice_push_ll, "field 'pushLl'",
                LinearLayout.class);
        target.pushIv = Utils.findRequiredViewAsType(v, R.id.service_notice_push_iv, "field 'pushIv'", ImageView.class);
        target.pushTv = Utils.findRequiredViewAsType(v, R.id.service_notice_push_tv, "field 'pushTv'", TextView.class);
        target.remindTv = Utils.findRequiredViewAsType(v, R.id.service_notice_remind_tv, "field 'remindTv'",
                TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(v, R.id.service_notice_recycle, "field 'mRecyclerView'",
                UnTouchRecyclerView.class);
        View view;
        // The close button is looked up but not stored on the activity; it has no field there.
        view = Utils.findRequiredView(v, R.id.main_close, "method 'onClick'");
        closeView = view;
        // Butter Knife's debouncing listener drops rapid repeat taps, so a double tap calls
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This captures the constructor parameter, not the field, so nulling this.target
                // alone does not stop the call. That is why unbind() also removes the listener.
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the activity reachable after this.target is cleared, so its fields
        // can still be nulled.
        MsgHomeworkDetailActivity target = this.target;
        // A second call to unbind() throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling each field drops the activity's references to the views.
        target.titleRl = null;
        target.topLl = null;
        target.headIv = null;
        target.nameTv = null;
        target.timeTv = null;
        target.classesTv = null;
        target.subjectTv = null;
        target.titleTv = null;
        target.deadLineTv = null;
        target.textTv = null;
        target.voiceFl = null;
        target.voiceIv = null;
        target.voiceTv = null;
        target.pushLl = null;
        target.pushIv = null;
        target.pushTv = null;
        target.remindTv = null;
        target.mRecyclerView = null;
        // Removing the listener drops the click path to the activity's onClick.
        closeView.setOnClickListener(null);
        closeView = null;
    }

}
