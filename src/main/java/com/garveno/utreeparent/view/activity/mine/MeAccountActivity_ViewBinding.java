/*
 * Wires the account screen's views into MeAccountActivity and clears them again on unbind. The
 * constructor finds the phone text view and the WeChat-login switch and assigns them to the
 * activity's fields. It also hooks four clickable views to the activity's OnClick through
 * debounced listeners. unbind later detaches those listeners and nulls every reference it set.
 */
package com.garveno.utreeparent.view.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.garveno.utreeparent.R;

public class MeAccountActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null, which marks this binding as
   * spent.
   */
  public MeAccountActivity target;

  public View viewMainClose;

  public View viewPhoneLl;

  public View viewPwdLl;

  public View viewUnregister;

  @UiThread
  public MeAccountActivity_ViewBinding(MeAccountActivity target, View source) {
    this.target = target;

    View view;
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.me_account_phone_tv, "field 'phoneTv'",TextView.class);
    target.mWxLoginSwitcher = Utils.findRequiredViewAsType(source, R.id.sw_user_login, "field 'mWxLoginSwitcher'",SwitchMaterial.class);
    // Each click target is kept in its own field only so that unbind can remove its listener
    // later. The shared local view is reused for each lookup.
    view = Utils.findRequiredView(source, R.id.main_close, "method 'OnClick'");
    viewMainClose = view;
    // DebouncingOnClickListener passes clicks through doClick, and every click view here ends in
    // the same OnClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_account_phone_ll, "method 'OnClick'");
    viewPhoneLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_account_pwd_ll, "method 'OnClick'");
    viewPwdLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_account_unregister, "method 'OnClick'");
    viewUnregister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeAccountActivity target = this.target;
    // A second unbind call fails here, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.phoneTv = null;
    target.mWxLoginSwitcher = null;
    // The listener is removed before the reference is dropped, so the view no longer holds a path
    // back to the activity.
    viewMainClose.setOnClickListener(null);
    viewMainClose = null;
    viewPhoneLl.setOnClickListener(null);
    viewPhoneLl = null;
    viewPwdLl.setOnClickListener(null);
    viewPwdLl = null;
    viewUnregister.setOnClickListener(null);
    viewUnregister = null;
  }
}
