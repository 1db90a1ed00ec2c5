/*
 * Runs LinearLayoutManager's layout pass but catches an IndexOutOfBoundsException thrown from it,
 * logs the message and skips that pass instead of crashing.
 */
package com.garveno.utreeparent.view.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logger.Logger;

/**
 * 列表数据在布局过程中被替换时，RecyclerView可能抛出越界异常，这里忽略该次布局
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only the message is logged. Any other exception type still propagates to the caller.
            Logger.error("onLayoutChildren " + e.getMessage());
        }
    }
}
