/*
 * Shows a small popup with highlighted reward points that closes itself after a few seconds.
 * showWithPoints sets rewardPoints before show(), because setupViews reads it, and setupViews runs
 * from onCreate during the first show. The constructor starts autoDismissTask, which checks the
 * time against startTime once a second. dismiss stops that checking and posts a finish event on
 * EventBus.
 */
package com.garveno.utreeparent.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.model.eventbus.DocRelateEvent;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class DocRewardSuccessDialog extends AlertDialog {
    public Context context;
    /**
     * -1 means no points were passed, and it selects the fixed "+2分" text below.
     */
    public int rewardPoints = -1;
    public Date startTime;
    public Handler handler;

    @BindView(R.id.doc_bubble_reward_tv)
    public TextView tv;

    public DocRewardSuccessDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
        this.handler = new Handler();
        this.startTime = new Date(System.currentTimeMillis());
        // Runs the first check at once; startTime is already set because the task reads it.
        handler.post(autoDismissTask);
    }

    /**
     * 自动消失任务
     */
    public Runnable autoDismissTask = new Runnable() {
        @Override
        public void run() {
            Date currentTime = new Date(System.currentTimeMillis());
            // Checks fall at about 0, 1000, 2000 and 3000 ms. The elapsed time first exceeds 2000
            // ms at the 2000 or the 3000 ms check, so the popup stays up for two to three seconds.
            if (currentTime.getTime() - startTime.getTime() > 2000) {
                cancel();
            } else {
                handler.postDelayed(autoDismissTask, 1000L);
            }
        }
    };

    public static void showWithPoints(Context context, int rewardPoints) {
        DocRewardSuccessDialog dialog = new DocRewardSuccessDialog(context);
        dialog.rewardPoints = rewardPoints;
        dialog.show();
    }

    public final void setupViews() {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_classroom_reward_success, null);
        ButterKnife.bind(this, root);
        setContentView(root);
        SpannableStringBuilder ssb;
        if (rewardPoints != -1) {
            // With rewardPoints 15 the text is the 13-character phrase plus "+15分", so the span
            // below colors indices 13 to 15, which is "+15".
            ssb = new SpannableStringBuilder("家中的好孩子，父母的好助手+" + rewardPoints + "分");
        }
        else {
            ssb = new SpannableStringBuilder("家中的好孩子，父母的好助手+2分");
        }

        // Color from index 13 (the '+') up to, but not including, the final "分", which is "+2"
        // in the fallback text.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#F8A21A")), 13, ssb.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ssb);

        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.DialogAnim);
            WindowManager.LayoutParams lp = window.getAttributes();
            // dp values are scaled by screen density: at density 2.0 the window becomes 424 by 364
            // px.
            lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 212, context.getResources().getDisplayMetrics());
            lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 182, context.getResources().getDisplayMetrics());
            window.setAttributes(lp);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stops a pending check from calling cancel() again once the dialog is gone.
        handler.removeCallbacks(autoDismissTask);
        EventBus.getDefault().post(new DocRelateEvent(DocRelateEvent.DOC_REWARD_FINISH));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }


}
