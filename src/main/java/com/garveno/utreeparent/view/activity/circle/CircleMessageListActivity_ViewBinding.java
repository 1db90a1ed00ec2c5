/*
 * Connects CircleMessageListActivity's bound fields and click methods to views under the given
 * root, and ButterKnife.bind in the activity is what creates it. The constructor looks up each id,
 * assigns the fields and attaches debounced click listeners that forward to onClick or
 * onViewClicked. A required view that is missing or of the wrong type makes the lookup throw.
 * unbind reverses this by clearing the fields and listeners, and it can run only once.
 */
package com.garveno.utreeparent.view.activity.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.garveno.utreeparent.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CircleMessageListActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind is detected.
     */
    public CircleMessageListActivity target;

    /**
     * Held so that unbind can remove click listeners. Two of these views have no field on the
     * target.
     */
    public View viewClearMessage;
    public View viewClose;
    public View viewCircleBlock;

    @UiThread
    public CircleMessageListActivity_ViewBinding(final CircleMessageListActivity target, View source) {
        this.target = target;

        View view;
        target.mFragmentEmptyIv = Utils.findRequiredViewAsType(source, R.id.fragment_empty_iv, "field 'mFragmentEmptyIv'", ImageView.class);
        target.mFragmentEmptyTv = Utils.findRequiredViewAsType(source, R.id.fragment_empty_tv, "field 'mFragmentEmptyTv'", TextView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mEmptyLayout'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_task_undo, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.task_undo_smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'tvTitle'", TextView.class);
        // The block icon is both a field and a click target, so it is found once, then cast, and
        // that same View gets the listener.
        view = Utils.findRequiredView(source, R.id.iv_circle_block, "field 'ivCircleBlock' and method 'onClick'");
        target.ivCircleBlock = Utils.castView(view, R.id.iv_circle_block, "field 'ivCircleBlock'", ImageView.class);
        viewCircleBlock = view;
        // The debouncing listener drops a repeat tap that arrives right after another one, so a
        // quick double tap does not open the screen or dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_clear_message, "method 'onClick'");
        viewClearMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_close, "method 'onViewClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleMessageListActivity target = this.target;
        // A second call throws instead of silently running on bindings that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFragmentEmptyIv = null;
        target.mFragmentEmptyTv = null;
        target.mEmptyLayout = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.tvTitle = null;
        target.ivCircleBlock = null;

        // The listeners are removed so the views stop holding anonymous listeners that reference
        // the activity.
        viewCircleBlock.setOnClickListener(null);
        viewCircleBlock = null;
        viewClearMessage.setOnClickListener(null);
        viewClearMessage = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
