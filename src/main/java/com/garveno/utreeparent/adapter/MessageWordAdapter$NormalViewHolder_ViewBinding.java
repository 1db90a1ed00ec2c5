/*
 * Binds the single text view of a normal-mode phrase row into a
 * MessageWordAdapter.NormalViewHolder, and unbind nulls it together with target. The id
 * item_message_word_tv is shared with the editing-mode row, so both layouts must keep that id on a
 * TextView. A second unbind throws because target is already cleared.
 */
package com.garveno.utreeparent.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class MessageWordAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  public MessageWordAdapter.NormalViewHolder target;

  @UiThread
  public MessageWordAdapter$NormalViewHolder_ViewBinding(
      MessageWordAdapter.NormalViewHolder target, View source) {
    this.target = target;

    target.wordTv = Utils.findRequiredViewAsType(source, R.id.item_message_word_tv, "field 'wordTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageWordAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordTv = null;
  }
}
