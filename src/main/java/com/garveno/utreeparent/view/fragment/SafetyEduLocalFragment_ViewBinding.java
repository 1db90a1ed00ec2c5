/*
 * Binds SafetyEduLocalFragment to its single web view: the constructor finds the view by ID and
 * stores it in mDSWebview, and unbind clears that field.
 */
package com.garveno.utreeparent.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;

import wendu.dsbridge.DWebView;

public class SafetyEduLocalFragment_ViewBinding implements Unbinder {
  public SafetyEduLocalFragment target;

  @UiThread
  public SafetyEduLocalFragment_ViewBinding(SafetyEduLocalFragment target, View source) {
    this.target = target;

    target.mDSWebview = Utils.findRequiredViewAsType(source, R.id.dsbridge_webview, "field 'mDSWebview'", DWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafetyEduLocalFragment target = this.target;
    // Unbinding twice throws, so each binding is cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDSWebview = null;
  }
}
