/*
 * Binds a MessageWordEditDialog's title, edit field, counter and confirm button from a source
 * view, and sends confirm and cancel clicks to its doClick, which branches on the view id. Both
 * clickable views are kept here so that unbind can detach their listeners after the target's
 * fields are nulled. target is cleared first, so a repeated unbind throws.
 */
package com.garveno.utreeparent.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;

public class MessageWordEditDialog_ViewBinding implements Unbinder {
  public MessageWordEditDialog target;

  public View confirmBtnView;

  /**
   * The target has no field for the cancel button, so unbind reaches its listener only through
   * this reference.
   */
  public View cancelBtnView;

  @UiThread
  public MessageWordEditDialog_ViewBinding(MessageWordEditDialog target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.main_dialog_edit_title, "field 'titleTv'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.main_dialog_edit_et, "field 'mEditText'", EditText.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.message_word_num, "field 'numTv'", TextView.class);
    View view;
    // Looked up once as a plain View and then cast to TextView for the field, so one lookup serves
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.main_dialog_confirm_btn, "field 'confirmBtn' and method 'doClick'");
    target.confirmBtn = Utils.castView(view, R.id.main_dialog_confirm_btn, "field 'confirmBtn'", TextView.class);
    confirmBtnView = view;
    // Debounced, so a fast double tap on confirm reaches doClick only once.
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
    MessageWordEditDialog target = this.target;
    // Fails fast on a second call, when the view references would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mEditText = null;
    target.numTv = null;
    target.confirmBtn = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
