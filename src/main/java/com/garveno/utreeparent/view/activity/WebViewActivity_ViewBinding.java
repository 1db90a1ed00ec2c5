/*
 * Connects WebViewActivity's title and container fields to their views and routes both the close
 * and the share button to doClose, which tells them apart by view id. unbind clears the fields and
 * the listeners.
 */
package com.garveno.utreeparent.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class WebViewActivity_ViewBinding implements Unbinder
{
    public WebViewActivity target;

    /**
     * Kept so unbind can remove the listener this class set on each button.
     */
    public View closeView;
    public View shareView;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target, View source)
    {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'titleTv'", TextView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.webview_fl, "field 'mFrameLayout'", FrameLayout.class);

        View view;
        // The description string appears in the exception thrown when the view is missing.
        view = Utils.findRequiredView(source, R.id.main_close, "method 'doClose'");
        closeView = view;
        // The debouncing listener drops a click that arrives before the previous click has
        // finished, so a double tap does not call doClose twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickView)
            {
                target.doClose(clickView);
            }
        });
        // The share button reuses doClose, so any new button bound to this method needs its own
        // case there.
        view = Utils.findRequiredView(source, R.id.iv_right_share, "method 'doClose'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickView)
            {
                target.doClose(clickView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        WebViewActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.mFrameLayout = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        closeView.setOnClickListener(null);
        closeView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
