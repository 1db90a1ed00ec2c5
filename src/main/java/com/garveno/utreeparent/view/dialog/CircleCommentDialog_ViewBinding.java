/*
 * Connects a CircleCommentDialog to its inflated layout. The constructor looks up the edit field
 * and the confirm button by id, failing if either is absent, and sends confirm clicks through a
 * debouncing listener to onConfirm. unbind reverses this by nulling the dialog's field and
 * detaching the click listener, and may be called only once.
 */
package com.garveno.utreeparent.view.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class CircleCommentDialog_ViewBinding implements Unbinder {
  public CircleCommentDialog target;

  public View confirmView;

  @UiThread
  public CircleCommentDialog_ViewBinding(final CircleCommentDialog target, View source) {
    this.target = target;

    View view;
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.dialog_edit, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_confirm, "method 'onConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleCommentDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
