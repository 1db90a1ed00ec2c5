/*
 * ButterKnife builds this binding class for MainDeleteDialog. It binds no fields and only sends
 * clicks on dialog_tv and dialog_cancel to the dialog's onClick, which tells them apart by view
 * id.
 */
package com.garveno.utreeparent.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;

public class MainDeleteDialog_ViewBinding implements Unbinder {
  public MainDeleteDialog target;

  public View confirmView;

  public View cancelView;

  @UiThread
  public MainDeleteDialog_ViewBinding(final MainDeleteDialog target, View source) {
    this.target = target;

    View view;
    // Kept in confirmView, with the cancel view kept in cancelView, because unbind needs the views
    // to remove their listeners.
    view = Utils.findRequiredView(source, R.id.dialog_tv, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClick(clickView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws, since target is null after the first call; there are no fields
    // to clear here, only listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
