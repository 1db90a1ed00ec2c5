/*
 * Connects DocScoreActivity's annotated view fields and its close button to the views under a
 * given root when the activity calls ButterKnife.bind(this). The constructor fills each field by
 * id and routes clicks on the close view to the activity's onClick; unbind clears all of them
 * again.
 */
package com.garveno.utreeparent.view.activity.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garveno.utreeparent.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DocScoreActivity_ViewBinding implements Unbinder {
  public DocScoreActivity target;

  public View closeView;

  @UiThread
  public DocScoreActivity_ViewBinding(final DocScoreActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'titleTv'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.main_smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.main_empty_refresh, "field 'mEmptyRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.main_empty_iv, "field 'mEmptyIv'", ImageView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.main_empty_tv, "field 'mEmptyTv'", TextView.class);
    closeView = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
    // The debouncing listener drops a click that follows another too quickly, then passes the view
    // to onClick, which finishes the activity for the close id.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DocScoreActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the activity's view fields are null, the state that the null check in loadExams's
    // success path tests for.
    target.titleTv = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyRefreshLayout = null;
    target.mEmptyIv = null;
    target.mEmptyTv = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
