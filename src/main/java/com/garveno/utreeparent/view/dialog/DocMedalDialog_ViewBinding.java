/*
 * Wires a DocMedalDialog to its inflated layout. The constructor stores the six required
 * MedalViews in the dialog's fields and gives the close view a debounced listener that calls
 * onClose. unbind nulls those fields and removes the listener, and it works only once.
 */
package com.garveno.utreeparent.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.view.widget.MedalView;

public class DocMedalDialog_ViewBinding implements Unbinder {
  public DocMedalDialog target;

  public View closeView;

  @UiThread
  public DocMedalDialog_ViewBinding(final DocMedalDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or is not a MedalView.
    target.mMedalView1 = Utils.findRequiredViewAsType(source, R.id.dialog_classroom_medal1, "field 'mMedalView1'", MedalView.class);
    target.mMedalView2 = Utils.findRequiredViewAsType(source, R.id.dialog_classroom_medal2, "field 'mMedalView2'", MedalView.class);
    target.mMedalView3 = Utils.findRequiredViewAsType(source, R.id.dialog_classroom_medal3, "field 'mMedalView3'", MedalView.class);
    target.mMedalView4 = Utils.findRequiredViewAsType(source, R.id.dialog_classroom_medal4, "field 'mMedalView4'", MedalView.class);
    target.mMedalView5 = Utils.findRequiredViewAsType(source, R.id.dialog_classroom_medal5, "field 'mMedalView5'", MedalView.class);
    target.mMedalView6 = Utils.findRequiredViewAsType(source, R.id.dialog_classroom_medal6, "field 'mMedalView6'", MedalView.class);
    view = Utils.findRequiredView(source, R.id.classroom_dialog_close, "method 'onClose'");
    closeView = view;
    // Debounced, and forwards only to onClose, which cancels the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DocMedalDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMedalView1 = null;
    target.mMedalView2 = null;
    target.mMedalView3 = null;
    target.mMedalView4 = null;
    target.mMedalView5 = null;
    target.mMedalView6 = null;

    // closeView is kept so its listener can be removed here.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
