/*
 * Connects a SubscribeRecordActivity to its layout. The constructor fills the activity's list,
 * title and empty-layout fields and forwards debounced clicks on the close view to onClick,
 * keeping that view so unbind can remove the listener. unbind nulls target first, clears the three
 * fields and the listener, and throws if called again.
 */
package com.garveno.utreeparent.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

/**
 * Class: SubscribeRecordActivity_ViewBinding。
 */
public class SubscribeRecordActivity_ViewBinding implements Unbinder {
    public SubscribeRecordActivity target;

    public View mainCloseView;

    @UiThread
    public SubscribeRecordActivity_ViewBinding(final SubscribeRecordActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_recycle, "field 'mRecyclerView'",
            RecyclerView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'titleTv'",
            TextView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.main_empty, "field 'mEmptyLayout'",
            FrameLayout.class);

        View view;
        // The close view has no field in the activity; if it is absent from the layout,
        // findRequiredView throws with this description.
        view = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
        mainCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is passed on so onClick can switch on its id.
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscribeRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.titleTv = null;
        target.mEmptyLayout = null;

        mainCloseView.setOnClickListener(null);
        mainCloseView = null;
    }
}
