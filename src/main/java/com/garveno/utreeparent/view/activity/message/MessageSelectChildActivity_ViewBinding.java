/*
 * Binds the recycler view of MessageSelectChildActivity and routes close and confirm clicks to its
 * onClick. unbind clears these bindings and listeners, and throws if it is called a second time.
 */
package com.garveno.utreeparent.view.activity.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;

public class MessageSelectChildActivity_ViewBinding implements Unbinder {
    public MessageSelectChildActivity target;
    public View closeView;
    public View confirmView;

    @UiThread
    public MessageSelectChildActivity_ViewBinding(MessageSelectChildActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_recycle, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.main_close, "method 'onClick'");
        closeView = view;
        // Debounced, so a quick second tap does not post the selection event twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_confirm_btn, "method 'onClick'");
        confirmView = view;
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
        MessageSelectChildActivity target = this.target;
        // target doubles as the bound flag; it is null after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        // Both listeners are detached before their references are dropped.
        closeView.setOnClickListener(null);
        closeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
