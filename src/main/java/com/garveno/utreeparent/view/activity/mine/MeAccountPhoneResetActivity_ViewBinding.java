/*
 * Binds the views of MeAccountPhoneResetActivity and sends clicks on the root layout, close button
 * and confirm button to onClick through debounced listeners. unbind removes those listeners and
 * nulls the five fields and three click-view references in the reverse direction.
 */
package com.garveno.utreeparent.view.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.view.widget.CountdownButton;

public class MeAccountPhoneResetActivity_ViewBinding implements Unbinder {
  public MeAccountPhoneResetActivity target;

  public View viewMainLl;

  public View viewMainClose;

  public View viewConfirmBtn;

  @UiThread
  public MeAccountPhoneResetActivity_ViewBinding(MeAccountPhoneResetActivity target,
      View source) {
    this.target = target;

    View view;
    // The root layout is both a bound field and a click target, so it is looked up once and then
    // cast. The same view object serves both roles.
    view = Utils.findRequiredView(source, R.id.main_ll, "field 'Ll' and method 'onClick'");
    target.Ll = Utils.castView(view, R.id.main_ll, "field 'Ll'", LinearLayout.class);
    viewMainLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The clear button gets no listener here; the activity's initView attaches its own.
    target.clearLl = Utils.findRequiredViewAsType(source, R.id.me_account_clear_ll, "field 'clearLl'",LinearLayout.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.me_account_phone_et, "field 'phoneEt'",EditText.class);
    target.verifyEt = Utils.findRequiredViewAsType(source, R.id.me_account_verify_et, "field 'verifyEt'",EditText.class);
    // The countdown button also gets its click listener from the activity's initView, not from
    // this binding.
    target.mCountdownButton = Utils.findRequiredViewAsType(source, R.id.me_count_down, "field 'mCountdownButton'",CountdownButton.class);
    view = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
    viewMainClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_account_confirm_btn, "method 'onClick'");
    viewConfirmBtn = view;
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
    MeAccountPhoneResetActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.Ll = null;
    target.clearLl = null;
    target.phoneEt = null;
    target.verifyEt = null;
    target.mCountdownButton = null;
    // Every listener set in the constructor is removed here, including the one on the root layout.
    viewMainLl.setOnClickListener(null);
    viewMainLl = null;
    viewMainClose.setOnClickListener(null);
    viewMainClose = null;
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
  }
}
