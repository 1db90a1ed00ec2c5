/*
 * A ViewPager that ignores all touch input, so pages change only through setCurrentItem, and that
 * moves pages vertically through a custom transformer instead of sliding them sideways.
 */
package com.garveno.utreeparent.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 无滑动的ViewPager
 */

public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPager();
    }

    public final void initPager() {
        setPageTransformer(true, new StackPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this one-argument overload is forced to jump without animation; callers of
        // setCurrentItem(int, boolean) still choose for themselves.
        super.setCurrentItem(item, false); //表示切换页面的时候没有切换效果
    }

    // 不可滑动
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    // 弹出动画
    public class StackPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(@NonNull View page, float position) {
            if (position < -1) {
                page.setAlpha(0);
            } else if (position <= 1) {
                page.setAlpha(1);
                // The X offset cancels the pager's own sideways slide and leaves only a vertical
                // move: at position 0.5, a 1080 by 1920 page shifts by -540 horizontally and 960
                // vertically.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            } else {
                page.setAlpha(0);
            }
        }
    }
}
