/*
 * Binds the close view of MeContactActivity so that taps reach onViewClick through a debouncing
 * listener. The view is kept so unbind can remove the listener later; a second unbind throws
 * IllegalStateException.
 */
package com.garveno.utreeparent.view.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class MeContactActivity_ViewBinding implements Unbinder {
  public MeContactActivity target;

  public View closeView;

  @UiThread
  public MeContactActivity_ViewBinding(final MeContactActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted method description if the layout has no main_close view.
    view = Utils.findRequiredView(source, R.id.main_close, "method 'onViewClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
