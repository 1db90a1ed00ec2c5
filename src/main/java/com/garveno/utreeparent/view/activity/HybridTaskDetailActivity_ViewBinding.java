/*
 * Binds HybridTaskDetailActivity's web view and upload progress bar from the layout, failing at
 * once if either id is missing or of the wrong type. No click handlers are wired, so unbind only
 * nulls the two fields, and it throws if called twice.
 */
package com.garveno.utreeparent.view.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

import wendu.dsbridge.DWebView;

public class HybridTaskDetailActivity_ViewBinding implements Unbinder {

    public HybridTaskDetailActivity target;

    @UiThread
    public HybridTaskDetailActivity_ViewBinding(HybridTaskDetailActivity target, View source) {
        this.target = target;

        // Both lookups run before onCreate continues, so later code can use the fields without
        // null checks.
        target.mDSWebview = Utils.findRequiredViewAsType(source, R.id.dsBridge_webView, "field 'mDSWebview'", DWebView.class);
        target.uploadProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_task_upload, "field 'uploadProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HybridTaskDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDSWebview = null;
        target.uploadProgressBar = null;
    }
}
