/*
 * Wires a DocMottoEditDialog to its inflated layout. The constructor stores each required view in
 * the dialog's public fields and attaches debounced click listeners to confirm and cancel, both
 * calling the dialog's doClick, which tells them apart by view id. unbind nulls the fields,
 * detaches both listeners and clears target, so it can run only once.
 */
package com.garveno.utreeparent.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class DocMottoEditDialog_ViewBinding implements Unbinder {
  public DocMottoEditDialog target;

  public View confirmBtnView;
  public View cancelBtnView;

  @UiThread
  public DocMottoEditDialog_ViewBinding(final DocMottoEditDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has the wrong type, so a layout change fails at bind time.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.main_dialog_title, "field 'mTitleTv'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.dialog_doc_content_et, "field 'mEditText'", EditText.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.dialog_doc_content_num, "field 'mCountTv'", TextView.class);
    target.mMaxTv = Utils.findRequiredViewAsType(source, R.id.dialog_doc_max_num, "field 'mMaxTv'", TextView.class);
    target.mDocFl = Utils.findRequiredViewAsType(source, R.id.dialog_doc_fl, "field 'mDocFl'", FrameLayout.class);
    target.mRemindTv = Utils.findRequiredViewAsType(source, R.id.dialog_doc_remind, "field 'mRemindTv'", TextView.class);
    // The confirm view serves as both the confirmBtn field and a click source. The uncast
    // reference is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.main_dialog_confirm_btn, "field 'confirmBtn' and method 'doClick'");
    target.confirmBtn = Utils.castView(view, R.id.main_dialog_confirm_btn, "field 'confirmBtn'", TextView.class);
    confirmBtnView = view;
    // Debounced so a fast double tap does not reach doClick twice, which could otherwise pass the
    // text to the callback again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_dialog_cancel_btn, "method 'doClick'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DocMottoEditDialog target = this.target;
    // Because target is cleared here, a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mEditText = null;
    target.mCountTv = null;
    target.mMaxTv = null;
    target.mDocFl = null;
    target.mRemindTv = null;
    target.confirmBtn = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
