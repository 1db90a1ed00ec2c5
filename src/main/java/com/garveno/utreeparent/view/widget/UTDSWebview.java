/*
 * Lets this web view keep horizontal swipes from its parent while passing vertical swipes on. Each
 * touch is inspected before normal dispatch. The two public flags decide, for each direction,
 * whether a horizontal move may still be taken by the parent.
 */
package com.garveno.utreeparent.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import wendu.dsbridge.DWebView;

public class UTDSWebview extends DWebView {

    /**
     * These are raw screen coordinates of the previous event, refreshed on every down and move, so
     * each delta covers one event only.
     */
    public int lastX, lastY;

    public UTDSWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean disallowInterceptOnRight = false;

    public boolean disallowInterceptOnLeft = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下的时候父控件禁止接受触摸的拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = 0, deltaY = 0;
                deltaX += Math.abs(x - lastX);
                deltaY += Math.abs(y - lastY);
                // Ties count as horizontal, and no horizontal change takes the left branch.
                // Example: x from 100 to 120 with y fixed gives deltaX 20 and deltaY 0, a
                // rightward move, so the parent may intercept only if disallowInterceptOnRight is
                // true.
                if (deltaX >= deltaY) {
                    // 水平滑动,禁止父控件拦截。方向在右的时候, 如果需要被拦截，则设置为true
                    // 最终表现为：左右滑动该方法不拦截，而上下滑动则拦截
                    if (x - lastX > 0) {
                        getParent().requestDisallowInterceptTouchEvent(!disallowInterceptOnRight);
                    }  else {
                        getParent().requestDisallowInterceptTouchEvent(!disallowInterceptOnLeft);
                    }
                } else {
                    // 垂直滑动,允许父控件拦截
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastX = x;
                lastY = y;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }
}
