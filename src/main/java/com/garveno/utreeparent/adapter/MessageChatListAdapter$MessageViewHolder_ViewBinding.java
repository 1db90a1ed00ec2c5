/*
 * Wires the views of one chat-list row into a MessageChatListAdapter.MessageViewHolder and
 * releases them again. The constructor looks up six views under source by id and stores each one
 * in the matching holder field. unbind hands them back by nulling those fields. unbind works once
 * per instance: the first call clears target, and any later call throws IllegalStateException.
 */
package com.garveno.utreeparent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class MessageChatListAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  public MessageChatListAdapter.MessageViewHolder target;

  @UiThread
  public MessageChatListAdapter$MessageViewHolder_ViewBinding(
      MessageChatListAdapter.MessageViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name only appears in that error message.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.item_message_head, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_message_name, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_message_time, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.item_message_content, "field 'contentTv'", TextView.class);
    target.newTv = Utils.findRequiredViewAsType(source, R.id.item_message_new, "field 'newTv'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.item_message_rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageChatListAdapter.MessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.nameTv = null;
    target.timeTv = null;
    target.contentTv = null;
    target.newTv = null;
    target.rl = null;
  }
}
