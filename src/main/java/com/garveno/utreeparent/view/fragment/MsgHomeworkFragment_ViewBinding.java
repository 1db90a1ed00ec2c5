/*
 * Copies the fragment's five view fields out of the inflated view by id and clears them again on
 * unbind. ButterKnife.bind returns an instance of this class, which the fragment stores as its
 * Unbinder.
 */
package com.garveno.utreeparent.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MsgHomeworkFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already released.
   */
  public MsgHomeworkFragment target;

  @UiThread
  public MsgHomeworkFragment_ViewBinding(MsgHomeworkFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_empty_refresh, "field 'emptyRefreshLayout'", SmartRefreshLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.fragment_empty_iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.fragment_empty_tv, "field 'emptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgHomeworkFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets the fragment's network callbacks see that the views are
    // gone.
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.emptyRefreshLayout = null;
    target.emptyIv = null;
    target.emptyTv = null;
  }
}
