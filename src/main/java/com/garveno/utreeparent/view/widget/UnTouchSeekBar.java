/*
 * A seek bar that touches cannot move: onTouchEvent returns false without calling super, so its
 * progress changes only when set from code.
 */
package com.garveno.utreeparent.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class UnTouchSeekBar extends androidx.appcompat.widget.AppCompatSeekBar {
    public UnTouchSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
