/*
 * Connects CircleExcludeActivity's title, confirm button, empty frame and list fields to their
 * views, and routes the close button to OnClick. The constructor throws if a view is missing or
 * has the wrong type, and unbind clears the fields and the listener.
 */
package com.garveno.utreeparent.view.activity.circle;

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

public class CircleExcludeActivity_ViewBinding implements Unbinder
{
    public CircleExcludeActivity target;

    /**
     * Kept so unbind can detach the listener it set on the close button.
     */
    public View closeView;

    @UiThread
    public CircleExcludeActivity_ViewBinding(CircleExcludeActivity target, View source)
    {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'titleTv'", TextView.class);
        target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.main_confirm_btn, "field 'confirmBtn'", TextView.class);
        target.emptyFl = Utils.findRequiredViewAsType(source, R.id.main_empty, "field 'emptyFl'", FrameLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_recycle, "field 'mRecyclerView'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.main_close, "method 'OnClick'");
        closeView = view;
        // The debouncing listener drops a click that arrives before the previous click has
        // finished, so a double tap does not call OnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickView)
            {
                target.OnClick(clickView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        CircleExcludeActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.confirmBtn = null;
        target.emptyFl = null;
        target.mRecyclerView = null;

        // The listener is removed before the reference is dropped, so the button no longer calls
        // into the activity.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
