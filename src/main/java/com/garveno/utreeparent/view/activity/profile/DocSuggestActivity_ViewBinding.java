/*
 * Connects DocSuggestActivity's tab layout, view pager and close button to the views under a given
 * root when the activity calls ButterKnife.bind(this). unbind clears the two fields and the click
 * listener, and throws if it is called a second time.
 */
package com.garveno.utreeparent.view.activity.profile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garveno.utreeparent.R;

public class DocSuggestActivity_ViewBinding implements Unbinder {
  public DocSuggestActivity target;

  public View closeView;

  @UiThread
  public DocSuggestActivity_ViewBinding(final DocSuggestActivity target, View source) {
    this.target = target;

    // Each required lookup fails if the root lacks a view with that id or finds one of another
    // type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.doc_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.doc_view_pager, "field 'mViewPager'", ViewPager.class);
    closeView = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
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
    DocSuggestActivity target = this.target;
    // Clearing target on the first unbind is what makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
