/*
 * Attaches a CircleComplainDialog to its inflated layout. It looks up the title and content text
 * views and the reason RecyclerView by id and stores them in the dialog's fields. The confirm and
 * cancel buttons each get a debouncing click listener that forwards the clicked view to the
 * dialog's doClick, which tells them apart by id. The two button views are kept here so that
 * unbind can detach their listeners after nulling the dialog's fields; unbind may run only once.
 */
package com.garveno.utreeparent.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class CircleComplainDialog_ViewBinding implements Unbinder {
  public CircleComplainDialog target;

  public View confirmView;

  public View cancelView;

  @UiThread
  public CircleComplainDialog_ViewBinding(final CircleComplainDialog target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.dialog_circle_comment_title, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.dialog_circle_comment_content, "field 'contentTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_circle_recycle, "field 'mRecyclerView'", RecyclerView.class);
    // Each required lookup fails if its id is absent, so the layout must contain all five views
    // bound here.
    view = Utils.findRequiredView(source, R.id.main_dialog_confirm_btn, "method 'doClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_dialog_cancel_btn, "method 'doClick'");
    cancelView = view;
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
    CircleComplainDialog target = this.target;
    // A repeated unbind finds target already cleared and throws instead of touching the null
    // button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.mRecyclerView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
