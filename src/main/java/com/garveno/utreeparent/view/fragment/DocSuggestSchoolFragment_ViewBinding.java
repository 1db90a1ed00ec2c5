/*
 * Binds the suggestion fragment's text box and counter to its fields, and routes the confirm
 * button, with debouncing, to the fragment's no-argument onClick. The button is kept in
 * confirmView only so unbind can remove its listener. unbind also nulls both fields and throws if
 * called twice.
 */
package com.garveno.utreeparent.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class DocSuggestSchoolFragment_ViewBinding implements Unbinder {
  public DocSuggestSchoolFragment target;

  public View confirmView;

  @UiThread
  public DocSuggestSchoolFragment_ViewBinding(final DocSuggestSchoolFragment target, View source) {
    this.target = target;

    target.mEditText = Utils.findRequiredViewAsType(source, R.id.dialog_doc_content_et, "field 'mEditText'", EditText.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.dialog_doc_content_num, "field 'mCountTv'", TextView.class);
    View view;
    // The button has no field on the fragment, so only a missing id throws here; its type is not
    // checked.
    view = Utils.findRequiredView(source, R.id.doc_confirm_btn, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view is passed, since the fragment's onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DocSuggestSchoolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mCountTv = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
