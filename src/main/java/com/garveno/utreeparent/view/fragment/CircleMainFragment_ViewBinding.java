/*
 * Connects CircleMainFragment's six view fields to views in the inflated layout by id, and sets
 * them back to null on unbind.
 */
package com.garveno.utreeparent.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CircleMainFragment_ViewBinding implements Unbinder {
  public CircleMainFragment target;

  @UiThread
  public CircleMainFragment_ViewBinding(CircleMainFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_empty_refresh, "field 'emptyRefreshLayout'", SmartRefreshLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.fragment_empty_iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.fragment_empty_tv, "field 'emptyTv'", TextView.class);
    target.nothingLl = Utils.findRequiredViewAsType(source, R.id.main_nothing_ll, "field 'nothingLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleMainFragment target = this.target;
    // A second unbind throws. After the first, the fragment's view fields are null, which its
    // callbacks test on mSmartRefreshLayout.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.emptyRefreshLayout = null;
    target.emptyIv = null;
    target.emptyTv = null;
    target.nothingLl = null;
  }
}
