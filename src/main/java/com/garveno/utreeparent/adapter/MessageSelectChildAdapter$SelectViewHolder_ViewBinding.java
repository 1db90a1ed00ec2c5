/*
 * Wires the five views of one student-selection row into a
 * MessageSelectChildAdapter.SelectViewHolder, whose constructor reaches this class through
 * ButterKnife.bind. The constructor fills the holder's fields from source by id. unbind nulls
 * those fields and target, so a second unbind throws IllegalStateException.
 */
package com.garveno.utreeparent.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class MessageSelectChildAdapter$SelectViewHolder_ViewBinding implements Unbinder {
  public MessageSelectChildAdapter.SelectViewHolder target;

  @UiThread
  public MessageSelectChildAdapter$SelectViewHolder_ViewBinding(
      MessageSelectChildAdapter.SelectViewHolder target, View source) {
    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, R.id.item_message_head, "field 'head'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.item_message_name, "field 'tv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.item_message_select, "field 'iv'", ImageView.class);
    // The divider field is typed ImageView, so the view under service_divide_view must be an
    // ImageView or the lookup throws.
    target.divider = Utils.findRequiredViewAsType(source, R.id.service_divide_view, "field 'divider'", ImageView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.item_service_select_fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSelectChildAdapter.SelectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as spent, so it cannot release the same
    // holder twice.
    this.target = null;

    target.head = null;
    target.tv = null;
    target.iv = null;
    target.divider = null;
    target.fl = null;
  }
}
