/*
 * Wires the webview from the inflated layout into the fragment's field and clears it again on
 * unbind; ButterKnife.bind in the fragment creates this object.
 */
package com.garveno.utreeparent.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.view.widget.UTDSWebview;

public class CircleWorkLocalFragment_ViewBinding implements Unbinder {
  public CircleWorkLocalFragment target;

  @UiThread
  public CircleWorkLocalFragment_ViewBinding(CircleWorkLocalFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a UTDSWebview.
    target.mDSWebview = Utils.findRequiredViewAsType(source, R.id.dsbridge_webview, "field 'mDSWebview'", UTDSWebview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleWorkLocalFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDSWebview = null;
  }
}
