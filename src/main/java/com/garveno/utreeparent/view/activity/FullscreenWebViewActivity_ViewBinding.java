/*
 * Connects a FullscreenWebViewActivity to its inflated layout. The constructor fills the
 * activity's frame layout field and wires two clickable views so that clicks go to the activity's
 * onClick through debounced listeners. It keeps both views so unbind can detach their listeners.
 * unbind clears the activity's field and the listeners, and works only once.
 */
package com.garveno.utreeparent.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class FullscreenWebViewActivity_ViewBinding implements Unbinder {

    public FullscreenWebViewActivity target;

    /**
     * Held only so unbind can remove the listener that captures the activity.
     */
    public View mainCloseView;

    public View rightShareView;

    @UiThread
    public FullscreenWebViewActivity_ViewBinding(final FullscreenWebViewActivity target, View source) {
        this.target = target;

        View view;
        // Throws at bind time if the layout has no view with this id or it is not a FrameLayout,
        // rather than failing later on first use.
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_fullscreen_webview, "field 'mFrameLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
        mainCloseView = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right_share, "method 'onClick'");
        rightShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FullscreenWebViewActivity target = this.target;
        // target doubles as the bound flag: the first call sets it to null, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFrameLayout = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views
        // stop holding the activity.
        mainCloseView.setOnClickListener(null);
        mainCloseView = null;
        rightShareView.setOnClickListener(null);
        rightShareView = null;
    }
}
