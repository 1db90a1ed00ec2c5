/*
 * Wires the views of MessagePersonalDetailActivity by id into its public fields and routes clicks
 * on the close, remark and confirm views to its onClick. The constructor has to run after the
 * content view is set, since each required lookup fails when its id is missing. unbind reverses
 * the wiring and may be called only once.
 */
package com.garveno.utreeparent.view.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class MessagePersonalDetailActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, so it also serves as the flag for whether the bindings are still live.
     */
    public MessagePersonalDetailActivity target;
    /**
     * The three click views are kept only so that unbind can detach their listeners.
     */
    public View closeView;
    public View confirmView;
    public View remarkView;

    @UiThread
    public MessagePersonalDetailActivity_ViewBinding(MessagePersonalDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has another type, and names
        // the field in the message.
        target.remarkTv = Utils.findRequiredViewAsType(source, R.id.message_personal_remark, "field 'remarkTv'", TextView.class);
        target.headIv = Utils.findRequiredViewAsType(source, R.id.message_personal_head, "field 'headIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.message_personal_name, "field 'nameTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.message_personal_phone, "field 'phoneTv'", TextView.class);
        target.describeTv = Utils.findRequiredViewAsType(source, R.id.message_personal_describe, "field 'describeTv'", TextView.class);
        target.subjectTv = Utils.findRequiredViewAsType(source, R.id.message_personal_subject, "field 'subjectTv'", TextView.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.message_personal_switch, "field 'mSwitch'", Switch.class);
        target.mSwitchRl = Utils.findRequiredViewAsType(source, R.id.message_personal_switch_rl, "field 'mSwitchRl'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
        closeView = view;
        // DebouncingOnClickListener drops a second click that arrives in quick succession, so a
        // double tap opens only one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_personal_remark_ll, "method 'onClick'");
        remarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_confirm_btn, "method 'onClick'");
        confirmView = view;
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
        MessagePersonalDetailActivity target = this.target;
        // A second call throws, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity drop its references to the views.
        target.remarkTv = null;
        target.headIv = null;
        target.nameTv = null;
        target.phoneTv = null;
        target.describeTv = null;
        target.subjectTv = null;
        target.mSwitch = null;
        target.mSwitchRl = null;

        // Listeners are removed before the references are cleared, so the views no longer call
        // back into the activity.
        closeView.setOnClickListener(null);
        closeView = null;
        remarkView.setOnClickListener(null);
        remarkView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
