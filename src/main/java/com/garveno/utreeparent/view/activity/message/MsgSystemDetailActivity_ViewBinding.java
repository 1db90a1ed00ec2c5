/*
 * Wires a MsgSystemDetailActivity to its layout. The constructor looks up five required text views
 * by ID, stores them in the activity's fields, and attaches a debounced click listener to the
 * close view that forwards to the activity's onClick. unbind reverses this once, clearing the
 * fields and the listener.
 */
package com.garveno.utreeparent.view.activity.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class MsgSystemDetailActivity_ViewBinding implements Unbinder {
  public MsgSystemDetailActivity target;

  public View mainCloseView;

  @UiThread
  public MsgSystemDetailActivity_ViewBinding(final MsgSystemDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'titleTv'", TextView.class);
    target.topicTv = Utils.findRequiredViewAsType(source, R.id.message_topic_tv, "field 'topicTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.message_time_tv, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.message_content_tv, "field 'contentTv'", TextView.class);
    target.senderTv = Utils.findRequiredViewAsType(source, R.id.message_sender_tv, "field 'senderTv'", TextView.class);
    // The close view is kept in a field so unbind can detach its listener later; the text views
    // need no such field because they live on the target.
    view = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
    mainCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgSystemDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.topicTv = null;
    target.timeTv = null;
    target.contentTv = null;
    target.senderTv = null;

    mainCloseView.setOnClickListener(null);
    mainCloseView = null;
  }
}
