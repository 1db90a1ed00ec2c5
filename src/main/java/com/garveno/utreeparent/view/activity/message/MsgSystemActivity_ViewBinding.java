/*
 * Binds MsgSystemActivity for ButterKnife.bind: it stores the title view in mTitleTv and routes
 * clicks on the close button to doClose. unbind nulls the field and removes the listener, and it
 * may be called only once.
 */
package com.garveno.utreeparent.view.activity.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class MsgSystemActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind throws.
     */
    public MsgSystemActivity target;
    public View closeView;

    @UiThread
    public MsgSystemActivity_ViewBinding(final MsgSystemActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mTitleTv'", TextView.class);
        // The close view is looked up without a type check because only its click listener is
        // needed.
        view = Utils.findRequiredView(source, R.id.main_close, "method 'doClose'");
        closeView = view;
        // Repeated quick taps are debounced before doClose runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgSystemActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;

        // Removing the listener ensures the close button no longer refers to the activity.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
