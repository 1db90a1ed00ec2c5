/*
 * Binds the views of a dialog layout to a MainEditDialog's fields and routes clicks on its confirm
 * and cancel buttons to the dialog's doClick. The constructor looks up each required view in the
 * source hierarchy and attaches debounced click listeners. unbind undoes both steps and may run
 * only once: it clears target first and throws if target is already null.
 */
package com.garveno.utreeparent.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;

public class MainEditDialog_ViewBinding implements Unbinder {
  public MainEditDialog target;

  /**
   * Kept apart from target.confirmBtn so that unbind can still detach the listener after the
   * target's field has been nulled.
   */
  public View confirmBtnView;

  /**
   * The cancel button has no field on the target, so this reference is the only handle unbind has
   * for detaching its listener.
   */
  public View cancelBtnView;

  @UiThread
  public MainEditDialog_ViewBinding(MainEditDialog target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.main_dialog_edit_title, "field 'titleTv'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.main_dialog_edit_et, "field 'mEditText'", EditText.class);
    target.clearBtn = Utils.findRequiredViewAsType(source, R.id.main_dialog_edit_clear, "field 'clearBtn'", ImageView.class);
    View view;
    // Looked up as a plain View first because the same view supplies both the field and the click
    // hook; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.main_dialog_confirm_btn, "field 'confirmBtn' and method 'doClick'");
    target.confirmBtn = Utils.castView(view, R.id.main_dialog_confirm_btn, "field 'confirmBtn'", TextView.class);
    confirmBtnView = view;
    // The debouncing wrapper drops further clicks until the next frame, so a fast double tap
    // reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_dialog_cancel_btn, "method 'doClick'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainEditDialog target = this.target;
    // A second unbind fails here instead of dereferencing listener views that the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mEditText = null;
    target.clearBtn = null;
    target.confirmBtn = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
