/*
 * Wires MainChildrenActivity's list and title fields to their views, and routes clicks on the
 * close view to its onClick through a debouncing listener. The close view is kept in a field so
 * that unbind can detach that listener. Unbind nulls every bound field and throws if called twice.
 */
package com.garveno.utreeparent.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;

public class MainChildrenActivity_ViewBinding implements Unbinder {
  public MainChildrenActivity target;

  public View closeView;

  @UiThread
  public MainChildrenActivity_ViewBinding(MainChildrenActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'titleTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
    closeView = view;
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
    MainChildrenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.titleTv = null;

    // Removing the listener stops the close view from calling into the activity after its bindings
    // are cleared.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
