/*
 * Connects MomentMainFragment's six view fields to views in the inflated layout by id, and sends
 * the reminder icon's clicks to the fragment's onClick. Clicks pass through
 * DebouncingOnClickListener, which drops rapid repeated taps. unbind clears the fields, the stored
 * target and that click listener.
 */
package com.garveno.utreeparent.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garveno.utreeparent.R;

public class MomentMainFragment_ViewBinding implements Unbinder {
  public MomentMainFragment target;

  public View clickView;

  @UiThread
  public MomentMainFragment_ViewBinding(final MomentMainFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.moment_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.moment_view_pager, "field 'mViewPager'", ViewPager.class);
    target.nothingLl = Utils.findRequiredViewAsType(source, R.id.main_nothing_ll, "field 'nothingLl'", LinearLayout.class);
    target.topLl = Utils.findRequiredViewAsType(source, R.id.home_top_fl, "field 'topLl'", FrameLayout.class);
    // The icon is looked up once without a type check and kept as clickView for unbind, then cast
    // for the field. The field and the listener therefore share one view.
    View view = Utils.findRequiredView(source, R.id.iv_circle_notify, "field 'ivCircleNotify' and method 'onClick'");
    target.ivCircleNotify = Utils.castView(view, R.id.iv_circle_notify, "field 'ivCircleNotify'", ImageView.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.ivNotifyRedDot = Utils.findRequiredViewAsType(source, R.id.iv_circle_notify_dot, "field 'ivNotifyRedDot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentMainFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.nothingLl = null;
    target.topLl = null;
    target.ivCircleNotify = null;
    target.ivNotifyRedDot = null;

    // Clearing the listener drops the view's reference to the anonymous listener, which captures
    // the fragment.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
