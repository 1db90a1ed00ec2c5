/*
 * Fills MainRecycleDialog.mRecyclerView from the inflated layout and nulls it again on unbind. The
 * binding holds only the target, and unbind throws if it is called a second time.
 */
package com.garveno.utreeparent.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;

public class MainRecycleDialog_ViewBinding implements Unbinder {
  public MainRecycleDialog target;

  @UiThread
  public MainRecycleDialog_ViewBinding(MainRecycleDialog target, View source) {
    this.target = target;

    // Throws if the layout has no main_recycle view or that view is not a RecyclerView, so a
    // layout change shows up at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_recycle, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainRecycleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
