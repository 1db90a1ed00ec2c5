/*
 * Looks up each view of the login and reset screen by id, stores it in the matching field of the
 * activity, and routes clicks on three views to the activity's doClick; unbind undoes all of this.
 * The constructor runs on the UI thread with the inflated layout as its source. The three view
 * references kept here exist so unbind can remove their click listeners.
 */
package com.garveno.utreeparent.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.garveno.utreeparent.view.widget.CountdownButton;

public class LoginForgetActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here means the bindings were already released.
     */
    public LoginForgetActivity target;

    public View loginRlView;
    public View backLlView;
    public View pwdTvView;

    @UiThread
    public LoginForgetActivity_ViewBinding(final LoginForgetActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is absent or the
        // view has another type, so a layout missing any of these views fails at bind time.
        target.forgetLl = Utils.findRequiredViewAsType(source, R.id.login_forget_ll, "field 'forgetLl'", LinearLayout.class);
        target.verifyLl = Utils.findRequiredViewAsType(source, R.id.login_verify_ll, "field 'verifyLl'", LinearLayout.class);
        target.verifySeeLl = Utils.findRequiredViewAsType(source, R.id.login_verify_see_ll, "field 'verifySeeLl'", LinearLayout.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'phoneEt'", EditText.class);
        target.verifyEt = Utils.findRequiredViewAsType(source, R.id.login_verify_et, "field 'verifyEt'", EditText.class);
        target.pwdEt = Utils.findRequiredViewAsType(source, R.id.login_pwd_et, "field 'pwdEt'", EditText.class);
        target.seeLl = Utils.findRequiredViewAsType(source, R.id.login_see_ll, "field 'seeLl'", LinearLayout.class);
        target.hideBtn = Utils.findRequiredViewAsType(source, R.id.login_hide_btn, "field 'hideBtn'", ImageView.class);
        target.clearLl = Utils.findRequiredViewAsType(source, R.id.login_clear_ll, "field 'clearLl'", LinearLayout.class);
        target.mCountdownButton = Utils.findRequiredViewAsType(source, R.id.login_count_down, "field 'mCountdownButton'", CountdownButton.class);
        target.forgetBtn = Utils.findRequiredViewAsType(source, R.id.login_forget_btn, "field 'forgetBtn'", TextView.class);
        // login_rl is fetched once without a type, then used for the field cast, the click
        // listener and loginRlView.
        view = Utils.findRequiredView(source, R.id.login_rl, "field 'loginRl' and method 'doClick'");
        target.loginRl = Utils.castView(view, R.id.login_rl, "field 'loginRl'", RelativeLayout.class);
        loginRlView = view;
        // DebouncingOnClickListener ignores clicks that arrive too soon after a previous one and
        // forwards the rest to the activity's doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.pwdLl = Utils.findRequiredViewAsType(source, R.id.login_pwd_ll, "field 'pwdLl'", LinearLayout.class);
        target.pwdLine = Utils.findRequiredViewAsType(source, R.id.login_pwd_line, "field 'pwdLine'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.login_back_ll, "field 'backLl' and method 'doClick'");
        target.backLl = Utils.castView(view, R.id.login_back_ll, "field 'backLl'", LinearLayout.class);
        backLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.policyLayout = Utils.findRequiredViewAsType(source, R.id.ll_service_policy, "field 'policyLayout'", LinearLayout.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_private_policy, "field 'mCheckBox'", CheckBox.class);
        target.mTvPolicyContent = Utils.findRequiredViewAsType(source, R.id.tv_private_policy_content, "field 'mTvPolicyContent'", TextView.class);
        // login_pwd_tv has no field in the activity and is bound only for its click, which doClick
        // handles like the back button.
        view = Utils.findRequiredView(source, R.id.login_pwd_tv, "method 'doClick'");
        pwdTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginForgetActivity target = this.target;
        // A second unbind throws here instead of failing later on null view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.forgetLl = null;
        target.verifyLl = null;
        target.verifySeeLl = null;
        target.phoneEt = null;
        target.verifyEt = null;
        target.pwdEt = null;
        target.seeLl = null;
        target.hideBtn = null;
        target.clearLl = null;
        target.mCountdownButton = null;
        target.forgetBtn = null;
        target.loginRl = null;
        target.pwdLl = null;
        target.pwdLine = null;
        target.backLl = null;
        target.policyLayout = null;
        target.mCheckBox = null;
        target.mTvPolicyContent = null;

        // Removing the listeners stops these views from calling into the activity after unbind.
        loginRlView.setOnClickListener(null);
        loginRlView = null;
        backLlView.setOnClickListener(null);
        backLlView = null;
        pwdTvView.setOnClickListener(null);
        pwdTvView = null;

    }
}
