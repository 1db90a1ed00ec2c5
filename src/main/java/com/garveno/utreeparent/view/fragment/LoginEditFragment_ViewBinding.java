/*
 * Binds LoginEditFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it and stores it in the fragment's public fields. It also hooks five clickable views
 * to the fragment's doClick through DebouncingOnClickListener, and keeps those views so unbind can
 * detach their listeners. unbind sets the fragment fields and the kept views to null and may run
 * only once.
 */
package com.garveno.utreeparent.view.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class LoginEditFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and set to null by unbind; a null value means the bindings are
     * already cleared.
     */
    public LoginEditFragment target;

    /**
     * Views that carry click listeners, kept so unbind can remove the listeners.
     */
    public View loginLlView;
    public View loginBtnView;
    public View forgetView;
    public View verifyView;
    public View weChatView;

    @UiThread
    public LoginEditFragment_ViewBinding(final LoginEditFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.phoneEt = Utils.findRequiredViewAsType(source,
                R.id.login_phone_et, "field 'phoneEt'", EditText.class);
        target.pwdEt = Utils.findRequiredViewAsType(source,
                R.id.login_pwd_et, "field 'pwdEt'", EditText.class);
        target.clearLl = Utils.findRequiredViewAsType(source,
                R.id.login_clear_ll, "field 'clearLl'", LinearLayout.class);
        target.seeLl = Utils.findRequiredViewAsType(source,
                R.id.login_see_ll, "field 'seeLl'", LinearLayout.class);
        target.hideBtn = Utils.findRequiredViewAsType(source,
                R.id.login_hide_btn, "field 'hideBtn'", ImageView.class);
        // login_ll is both a field and a click source, so it is looked up once and then cast
        // separately.
        view = Utils.findRequiredView(source, R.id.login_ll, "field 'loginLl' and method 'doClick'");
        target.loginLl = Utils.castView(view, R.id.login_ll, "field 'loginLl'", LinearLayout.class);
        loginLlView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before passing the view to the
        // fragment's doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_private_policy, "field 'mCheckBox'", CheckBox.class);
        target.mTvPolicyContent = Utils.findRequiredViewAsType(source, R.id.tv_private_policy_content, "field 'mTvPolicyContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.login_login_btn, "field 'mLoginBtn' and method 'doClick'");
        target.mLoginBtn = Utils.castView(view, R.id.login_login_btn, "field 'mLoginBtn'", TextView.class);
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        // The forget, verify and WeChat views are click sources only and have no fragment field.
        view = Utils.findRequiredView(source, R.id.login_forget_tv, "method 'doClick'");
        forgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_verify_tv, "method 'doClick'");
        verifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_weChat_login, "method 'doClick'");
        weChatView = view;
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
        LoginEditFragment target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.phoneEt = null;
        target.pwdEt = null;
        target.clearLl = null;
        target.seeLl = null;
        target.hideBtn = null;
        target.loginLl = null;
        target.mCheckBox = null;
        target.mTvPolicyContent = null;
        target.mLoginBtn = null;

        // Removing the listeners drops their references to the fragment along with the kept views.
        loginLlView.setOnClickListener(null);
        loginLlView = null;
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        forgetView.setOnClickListener(null);
        forgetView = null;
        verifyView.setOnClickListener(null);
        verifyView = null;
        weChatView.setOnClickListener(null);
        weChatView = null;
    }
}
