/*
 * A RecyclerView that ignores touches on itself: onTouchEvent skips the list's drag and fling
 * handling and reports each event unhandled, leaving it to parent views.
 */
package com.garveno.utreeparent.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class UnTouchRecyclerView extends RecyclerView {

    public UnTouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
