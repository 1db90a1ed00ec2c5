/*
 * Binds the phone text view of MeAccountPhoneActivity and sends clicks from its close and edit
 * buttons to onClick through debounced listeners. unbind undoes each step.
 */
package com.garveno.utreeparent.view.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;

public class MeAccountPhoneActivity_ViewBinding implements Unbinder {
  public MeAccountPhoneActivity target;

  public View viewMainClose;

  public View viewEditBtn;

  @UiThread
  public MeAccountPhoneActivity_ViewBinding(MeAccountPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the layout has no view with this id or if the view is not a TextView.
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.me_account_phone_tv, "field 'phoneTv'",TextView.class);
    view = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
    viewMainClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The edit button shares onClick with the close button; the activity tells the two apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.me_account_edit_btn, "method 'onClick'");
    viewEditBtn = view;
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
    MeAccountPhoneActivity target = this.target;
    // A second unbind call throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.phoneTv = null;
    viewMainClose.setOnClickListener(null);
    viewMainClose = null;
    viewEditBtn.setOnClickListener(null);
    viewEditBtn = null;
  }
}
