/*
 * Connects a ReportCatagoryFragment to its inflated layout: the constructor looks up five views by
 * resource ID and stores them in the fragment's fields, and unbind later clears those fields. The
 * fragment is held until unbind, which may run only once.
 */
package com.garveno.utreeparent.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ReportCatagoryFragment_ViewBinding implements Unbinder {
  public ReportCatagoryFragment target;

  @UiThread
  public ReportCatagoryFragment_ViewBinding(ReportCatagoryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from source or the view has another class. The quoted
    // field name goes into that error, so a layout missing any of these views fails at bind time.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_empty_refresh, "field 'mEmptyRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.fragment_empty_iv, "field 'mEmptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.fragment_empty_tv, "field 'emptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportCatagoryFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyRefreshLayout = null;
    target.mEmptyIv = null;
    target.emptyTv = null;
  }
}
