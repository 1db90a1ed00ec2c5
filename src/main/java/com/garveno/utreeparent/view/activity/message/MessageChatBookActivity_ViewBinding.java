/*
 * Connects MessageChatBookActivity to its layout. The constructor finds the child name text, the
 * recycler view and the letter side bar by id and stores them in the activity's fields. It then
 * gives the close button and the child switch row debounced listeners that both call the
 * activity's onClick. unbind can run only once; it nulls those fields and detaches both listeners.
 */
package com.garveno.utreeparent.view.activity.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.view.widget.WaveSideBar;

public class MessageChatBookActivity_ViewBinding implements Unbinder {
  public MessageChatBookActivity target;

  public View mainCloseView;

  /**
   * The switch row is kept so unbind can remove its listener.
   */
  public View switchChildView;

  @UiThread
  public MessageChatBookActivity_ViewBinding(final MessageChatBookActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the quoted field when the id is missing or the
    // view has another type.
    target.childName = Utils.findRequiredViewAsType(source, R.id.message_class_name, "field 'childName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.mWaveSideBar = Utils.findRequiredViewAsType(source, R.id.message_wave, "field 'mWaveSideBar'", WaveSideBar.class);
    view = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
    mainCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_chat_book_switch_ll, "method 'onClick'");
    switchChildView = view;
    // Both clicks reach the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageChatBookActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so they stop pointing at the views.
    target.childName = null;
    target.mRecyclerView = null;
    target.mWaveSideBar = null;

    mainCloseView.setOnClickListener(null);
    mainCloseView = null;
    switchChildView.setOnClickListener(null);
    switchChildView = null;
  }
}
