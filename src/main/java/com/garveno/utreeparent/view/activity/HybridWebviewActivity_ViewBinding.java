/*
 * Binds HybridWebviewActivity to its layout. It fills the title, share icon, web view and
 * navigation bar fields, and routes clicks on the share icon and the close view to onViewClicked
 * through debounced listeners. The two clickable views are kept in fields so unbind can remove
 * their listeners after nulling the activity's fields. unbind works once; a second call throws.
 */
package com.garveno.utreeparent.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

import wendu.dsbridge.DWebView;

public class HybridWebviewActivity_ViewBinding implements Unbinder {
    public HybridWebviewActivity target;

    public View rightShareView;

    public View mainCloseView;

    @UiThread
    public HybridWebviewActivity_ViewBinding(final HybridWebviewActivity target, View source) {
        this.target = target;

        View view;
        target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
        // The share icon is both a field and a click source, so it is looked up once as a View and
        // then cast, and the same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.iv_right_share, "field 'mIvRightShare' and method 'onViewClicked'");
        target.mIvRightShare = Utils.castView(view, R.id.iv_right_share, "field 'mIvRightShare'", ImageView.class);
        rightShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mDSWebview = Utils.findRequiredViewAsType(source, R.id.dsBridge_webView, "field 'mDSWebview'", DWebView.class);
        target.naviBar = Utils.findRequiredViewAsType(source, R.id.rl_navi_bar, "field 'naviBar'", RelativeLayout.class);
        // The close view has a click handler but no field, so only this binding holds it.
        view = Utils.findRequiredView(source, R.id.main_close, "method 'onViewClicked'");
        mainCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HybridWebviewActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainTitle = null;
        target.mIvRightShare = null;
        target.mDSWebview = null;
        target.naviBar = null;

        // Clearing the listeners releases the anonymous classes that capture the activity.
        rightShareView.setOnClickListener(null);
        rightShareView = null;
        mainCloseView.setOnClickListener(null);
        mainCloseView = null;
    }
}
