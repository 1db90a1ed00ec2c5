/*
 * Looks up the like ImageView by id in the inflated layout, failing if it is missing, and stores
 * it in the dialog's likeIv so initView can animate it. unbind nulls that field and throws if it
 * is called a second time.
 */
package com.garveno.utreeparent.view.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class CircleLikeLargeDialog_ViewBinding implements Unbinder {
  public CircleLikeLargeDialog target;

  @UiThread
  public CircleLikeLargeDialog_ViewBinding(CircleLikeLargeDialog target, View source) {
    this.target = target;

    target.likeIv = Utils.findRequiredViewAsType(source, R.id.dialog_circle_like_iv, "field 'likeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleLikeLargeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.likeIv = null;
  }
}
