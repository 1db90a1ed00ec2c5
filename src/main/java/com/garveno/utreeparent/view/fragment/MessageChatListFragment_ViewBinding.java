/*
 * Connects MessageChatListFragment's six view fields to views in an inflated layout by id, and
 * clears them again. The constructor looks up each id with findRequiredViewAsType, which fails
 * when a view is missing or has another type. unbind nulls every field and the stored target.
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

public class MessageChatListFragment_ViewBinding implements Unbinder {
  public MessageChatListFragment target;

  @UiThread
  public MessageChatListFragment_ViewBinding(MessageChatListFragment target, View source) {
    this.target = target;

    // The quoted field name labels the error raised when this id is absent from the layout or the
    // view has the wrong type.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_empty_refresh, "field 'emptyRefresh'", SmartRefreshLayout.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.fragment_empty_tv, "field 'emptyTv'", TextView.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.fragment_empty_iv, "field 'emptyIv'", ImageView.class);
    target.floatBtn = Utils.findRequiredViewAsType(source, R.id.main_float_btn, "field 'floatBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageChatListFragment target = this.target;
    // unbind may run only once; a second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.emptyRefresh = null;
    target.emptyTv = null;
    target.emptyIv = null;
    target.floatBtn = null;
  }
}
