/*
 * Binds UnregisterActivity's web view field from the layout and forwards taps on the close button
 * to the activity's onClick; unbind, which may run only once, nulls the field and removes the
 * listener.
 */
package com.garveno.utreeparent.view.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.view.widget.UTDSWebview;

public class UnregisterActivity_ViewBinding implements Unbinder {
  public UnregisterActivity target;

  public View closeView;

  @UiThread
  public UnregisterActivity_ViewBinding(final UnregisterActivity target, View source) {
    this.target = target;

    View view;
    target.mDSWebview = Utils.findRequiredViewAsType(source, R.id.dsbridge_webview, "field 'mDSWebview'", UTDSWebview.class);
    view = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
    closeView = view;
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
    UnregisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above rather than touch the
    // close view that is already nulled.
    this.target = null;

    target.mDSWebview = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
