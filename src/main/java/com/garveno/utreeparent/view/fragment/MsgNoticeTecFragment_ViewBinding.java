/*
 * Fills and clears the five @BindView fields of MsgNoticeTecFragment. The constructor looks up
 * each view by id in the inflated layout and casts it to the field's type, failing if a view is
 * absent or of the wrong type. unbind nulls the same fields, and ButterKnife.bind returns this
 * object to the fragment as its Unbinder.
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

public class MsgNoticeTecFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private MsgNoticeTecFragment target;

  @UiThread
  public MsgNoticeTecFragment_ViewBinding(MsgNoticeTecFragment target, View source) {
    this.target = target;

    // The quoted field description is used only in the error thrown when the view is missing or
    // has the wrong type.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_empty_refresh, "field 'emptyRefreshLayout'", SmartRefreshLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.fragment_empty_iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.fragment_empty_tv, "field 'emptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgNoticeTecFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.emptyRefreshLayout = null;
    target.emptyIv = null;
    target.emptyTv = null;
  }
}
