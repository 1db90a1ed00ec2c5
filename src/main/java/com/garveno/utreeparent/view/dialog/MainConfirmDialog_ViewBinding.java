/*
 * ButterKnife builds this binding class for MainConfirmDialog. It fills titleTv, remindTv and
 * confirmTv and sends clicks on both buttons to the dialog's doClick. The confirm button is both a
 * field and a click target, while the cancel button is only a click target. confirmView and
 * cancelView keep those views so unbind can remove their listeners.
 */
package com.garveno.utreeparent.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;

public class MainConfirmDialog_ViewBinding implements Unbinder {
  public MainConfirmDialog target;

  public View confirmView;

  public View cancelView;

  @UiThread
  public MainConfirmDialog_ViewBinding(final MainConfirmDialog target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.main_dialog_confirm_title, "field 'titleTv'", TextView.class
    );
    target.remindTv = Utils.findRequiredViewAsType(source, R.id.main_dialog_confirm_remind, "field 'remindTv'", TextView.class
    );
    // The view is looked up once, then cast and given a listener, so the description in any
    // missing-view error names both uses.
    view = Utils.findRequiredView(source, R.id.main_dialog_confirm_btn, "field 'confirmTv' and method 'doClick'");
    target.confirmTv = Utils.castView(view, R.id.main_dialog_confirm_btn, "field 'confirmTv'", TextView.class
    );
    confirmView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap does not call doClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.doClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_dialog_cancel_btn, "method 'doClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.doClick(clickView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.remindTv = null;
    target.confirmTv = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
