package com.garveno.utreeparent.view.activity.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import b.c.b_2;
import b.c.c_2;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.view.widget.UnTouchRecyclerView;

/**
 * Wires MsgNoticeDetailActivity's view fields and the main_close click to onClick. unbind undoes
 * both.
 */
public class MsgNoticeDetailActivity_ViewBinding implements Unbinder {
    public MsgNoticeDetailActivity target;
    /**
     * Kept so unbind can detach the click listener.
     */
    public View closeView;

    @UiThread
    public MsgNoticeDetailActivity_ViewBinding(final MsgNoticeDetailActivity target, View source) {
        this.target = target;

        View view;
        target.titleRl = c_2.c(source, R.id.main_title_rl, "field 'titleRl'", RelativeLayout.class);
        target.topLl = c_2.c(source, R.id.main_top_ll, "field 'topLl'", LinearLayout.class);
        target.headIv = c_2.c(source, R.id.service_head, "field 'headIv'", ImageView.class);
        target.nameTv = c_2.c(source, R.id.service_name, "field 'nameTv'", TextView.class);
        target.timeTv = c_2.c(source, R.id.service_time, "field 'timeTv'", TextView.class);
        target.classesTv = c_2.c(source, R.id.service_notice_classes, "field 'classesTv'", TextView.class);
        target.studentTv = c_2.c(source, R.id.service_notice_student, "field 'studentTv'", TextView.class);
        target.titleTv = c_2.c(source, R.id.service_notice_title, "field 'titleTv'", TextView.class);
        target.textTv = c_2.c(source, R.id.service_notice_text, "field 'textTv'", TextView.class);
        target.voiceFl = c_2.c(source, R.id.service_notice_voice_fl, "field 'voiceFl'", FrameLayout.class);
        target.voiceIv = c_2.c(source, R.id.service_notice_voice_iv, "field 'voiceIv'", ImageView.class);
        target.voiceTv = c_2.c(source, R.id.service_notice_voice_tv, "field 'voiceTv'", TextView.class);
        target.pushLl = c_2.c(source, R.id.service_notice_push_ll, "field 'pushLl'", LinearLayout.class);
        target.pushIv = c_2.c(source, R.id.service_notice_push_iv, "field 'pushIv'", ImageView.class);
        target.pushTv = c_2.c(source, R.id.service_notice_push_tv, "field 'pushTv'", TextView.class);
        target.remindTv = c_2.c(source, R.id.service_notice_remind_tv, "field 'remindTv'", TextView.class);
        target.mRecyclerView = c_2.c(source, R.id.service_notice_recycle, "field 'mRecyclerView'", UnTouchRecyclerView.class);
        // Only the main_close view gets a listener, so onClick sees no other id from this binding.
        view = c_2.b(source, R.id.main_close, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgNoticeDetailActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated call fails the check above.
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

        // Removing the listener drops its reference to the activity.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
