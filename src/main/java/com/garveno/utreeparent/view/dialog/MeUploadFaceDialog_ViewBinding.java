/*
 * Binds a MeUploadFaceDialog's divider and three option text views from a source view, and routes
 * clicks on those options and on the cancel view to the dialog's onClick. Each clickable view is
 * also kept in a field of this binding, so unbind can remove its listener after the target's
 * fields are nulled. unbind clears target first, so a second call throws instead of running on
 * views that are already null.
 */
package com.garveno.utreeparent.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;

public class MeUploadFaceDialog_ViewBinding implements Unbinder {
  public MeUploadFaceDialog target;

  /**
   * These four view fields exist only for unbind; cancelView is the only one with no matching
   * field on the target.
   */
  public View tv2View;

  public View tv1View;

  public View tv3View;

  public View cancelView;

  @UiThread
  public MeUploadFaceDialog_ViewBinding(MeUploadFaceDialog target, View source) {
    this.target = target;

    // The divider is bound as a field only and gets no click listener.
    target.dividerIv = Utils.findRequiredViewAsType(source, R.id.dialog_divider, "field 'dividerIv'", ImageView.class);
    View view;
    // findRequiredView fails with the given description if dialog_tv2 is absent. castView then
    // checks that the view is a TextView before it is assigned to tv2.
    view = Utils.findRequiredView(source, R.id.dialog_tv2, "field 'tv2' and method 'onClick'");
    target.tv2 = Utils.castView(view, R.id.dialog_tv2, "field 'tv2'", TextView.class);
    tv2View = view;
    // All four listeners pass the clicked view to the same onClick, which tells them apart by view
    // id. The debouncing wrapper drops extra clicks until the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_tv1, "field 'tv1' and method 'onClick'");
    target.tv1 = Utils.castView(view, R.id.dialog_tv1, "field 'tv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_tv3, "field 'tv3' and method 'onClick'");
    target.tv3 = Utils.castView(view, R.id.dialog_tv3, "field 'tv3'", TextView.class);
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cancel is looked up only for its click and has no typed field on the target.
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "method 'onClick'");
    cancelView = view;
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
    MeUploadFaceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerIv = null;
    target.tv2 = null;
    target.tv1 = null;
    target.tv3 = null;

    // Listeners are removed after the target's fields are nulled, using this binding's own
    // references, which are then dropped as well.
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
