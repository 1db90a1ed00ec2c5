/*
 * Wires a ReportCenterActivity to its inflated layout: the constructor looks up the tab layout and
 * view pager into the activity's fields and routes clicks on the close view to onViewClicked. It
 * keeps that view so unbind can detach its listener; unbind clears the activity's view fields and
 * the listener, and may run only once per binding.
 */
package com.garveno.utreeparent.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.garveno.utreeparent.R;

/**
 * Class: ReportCenterActivity_ViewBinding。
 */
public class ReportCenterActivity_ViewBinding implements Unbinder {
    public ReportCenterActivity target;

    public View mainCloseView;

    @UiThread
    public ReportCenterActivity_ViewBinding(final ReportCenterActivity target, View source) {
        this.target = target;

        target.mReportTabLayout = Utils.findRequiredViewAsType(source, R.id.report_tab_layout, "field 'mReportTabLayout'",
            TabLayout.class);
        target.mReportViewPager = Utils.findRequiredViewAsType(source, R.id.report_view_pager, "field 'mReportViewPager'",
            ViewPager.class);

        View view;
        // findRequiredView throws an exception whose message includes this description if the
        // layout has no main_close view.
        view = Utils.findRequiredView(source, R.id.main_close, "method 'onViewClicked'");
        mainCloseView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap reaches onViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportCenterActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mReportTabLayout = null;
        target.mReportViewPager = null;

        mainCloseView.setOnClickListener(null);
        mainCloseView = null;
    }
}
