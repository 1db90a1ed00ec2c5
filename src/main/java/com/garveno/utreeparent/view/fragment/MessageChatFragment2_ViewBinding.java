/*
 * Binds MessageChatFragment2 to its layout. The list and the normal button row become fragment
 * fields, the confirm button is both a field and a click target, and the add and edit buttons are
 * click targets only. Every click goes through a debounced listener to the fragment's onClick.
 * unbind nulls the three fields, removes the three listeners, and throws if called twice.
 */
package com.garveno.utreeparent.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class MessageChatFragment2_ViewBinding implements Unbinder {
  private MessageChatFragment2 target;

  /**
   * Held only so unbind can remove their listeners.
   */
  private View confirmView;
  private View addView;
  private View editView;

  @UiThread
  public MessageChatFragment2_ViewBinding(MessageChatFragment2 target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.normalLl = Utils.findRequiredViewAsType(source, R.id.message_normal_ll, "field 'normalLl'", LinearLayout.class);
    View view;
    // Found as a plain View first, so the same reference can take the listener and also be cast to
    // TextView for confirmTv. The cast throws if that layout element is not a TextView.
    view = Utils.findRequiredView(source, R.id.message_confirm_btn, "field 'confirmTv' and method 'onClick'");
    target.confirmTv = Utils.castView(view, R.id.message_confirm_btn, "field 'confirmTv'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_add_btn, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_edit_btn, "method 'onClick'");
    editView = view;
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
    // Copying target to a local before nulling the field lets the method still clear the
    // fragment's fields, while a repeated call throws.
    MessageChatFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.normalLl = null;
    target.confirmTv = null;

    // Removing the listeners drops the views' links back to the fragment.
    confirmView.setOnClickListener(null);
    confirmView = null;
    addView.setOnClickListener(null);
    addView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
