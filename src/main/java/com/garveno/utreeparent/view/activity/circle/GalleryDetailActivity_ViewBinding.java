/*
 * Attaches GalleryDetailActivity's DWebView field and sends debounced taps on the close and more
 * views to its onClick, which tells them apart by id. unbind clears the field and both listeners,
 * and it throws if run a second time.
 */
package com.garveno.utreeparent.view.activity.circle;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

import wendu.dsbridge.DWebView;

public class GalleryDetailActivity_ViewBinding implements Unbinder {
    public GalleryDetailActivity target;

    public View viewClose;
    public View viewMore;

    @UiThread
    public GalleryDetailActivity_ViewBinding(final GalleryDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mDSWebview = Utils.findRequiredViewAsType(source, R.id.dsbridge_webview, "field 'mDSWebview'", DWebView.class);
        // Both views forward to the same onClick, so each listener passes v and lets the activity
        // compare view ids.
        view = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_gallery_more, "method 'onClick'");
        viewMore = view;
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
        GalleryDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDSWebview = null;

        // The listeners are removed so the views no longer reference the activity through them.
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
    }
}
