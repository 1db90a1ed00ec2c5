/*
 * ButterKnife uses this binding class for LoginRegisterRemindDialog's three TextView fields. The
 * constructor looks each one up in the inflated view, and unbind sets them to null so the dialog
 * no longer holds the views.
 */
package com.garveno.utreeparent.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;

public class LoginRegisterRemindDialog_ViewBinding implements Unbinder {
  public LoginRegisterRemindDialog target;

  @UiThread
  public LoginRegisterRemindDialog_ViewBinding(LoginRegisterRemindDialog target, View view) {
    this.target = target;

    target.yesBtn = Utils.findRequiredViewAsType(view, R.id.dialog_yes_btn, "field 'yesBtn'", TextView.class);
    target.noBtn = Utils.findRequiredViewAsType(view, R.id.dialog_no_btn, "field 'noBtn'", TextView.class);
    target.tipsTv = Utils.findRequiredViewAsType(view, R.id.tv_policy_remind, "field 'tipsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginRegisterRemindDialog target = this.target;
    // A second unbind on the same binding fails here, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yesBtn = null;
    target.noBtn = null;
    target.tipsTv = null;
  }
}
