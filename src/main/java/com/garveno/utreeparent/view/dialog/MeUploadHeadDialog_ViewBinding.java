/*
 * Binds a MeUploadHeadDialog's divider and two option text views from a source view, and sends
 * clicks on them and on the cancel view to its onClick, which branches on the view id. The binding
 * keeps each clickable view so that unbind can detach its listener after clearing the target's
 * fields. unbind nulls target before anything else, so a repeated unbind throws.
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

public class MeUploadHeadDialog_ViewBinding implements Unbinder {
  public MeUploadHeadDialog target;

  public View tv2View;

  public View tv1View;

  /**
   * The cancel view has no field on the target, so this is the only reference unbind can use to
   * detach its listener.
   */
  public View cancelView;

  @UiThread
  public MeUploadHeadDialog_ViewBinding(MeUploadHeadDialog target, View source) {
    this.target = target;

    target.dividerIv = Utils.findRequiredViewAsType(source, R.id.dialog_divider, "field 'dividerIv'", ImageView.class);
    View view;
    // If dialog_tv2 is missing, findRequiredView throws with this description; castView then fails
    // if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.dialog_tv2, "field 'tv2' and method 'onClick'");
    target.tv2 = Utils.castView(view, R.id.dialog_tv2, "field 'tv2'", TextView.class);
    tv2View = view;
    // Debounced: clicks after the first are dropped until the next frame, so a quick double tap
    // reaches onClick, and therefore the option's listener, only once.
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
    MeUploadHeadDialog target = this.target;
    // Guards against a second call, when the view fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerIv = null;
    target.tv2 = null;
    target.tv1 = null;

    tv2View.setOnClickListener(null);
    tv2View = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
