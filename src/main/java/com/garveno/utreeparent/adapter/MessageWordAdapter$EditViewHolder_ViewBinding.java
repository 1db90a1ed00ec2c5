/*
 * Attaches the word text and the edit and delete buttons of an editing-mode phrase row to a
 * MessageWordAdapter.EditViewHolder. The constructor assigns each view from source by id and fails
 * at once if any is absent or of another class. unbind releases them by nulling the fields and
 * target, and may run only once.
 */
package com.garveno.utreeparent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class MessageWordAdapter$EditViewHolder_ViewBinding implements Unbinder {
  public MessageWordAdapter.EditViewHolder target;

  @UiThread
  public MessageWordAdapter$EditViewHolder_ViewBinding(
      MessageWordAdapter.EditViewHolder target, View source) {
    this.target = target;

    // Both buttons are looked up as ImageView, so the layout must use that class for them.
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.item_message_word_edit, "field 'editBtn'", ImageView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.item_message_word_delete, "field 'deleteBtn'", ImageView.class);
    target.wordTv = Utils.findRequiredViewAsType(source, R.id.item_message_word_tv, "field 'wordTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageWordAdapter.EditViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editBtn = null;
    target.deleteBtn = null;
    target.wordTv = null;
  }
}
