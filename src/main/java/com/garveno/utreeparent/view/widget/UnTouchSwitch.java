/*
 * A switch that ignores touches: onTouchEvent never calls super, so taps neither toggle nor drag
 * it, though setChecked still works.
 */
package com.garveno.utreeparent.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Switch;

public class UnTouchSwitch extends Switch {


    public UnTouchSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
