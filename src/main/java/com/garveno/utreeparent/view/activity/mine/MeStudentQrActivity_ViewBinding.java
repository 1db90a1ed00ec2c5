/*
 * Connects MeStudentQrActivity to its layout: the title and image views are stored in the
 * activity's fields, and the close button and both action buttons forward taps to the activity's
 * onClick, which dispatches on view id. unbind, allowed once, nulls those fields and removes the
 * three listeners so the views stop reaching the activity.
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

public class MeStudentQrActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already released.
   */
  public MeStudentQrActivity target;

  public View closeView;

  public View qrBtn1View;

  public View qrBtn2View;

  @UiThread
  public MeStudentQrActivity_ViewBinding(final MeStudentQrActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mTitleTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.classroom_student_qr_iv, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
    closeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap cannot send two cancel
    // requests through onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Buttons one and two are the save and cancel actions that onClick tells apart by id.
    view = Utils.findRequiredView(source, R.id.classroom_student_qr_btn1, "method 'onClick'");
    qrBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.classroom_student_qr_btn2, "method 'onClick'");
    qrBtn2View = view;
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
    MeStudentQrActivity target = this.target;
    // Throws on a second call instead of dereferencing listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mImageView = null;

    closeView.setOnClickListener(null);
    closeView = null;
    qrBtn1View.setOnClickListener(null);
    qrBtn1View = null;
    qrBtn2View.setOnClickListener(null);
    qrBtn2View = null;
  }
}
