/*
 * Binds DocSuggestTecActivity to its layout. The constructor stores four views in the activity's
 * fields and routes the close and confirm views to the activity's onClick through debounced
 * listeners. unbind undoes each of these steps and may run only once.
 */
package com.garveno.utreeparent.view.activity.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;

public class DocSuggestTecActivity_ViewBinding implements Unbinder {
  public DocSuggestTecActivity target;

  public View closeView;

  public View confirmBtnView;

  @UiThread
  public DocSuggestTecActivity_ViewBinding(final DocSuggestTecActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup uses Butter Knife's required-view helpers, so a missing id or a wrong view type
    // fails during binding, before onCreate reaches initView.
    target.mTecTv = Utils.findRequiredViewAsType(source, R.id.doc_suggest_tec_tv, "field 'mTecTv'", TextView.class);
    target.mEvaluateRecycle = Utils.findRequiredViewAsType(source, R.id.doc_suggest_recycle, "field 'mEvaluateRecycle'", RecyclerView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.dialog_doc_content_et, "field 'mEditText'", EditText.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.dialog_doc_content_num, "field 'mCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
    closeView = view;
    // The debounced listener ignores a second click that arrives straight after the first, so a
    // fast double tap on confirm does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.doc_confirm_btn, "method 'onClick'");
    confirmBtnView = view;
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
    DocSuggestTecActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of detaching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTecTv = null;
    target.mEvaluateRecycle = null;
    target.mEditText = null;
    target.mCountTv = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    closeView.setOnClickListener(null);
    closeView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
