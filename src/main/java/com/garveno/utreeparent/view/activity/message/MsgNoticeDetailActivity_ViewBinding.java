/*
 * Binds MsgNoticeDetailActivity's views for ButterKnife.bind. The constructor looks up each
 * required view in source by id, stores it in the activity's public field, and routes clicks on
 * the close button to onClick. unbind clears those fields and the listener, and it can run only
 * once per binding.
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

public class MsgNoticeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a second unbind sees null and throws.
     */
    public MsgNoticeDetailActivity target;
    /**
     * Kept so unbind can remove the click listener it installed.
     */
    public View closeView;

    @UiThread
    public MsgNoticeDetailActivity_ViewBinding(final MsgNoticeDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has a
        // different type; the quoted field name is used in that error message.
        target.titleRl = Utils.findRequiredViewAsType(source, R.id.main_title_rl, "field 'titleRl'", RelativeLayout.class);
        target.topLl = Utils.findRequiredViewAsType(source, R.id.main_top_ll, "field 'topLl'", LinearLayout.class);
        target.headIv = Utils.findRequiredViewAsType(source, R.id.service_head, "field 'headIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'nameTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.service_time, "field 'timeTv'", TextView.class);
        target.classesTv = Utils.findRequiredViewAsType(source, R.id.service_notice_classes, "field 'classesTv'", TextView.class);
        target.studentTv = Utils.findRequiredViewAsType(source, R.id.service_notice_student, "field 'studentTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.service_notice_title, "field 'titleTv'", TextView.class);
        target.textTv = Utils.findRequiredViewAsType(source, R.id.service_notice_text, "field 'textTv'", TextView.class);
        target.voiceFl = Utils.findRequiredViewAsType(source, R.id.service_notice_voice_fl, "field 'voiceFl'", FrameLayout.class);
        target.voiceIv = Utils.findRequiredViewAsType(source, R.id.service_notice_voice_iv, "field 'voiceIv'", ImageView.class);
        target.voiceTv = Utils.findRequiredViewAsType(source, R.id.service_notice_voice_tv, "field 'voiceTv'", TextView.class);
        target.pushLl = Utils.findRequiredViewAsType(source, R.id.service_notice_push_ll, "field 'pushLl'", LinearLayout.class);
        target.pushIv = Utils.findRequiredViewAsType(source, R.id.service_notice_push_iv, "field 'pushIv'", ImageView.class);
        target.pushTv = Utils.findRequiredViewAsType(source, R.id.service_notice_push_tv, "field 'pushTv'", TextView.class);
        target.remindTv = Utils.findRequiredViewAsType(source, R.id.service_notice_remind_tv, "field 'remindTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.service_notice_recycle, "field 'mRecyclerView'", UnTouchRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
        closeView = view;
        // The debouncing listener filters out repeated taps arriving in quick succession before
        // forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgNoticeDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared first, so any later unbind call fails at the check
        // above.
        this.target = null;

        target.titleRl = null;
        target.topLl = null;
        target.headIv = null;
        target.nameTv = null;
        target.timeTv = null;
        target.classesTv = null;
        target.studentTv = null;
        target.titleTv = null;
        target.textTv = null;
        target.voiceFl = null;
        target.voiceIv = null;
        target.voiceTv = null;
        target.pushLl = null;
        target.pushIv = null;
        target.pushTv = null;
        target.remindTv = null;
        target.mRecyclerView = null;

        // Removing the listener ensures the close button no longer refers to the activity.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
