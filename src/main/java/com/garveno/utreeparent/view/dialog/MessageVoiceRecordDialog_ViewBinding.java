/*
 * Assigns MessageVoiceRecordDialog's voiceIv and remindTv from the inflated layout and nulls them
 * on unbind. No listeners are involved, and a second unbind throws because target is cleared
 * first.
 */
package com.garveno.utreeparent.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;

public class MessageVoiceRecordDialog_ViewBinding implements Unbinder {
  public MessageVoiceRecordDialog target;

  @UiThread
  public MessageVoiceRecordDialog_ViewBinding(MessageVoiceRecordDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or has the wrong view type, so a broken layout fails
    // at bind time rather than at the first level or text update.
    target.voiceIv = Utils.findRequiredViewAsType(source, R.id.message_record_voice, "field 'voiceIv'", ImageView.class);
    target.remindTv = Utils.findRequiredViewAsType(source, R.id.message_record_remind_tv, "field 'remindTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageVoiceRecordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voiceIv = null;
    target.remindTv = null;
  }
}
