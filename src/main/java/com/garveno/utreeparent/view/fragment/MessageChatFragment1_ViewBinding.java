/*
 * Hooks the three buttons of MessageChatFragment1's layout to its onClick through debounced
 * listeners, and removes them again in unbind. It assigns no fields, since that fragment declares
 * no bound views. Each required lookup throws when its id is absent.
 */
package com.garveno.utreeparent.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class MessageChatFragment1_ViewBinding implements Unbinder {
  private MessageChatFragment1 target;

  /**
   * Held only so unbind can clear their listeners.
   */
  private View takePhotoView;
  private View choosePhotoView;
  private View wordView;

  @UiThread
  public MessageChatFragment1_ViewBinding(MessageChatFragment1 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.message_take_photo, "method 'onClick'");
    takePhotoView = view;
    // Each listener forwards the clicked view, and the fragment's onClick tells the buttons apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_choose_photo, "method 'onClick'");
    choosePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_word, "method 'onClick'");
    wordView = view;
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
    // Nulling target makes a second unbind throw; only listeners are cleared because no target
    // fields were set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    choosePhotoView.setOnClickListener(null);
    choosePhotoView = null;
    wordView.setOnClickListener(null);
    wordView = null;
  }
}
