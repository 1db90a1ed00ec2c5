/*
 * Connects DocLetterActivity's fields to views in the given source view by id and sends taps on
 * main_close to its onClick; unbind undoes all of it. The constructor must run before the activity
 * uses any bound field, and unbind may run only once.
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

public class DocLetterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private DocLetterActivity target;

  /**
   * Kept so unbind can remove the click listener from the close button.
   */
  private View closeView;

  @UiThread
  public DocLetterActivity_ViewBinding(final DocLetterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name when the id is missing or the view has another
    // type, rather than leaving the field null.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'titleTv'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.main_smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.main_empty_refresh, "field 'mEmptyRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.main_empty_iv, "field 'mEmptyIv'", ImageView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.main_empty_tv, "field 'mEmptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
    closeView = view;
    // The debouncing listener drops rapid repeat taps, so finish is not called twice in quick
    // succession.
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
    DocLetterActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
