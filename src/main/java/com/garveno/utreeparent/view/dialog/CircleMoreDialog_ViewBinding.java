/*
 * Binds a CircleMoreDialog's two dividers and three action text views by id. It gives each action
 * row and the cancel row a debouncing click listener, and all of them forward to the dialog's
 * onClick. The clicked view is passed along so onClick can pick the action by its id. The four
 * clickable views are kept in fields so that unbind can remove their listeners after clearing the
 * dialog's view fields; a second unbind throws.
 */
package com.garveno.utreeparent.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class CircleMoreDialog_ViewBinding implements Unbinder {
  public CircleMoreDialog target;

  public View tv2View;

  public View tv1View;

  public View tv3View;

  public View cancelView;

  @UiThread
  public CircleMoreDialog_ViewBinding(final CircleMoreDialog target, View source) {
    this.target = target;

    View view;
    target.dividerIv = Utils.findRequiredViewAsType(source, R.id.dialog_divider, "field 'dividerIv'", ImageView.class);
    // One lookup serves as both the click target and the tv2 field; castView fails if the view
    // found is not a TextView.
    view = Utils.findRequiredView(source, R.id.dialog_tv2, "field 'tv2' and method 'onClick'");
    target.tv2 = Utils.castView(view, R.id.dialog_tv2, "field 'tv2'", TextView.class);
    tv2View = view;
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
    target.dividerIv2 = Utils.findRequiredViewAsType(source, R.id.dialog_divider2, "field 'dividerIv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dialog_tv3, "field 'tv3' and method 'onClick'");
    target.tv3 = Utils.castView(view, R.id.dialog_tv3, "field 'tv3'", TextView.class);
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cancel row is only a click target, so the dialog keeps no field for it.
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
    CircleMoreDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerIv = null;
    target.tv2 = null;
    target.tv1 = null;
    target.dividerIv2 = null;
    target.tv3 = null;

    // Detaching the listeners stops these views from calling back into the dialog after unbind.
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
