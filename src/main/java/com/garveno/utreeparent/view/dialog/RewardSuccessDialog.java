/*
 * Shows a full-screen reward pop-up for a medal unlock, a level-up star or a tree growth, then
 * closes it by itself after a short countdown. showRewardDialog sets rewardType and level before
 * show, because initView, run from onCreate, reads them to pick the image, title and message. A
 * Timer thread sends one message per second to a CountdownHandler, which cancels the dialog when
 * remainingMillis reaches zero. dismiss stops the timer and posts DOC_REWARD_FINISH on the default
 * EventBus so listeners learn the pop-up is gone.
 */
package com.garveno.utreeparent.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.bean.MedalName;
import com.garveno.utreeparent.model.eventbus.DocRelateEvent;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 奖励成功后弹出的效果框
 */
public class RewardSuccessDialog extends AlertDialog {

    //弹框显示的图片
    @BindView(R.id.reward_medal_iv)
    public ImageView mRewardIv;

    //勋章或优树标题
    @BindView(R.id.reward_medal_tv)
    public TextView mRewardTv;
    //弹框提示语句
    @BindView(R.id.reward_tv)
    public TextView mRemindTv;

    @BindView(R.id.reward_light)
    public ImageView mLightIv;

    public Context context;
    //计时器(timer,TimerTask用于控制倒计时)
    public Timer countdownTimer;
    public TimerTask countdownTask;
    public RewardSuccessDialog.CountdownHandler countdownHandler;
    //倒计时数值(毫秒)
    public long remainingMillis = 3000L;


    /**
     * Starts empty so a medal type with no matching name still ends up with a title made of the
     * suffix alone.
     */
    public String title = "";
    public String remindMessage;
    public int rewardType;
    public int level;

    /**
     * @param context 上下文
     * @param type    奖励类型
     * @param level   优树等级
     */
    public static void showRewardDialog(Context context, int type, int level) {
        RewardSuccessDialog rewardSuccessDialog = new RewardSuccessDialog(context);
        rewardSuccessDialog.rewardType = type;
        rewardSuccessDialog.level = level;
        rewardSuccessDialog.show();
    }

    public RewardSuccessDialog(Context context) {
        super(context, R.style.NoEnableDialog);
        this.context = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    public final void initView() {
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_reward_success, null);
        ButterKnife.bind(this, view);
        setContentView(view);

        // Must exist before startCountdown, because cancelTimers, called first inside it, calls
        // removeCallbacksAndMessages on this handler.
        countdownHandler = new CountdownHandler(this.context);

        //背景光效动画
        Animation rotateAnimation = AnimationUtils.loadAnimation(this.context, R.anim.anim_reward);
        mLightIv.startAnimation(rotateAnimation);

        // Names are looked up only for types below 7; the first MedalName with the same type wins,
        // and with no match title stays empty.
        if (Common.MEDAL_NAME_LIST.size() != 0 && rewardType < 7) {
            for (MedalName medalName : Common.MEDAL_NAME_LIST) {
                if (rewardType == medalName.getType()) {
                    title = medalName.getMedalName();
                    break;
                }
            }
        }

        int resId;
        // Types 1 to 6 pick a medal image and append the suffix to the looked-up name; 7 gives the
        // star and "Lv." plus level; every other value, 0 and negatives included, falls to the
        // tree, e.g. type 8 with level 3 gives "Lv.3" and "你的优树长大啦".
        switch (rewardType) {
            case 1:
                resId = R.drawable.main_ic_medal1;
                title += " 勋章";
                remindMessage = "恭喜你解锁成功";
                break;
            case 2:
                resId = R.drawable.main_ic_medal2;
                title += " 勋章";
                remindMessage = "恭喜你解锁成功";
                break;
            case 3:
                resId = R.drawable.main_ic_medal3;
                title += " 勋章";
                remindMessage = "恭喜你解锁成功";
                break;
            case 4:
                resId = R.drawable.main_ic_medal4;
                title += " 勋章";
                remindMessage = "恭喜你解锁成功";
                break;
            case 5:
                resId = R.drawable.main_ic_medal5;
                title += " 勋章";
                remindMessage = "恭喜你解锁成功";
                break;
            case 6:
                resId = R.drawable.main_ic_medal6;
                title += " 勋章";
                remindMessage = "恭喜你解锁成功";
                break;
            case 7:
                resId = R.drawable.doc_reward_star;
                title = "Lv." + level;
                remindMessage = "恭喜你升级啦";
                break;
            default:
                resId = R.drawable.doc_reward_tree;
                title = "Lv." + level;
                remindMessage = "你的优树长大啦";
                break;
        }

        if (!TextUtils.isEmpty(title)) {
            mRewardTv.setText(title);
        }

        if (!TextUtils.isEmpty(remindMessage)) {
            mRemindTv.setText(remindMessage);
        }

        // The image is loaded as a bitmap so its real size is known; the view is sized and filled
        // only in onResourceReady.
        Glide.with(getContext())
                .asBitmap()
                .load(resId)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int originW = resource.getWidth();
                        int originH = resource.getHeight();

                        int destH = RewardSuccessDialog.this.convertDpToPx(68);
                        // Width keeps the bitmap's aspect ratio at a fixed 68 dp height: a 200x100
                        // bitmap at density 2 gives destH 136 and destW 200*136/100 = 272.
                        int destW = originW * destH / originH;

                        // Places the image centred horizontally at the bottom of its parent, 72 dp
                        // above the bottom edge.
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(destW, destH);
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        layoutParams.bottomMargin = RewardSuccessDialog.this.convertDpToPx(72);
                        mRewardIv.setLayoutParams(layoutParams);
                        mRewardIv.setImageBitmap(resource);
                    }
                });

        startCountdown();

        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Converts dp to pixels with the screen density and truncates toward zero: 68 dp at density
     * 2.75 gives 187 px.
     */
    public final int convertDpToPx(int num) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                num,
                this.context.getResources().getDisplayMetrics()
        );
    }

    @Override
    public void dismiss() {
        // Dialog.cancel() also ends here, so the countdown's close stops the timer and posts
        // DOC_REWARD_FINISH like any other close.
        super.dismiss();
        cancelTimers();
        EventBus.getDefault().post(new DocRelateEvent(DocRelateEvent.DOC_REWARD_FINISH));
    }


    @Override
    public void show() {
        super.show();
    }


    /*----------------------------------------------------------------计时器部分-------------------------------------------------------------------*/

    /*
      初始化时间计时器(用于显示倒计时)
     */
    public final void initTimer() {
        // A new Timer and task are built each time, because a cancelled Timer or TimerTask cannot
        // be scheduled again.
        countdownTimer = new Timer();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                // Sent through the handler's queue, so handleMessage runs on the main thread.
                countdownHandler.sendMessage(msg);
            }
        };
    }

    public final void startCountdown() {
        // Clears any earlier timer and queued ticks first, so two timers never lower
        // remainingMillis together.
        cancelTimers();

        initTimer();
        // Zero delay and a one-second period: the first tick runs immediately.
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    public final void cancelTimers() {
        // null removes every pending message and callback on this handler, so ticks already queued
        // do not run after the timer stops.
        countdownHandler.removeCallbacksAndMessages(null);
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }


    /**
     * 倒计时处理器
     */
    public class CountdownHandler extends Handler {
        public WeakReference<Context> contextRef;

        public CountdownHandler(Context context) {
            super();

            // Only a weak reference to the context is held; ticks are ignored once it has been
            // collected.
            contextRef = new WeakReference<>(context);
        }


        @Override
        public void handleMessage(Message msg) {
            Context context = contextRef.get();
            if (context == null) {
                return;
            }

            // From 3000 the ticks give 2000, 1000, then 0, and at 0 cancel() closes the dialog,
            // which through dismiss stops the timer.
            remainingMillis -= 1000;
            if (remainingMillis <= 0) {
                //倒计时结束
                cancel();
                remainingMillis = 3000L;
            }
        }
    }

}
