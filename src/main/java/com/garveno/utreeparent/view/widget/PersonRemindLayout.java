/*
 * Shows a reminder text that hides itself about two seconds later. showRemind sets the text, makes
 * the view visible and starts a Timer that ticks once a second on a background thread. Each tick
 * posts a message to RemindHandler, which counts length down by 1000 on the thread that created
 * the view. Once length drops below zero, the handler stops the timer, hides the view and clears
 * the text. Leaving the window also stops the timer.
 */
package com.garveno.utreeparent.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garveno.utreeparent.R;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 学生情况剩余距离View
 */

public class PersonRemindLayout extends FrameLayout {

    // 文本
    public TextView remindText;
    // handler计时器
    public RemindHandler handler = new RemindHandler(this);
    // 定时器
    public Timer timer;
    // 显示时长
    public long length = 2000l;
    // 定时器任务
    public TimerTask timerTask;

    // 构造
    public PersonRemindLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    // 取消timer
    public void cancelTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // 初始化定时器
    public final void initTimer() {
        // A cancelled Timer or TimerTask cannot be scheduled again, so each showRemind builds a
        // new pair after cancelTimer has dropped the old one.
        length = 2000l;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
    }

    // 初始化view
    public final void initView() {
        View view = inflate(getContext(), R.layout.widget_personal_remind, null);
        remindText = view.findViewById(R.id.personal_remind_tv);
        addView(view);
    }

    /**
     * 展示提醒，约2秒后隐藏
     * @param remind 还需积累的水滴分数
     * @param medalLevel 提醒类型
     */
    public void showRemind(int remind, int medalLevel) {
        // Cancelling first makes a repeated call restart the countdown instead of running two
        // timers.
        cancelTimer();
        initTimer();


        String message;
        // Only levels 0 and 1 put remind into the text, while 2 and every other value show fixed
        // messages.
        switch (medalLevel) {
            case 1:{
                message = "再积累" + remind +"分水滴，\n我就又长大了哦~";
            } break;
            case 0: {
                message = "再积累" + remind +"分水滴，\n我就又升级了哦～";
            } break;
            case 2: {
                message = "主任务已完成，\n可以继续完成勋章任务哦~";
            } break;
            default: message = "本学期的任务已完成~"; break;
        }

        remindText.setText(message);
        setVisibility(View.VISIBLE);
        // The first tick fires at once, so ticks at 0, 1 and 2 seconds take length from 2000 to
        // 1000, then 0, then -1000, and the third tick hides the view.
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void onDetachedFromWindow() {
        cancelTimer();
        super.onDetachedFromWindow();
    }

    /**
     * initTimer resets length to 2000 on each showRemind, so a value set here changes only a
     * countdown already running.
     */
    public void setLength(long length) {
        this.length = length;
    }

    @SuppressLint("HandlerLeak")
    public class RemindHandler extends Handler {

        public WeakReference<PersonRemindLayout> layoutRef;

        public RemindHandler(@NonNull PersonRemindLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            PersonRemindLayout layout = layoutRef.get();
            if (layout == null) {
                return;
            }
            length = length - 1000;

            if (length < 0) {
                cancelTimer();
                setVisibility(View.GONE);
                remindText.setText("");

                length = 2000;
            }
        }
    }

}
