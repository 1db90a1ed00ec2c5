package com.garveno.utreeparent.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import b.c.b_2;
import b.c.c_2;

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
        target.mMainTitle = c_2.c(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
        view = c_2.b(source, R.id.iv_right_share, "field 'mIvRightShare' and method 'onViewClicked'");
        target.mIvRightShare = c_2.a(view, R.id.iv_right_share, "field 'mIvRightShare'", ImageView.class);
        rightShareView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mDSWebview = c_2.c(source, R.id.dsBridge_webView, "field 'mDSWebview'", DWebView.class);
        target.naviBar = c_2.c(source, R.id.rl_navi_bar, "field 'naviBar'", RelativeLayout.class);
        view = c_2.b(source, R.id.main_close, "method 'onViewClicked'");
        mainCloseView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HybridWebviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainTitle = null;
        target.mIvRightShare = null;
        target.mDSWebview = null;
        target.naviBar = null;

        rightShareView.setOnClickListener(null);
        rightShareView = null;
        mainCloseView.setOnClickListener(null);
        mainCloseView = null;
    }
}
