/*
 * Finds each child view of one chat row by its resource id and stores it into the matching
 * ChatViewHolder field, then clears those fields again on unbind. The constructor is given the
 * row's root view as source. Utils.findRequiredViewAsType throws when an id is missing from that
 * view or has another type, and the quoted field name appears in its message. unbind works once:
 * the target reference is dropped first, so a second call throws instead of clearing anything.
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

public class MessageChatItemAdapter$ChatViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings are already cleared.
   */
  public MessageChatItemAdapter.ChatViewHolder target;

  @UiThread
  public MessageChatItemAdapter$ChatViewHolder_ViewBinding(MessageChatItemAdapter.ChatViewHolder target,
      View source) {
    this.target = target;

    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_message_chat_time, "field 'timeTv'", TextView.class);
    target.leftLl = Utils.findRequiredViewAsType(source, R.id.item_message_chat_left_ll, "field 'leftLl'", LinearLayout.class);
    target.leftHead = Utils.findRequiredViewAsType(source, R.id.item_message_chat_left_head, "field 'leftHead'", ImageView.class);
    target.leftContent = Utils.findRequiredViewAsType(source, R.id.item_message_chat_left_tv, "field 'leftContent'", TextView.class);
    target.leftVoiceLl = Utils.findRequiredViewAsType(source, R.id.item_message_chat_left_voice_ll, "field 'leftVoiceLl'", LinearLayout.class);
    target.leftVoiceIv = Utils.findRequiredViewAsType(source, R.id.item_message_chat_left_voice_iv, "field 'leftVoiceIv'", ImageView.class);
    target.leftVoiceTv = Utils.findRequiredViewAsType(source, R.id.item_message_chat_left_voice_tv, "field 'leftVoiceTv'", TextView.class);
    target.leftPhotoIv = Utils.findRequiredViewAsType(source, R.id.item_message_chat_left_iv, "field 'leftPhotoIv'", ImageView.class);
    target.rightLl = Utils.findRequiredViewAsType(source, R.id.item_message_chat_right_ll, "field 'rightLl'", LinearLayout.class);
    target.rightHead = Utils.findRequiredViewAsType(source, R.id.item_message_chat_right_head, "field 'rightHead'", ImageView.class);
    target.rightContent = Utils.findRequiredViewAsType(source, R.id.item_message_chat_right_tv, "field 'rightContent'", TextView.class);
    target.rightVoiceLl = Utils.findRequiredViewAsType(source, R.id.item_message_chat_right_voice_ll, "field 'rightVoiceLl'", LinearLayout.class);
    target.rightVoiceIv = Utils.findRequiredViewAsType(source, R.id.item_message_chat_right_voice_iv, "field 'rightVoiceIv'", ImageView.class);
    target.rightVoiceTv = Utils.findRequiredViewAsType(source, R.id.item_message_chat_right_voice_tv, "field 'rightVoiceTv'", TextView.class);
    target.rightPhotoIv = Utils.findRequiredViewAsType(source, R.id.item_message_chat_right_iv, "field 'rightPhotoIv'", ImageView.class);
  }

  /**
   * Copies target into a local before nulling the field, so the holder's view fields can still be
   * cleared after this binding lets go of it.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessageChatItemAdapter.ChatViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.leftLl = null;
    target.leftHead = null;
    target.leftContent = null;
    target.leftVoiceLl = null;
    target.leftVoiceIv = null;
    target.leftVoiceTv = null;
    target.leftPhotoIv = null;
    target.rightLl = null;
    target.rightHead = null;
    target.rightContent = null;
    target.rightVoiceLl = null;
    target.rightVoiceIv = null;
    target.rightVoiceTv = null;
    target.rightPhotoIv = null;
  }
}
