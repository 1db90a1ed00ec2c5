/*
 * Disables the view and counts down 60 seconds in whole-second text, then restores the text it was
 * inflated with. Starting, the aliases, the timer's finish and detaching from the window all end
 * up in stop, which cancels the timer.
 */
package com.garveno.utreeparent.view.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 获取验证码按钮：开始后60秒倒计时，期间不可点击，结束或重置后恢复原文字
 */
public class CountdownButton extends AppCompatTextView {

    public static final long COUNTDOWN_MILLIS = 60_000;

    public CharSequence normalText;
    public CountDownTimer timer;

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is captured once, when the view is built, so stop always brings back the inflated
        // text and overwrites any text set later.
        normalText = getText();
    }

    public void start() {
        // Cancelling first keeps a second start from running two timers that write over the same
        // text.
        stop();
        setEnabled(false);
        timer = new CountDownTimer(COUNTDOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The division rounds up, so 59,001 ms left shows 60s and 1 ms left shows 1s.
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                reset();
            }
        }.start();
    }

    /**
     * 停止倒计时并恢复可点击
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        setEnabled(true);
        setText(normalText);
    }

    public void reset() {
        stop();
    }

    public void startCountdown() {
        start();
    }

    public void stopCountdown() {
        stop();
    }

    public void resetCountdown() {
        reset();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
