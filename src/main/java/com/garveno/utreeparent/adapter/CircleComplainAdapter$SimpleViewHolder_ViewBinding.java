/*
 * Connects the single text view of an option row to CircleComplainAdapter.SimpleViewHolder.tv and
 * clears it on unbind. The lookup throws if item_circle_complain_tv is absent or is not a
 * TextView.
 */
package com.garveno.utreeparent.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class CircleComplainAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  public CircleComplainAdapter.SimpleViewHolder target;

  @UiThread
  public CircleComplainAdapter$SimpleViewHolder_ViewBinding(
      CircleComplainAdapter.SimpleViewHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.item_circle_complain_tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleComplainAdapter.SimpleViewHolder target = this.target;
    // A second unbind throws, as target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv = null;
  }
}
