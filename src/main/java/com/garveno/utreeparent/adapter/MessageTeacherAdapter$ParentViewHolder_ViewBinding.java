/*
 * Connects the four views of a teacher row to a MessageTeacherAdapter.ParentViewHolder. The
 * constructor assigns each field from the view with the matching id under source, throwing if one
 * is missing or of another type. unbind nulls target and every field, and a repeat call throws
 * IllegalStateException because target is already null.
 */
package com.garveno.utreeparent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class MessageTeacherAdapter$ParentViewHolder_ViewBinding implements Unbinder {
  public MessageTeacherAdapter.ParentViewHolder target;

  @UiThread
  public MessageTeacherAdapter$ParentViewHolder_ViewBinding(
      MessageTeacherAdapter.ParentViewHolder target, View source) {
    this.target = target;

    target.headIv = Utils.findRequiredViewAsType(source, R.id.item_message_head, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_message_name, "field 'nameTv'", TextView.class);
    target.describeTv = Utils.findRequiredViewAsType(source, R.id.item_message_describe, "field 'describeTv'", TextView.class);
    // item_ll must be a LinearLayout; the adapter attaches its row click handler to this view.
    target.ll = Utils.findRequiredViewAsType(source, R.id.item_ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageTeacherAdapter.ParentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.nameTv = null;
    target.describeTv = null;
    target.ll = null;
  }
}
