/*
 * Binds the fragment's view fields to views looked up by id in the inflated layout and routes
 * clicks on two of them to the fragment's doClick. unbind reverses all of this and may run only
 * once. The constructor fills the target's fields, and unbind nulls them and detaches the
 * listeners.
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
import com.garveno.utreeparent.view.widget.CountdownButton;

public class LoginRegisterFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  public LoginRegisterFragment target;

  /**
   * Kept so that unbind can remove this view's click listener.
   */
  public View loginLlView;

  public View registerBtnView;

  @UiThread
  public LoginRegisterFragment_ViewBinding(final LoginRegisterFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type. The quoted field
    // name appears in the error message.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'phoneEt'", EditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.login_pwd_et, "field 'pwdEt'", EditText.class);
    target.verifyEt = Utils.findRequiredViewAsType(source, R.id.login_verify_et, "field 'verifyEt'", EditText.class);
    target.clearLl = Utils.findRequiredViewAsType(source, R.id.login_clear_ll, "field 'clearLl'", LinearLayout.class);
    target.mCountdownButton = Utils.findRequiredViewAsType(source, R.id.login_count_down, "field 'mCountdownButton'", CountdownButton.class);
    view = Utils.findRequiredView(source, R.id.login_ll, "field 'loginLl' and method 'doClick'");
    target.loginLl = Utils.castView(view, R.id.login_ll, "field 'loginLl'", LinearLayout.class);
    loginLlView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doClick(clickedView);
      }
    });
    target.seeLl = Utils.findRequiredViewAsType(source, R.id.login_see_ll, "field 'seeLl'", LinearLayout.class);
    target.hideBtn = Utils.findRequiredViewAsType(source, R.id.login_hide_btn, "field 'hideBtn'", ImageView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_private_policy, "field 'mCheckBox'", CheckBox.class);
    target.mTvPolicyContent = Utils.findRequiredViewAsType(source, R.id.tv_private_policy_content, "field 'mTvPolicyContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_register_btn, "field 'mRegisterBtn' and method 'doClick'");
    target.mRegisterBtn = Utils.castView(view, R.id.login_register_btn, "field 'mRegisterBtn'", TextView.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginRegisterFragment target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.pwdEt = null;
    target.verifyEt = null;
    target.clearLl = null;
    target.mCountdownButton = null;
    target.loginLl = null;
    target.seeLl = null;
    target.hideBtn = null;
    target.mCheckBox = null;
    target.mTvPolicyContent = null;
    target.mRegisterBtn = null;

    // Removing the listeners means the views no longer hold references back to the fragment.
    loginLlView.setOnClickListener(null);
    loginLlView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
  }
}
