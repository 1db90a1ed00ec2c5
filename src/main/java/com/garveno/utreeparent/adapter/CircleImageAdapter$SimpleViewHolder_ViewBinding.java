/*
 * Connects the picture view iv and the overlay image holder of a grid cell to
 * CircleImageAdapter.SimpleViewHolder, and releases both on unbind. Each lookup throws if its id
 * is missing or the view is not an ImageView.
 */
package com.garveno.utreeparent.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class CircleImageAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  public CircleImageAdapter.SimpleViewHolder target;

  @UiThread
  public CircleImageAdapter$SimpleViewHolder_ViewBinding(CircleImageAdapter.SimpleViewHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.item_simple_iv, "field 'iv'", ImageView.class);
    target.holder = Utils.findRequiredViewAsType(source, R.id.item_holder, "field 'holder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleImageAdapter.SimpleViewHolder target = this.target;
    // Throws on a second unbind, since target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iv = null;
    target.holder = null;
  }
}
