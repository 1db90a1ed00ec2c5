/*
 * Wires a DocLabelEditDialog to its inflated layout. ButterKnife.bind in the dialog's setupView
 * runs this constructor, which looks up each required view by id, stores it in the dialog's public
 * fields, and attaches debounced click listeners to confirm and cancel that both call the dialog's
 * doClick. unbind reverses this once, nulling the fields and detaching the listeners; a second
 * call throws.
 */
package com.garveno.utreeparent.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class DocLabelEditDialog_ViewBinding implements Unbinder {
  public DocLabelEditDialog target;

  public View confirmBtnView;
  public View cancelBtnView;

  @UiThread
  public DocLabelEditDialog_ViewBinding(final DocLabelEditDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is absent or has the
    // wrong type, so a mismatched layout fails at bind time.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.main_dialog_title, "field 'titleTv'", TextView.class);
    target.mEditText1 = Utils.findRequiredViewAsType(source, R.id.dialog_doc_label_et1, "field 'mEditText1'", EditText.class);
    target.mEditText2 = Utils.findRequiredViewAsType(source, R.id.dialog_doc_label_et2, "field 'mEditText2'", EditText.class);
    target.mEditText3 = Utils.findRequiredViewAsType(source, R.id.dialog_doc_label_et3, "field 'mEditText3'", EditText.class);
    target.mCountTv1 = Utils.findRequiredViewAsType(source, R.id.dialog_doc_label_count1, "field 'mCountTv1'", TextView.class);
    target.mCountTv2 = Utils.findRequiredViewAsType(source, R.id.dialog_doc_label_count2, "field 'mCountTv2'", TextView.class);
    target.mCountTv3 = Utils.findRequiredViewAsType(source, R.id.dialog_doc_label_count3, "field 'mCountTv3'", TextView.class);
    // Confirm is fetched once as a plain View for its listener and then cast for the field. The
    // plain reference is kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.main_dialog_confirm_btn, "field 'confirmBtn' and method 'doClick'");
    target.confirmBtn = Utils.castView(view, R.id.main_dialog_confirm_btn, "field 'confirmBtn'", TextView.class);
    confirmBtnView = view;
    // Debounced so a quick double tap does not reach doClick twice. Both buttons forward to the
    // same doClick, which switches on the view id.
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
    DocLabelEditDialog target = this.target;
    // target is cleared on the first call, so any later unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mEditText1 = null;
    target.mEditText2 = null;
    target.mEditText3 = null;
    target.mCountTv1 = null;
    target.mCountTv2 = null;
    target.mCountTv3 = null;
    target.confirmBtn = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
