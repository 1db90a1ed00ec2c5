/*
 * Connects MeStudentDetailActivity to its layout: the constructor looks up six display views and
 * stores them in the activity's fields, then finds four tappable views and routes every tap to the
 * activity's single onClick, which tells them apart by view id. The tappable views are also kept
 * in fields here so that unbind can detach their listeners later. unbind may run only once after
 * binding; it nulls the activity's view fields and removes the listeners so the views no longer
 * call into the activity.
 */
package com.garveno.utreeparent.view.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class MeStudentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  public MeStudentDetailActivity target;

  public View closeView;

  public View headHolderView;

  public View qrHolderView;

  public View editChildView;

  @UiThread
  public MeStudentDetailActivity_ViewBinding(final MeStudentDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent from the layout or
    // the view has a different type, so the layout and the activity fields must change together.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.me_student_name, "field 'mNameTv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.me_student_status, "field 'mStatusTv'", TextView.class);
    target.mSchoolTv = Utils.findRequiredViewAsType(source, R.id.me_student_school, "field 'mSchoolTv'", TextView.class);
    target.mClassTv = Utils.findRequiredViewAsType(source, R.id.me_student_class, "field 'mClassTv'", TextView.class);
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.me_student_head_iv, "field 'mHeadIv'", ImageView.class);
    target.mHeadTv = Utils.findRequiredViewAsType(source, R.id.me_student_head_tv, "field 'mHeadTv'", TextView.class);
    // The view is kept in a field only so that unbind can clear its listener; the activity itself
    // never receives it.
    view = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
    closeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_student_head_holder, "method 'onClick'");
    headHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_student_qr_holder, "method 'onClick'");
    qrHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_child_btn, "method 'onClick'");
    editChildView = view;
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
    MeStudentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the rest makes any repeat call fail at the check above
    // instead of touching views that are already cleared.
    this.target = null;

    target.mNameTv = null;
    target.mStatusTv = null;
    target.mSchoolTv = null;
    target.mClassTv = null;
    target.mHeadIv = null;
    target.mHeadTv = null;

    closeView.setOnClickListener(null);
    closeView = null;
    headHolderView.setOnClickListener(null);
    headHolderView = null;
    qrHolderView.setOnClickListener(null);
    qrHolderView = null;
    editChildView.setOnClickListener(null);
    editChildView = null;
  }
}
