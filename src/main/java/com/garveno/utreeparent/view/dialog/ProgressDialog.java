/*
 * Shows a modal loading dialog: an optional message under an image that spins with the anim_load
 * animation. The constructor stores the context and message, onCreate builds the view through
 * initView, and show stretches the window to the full screen. The back key is kept from the
 * default handling, so only code can close it.
 */
package com.garveno.utreeparent.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garveno.utreeparent.R;

/**
 * 自定义dialog显示进度
 */
public class ProgressDialog extends AlertDialog {
    public Context context;
    public String message;

    @BindView(R.id.progressbar)
    public ImageView circleView;

    @BindView(R.id.progressbar_tv)
    public TextView remindTv;

    /**
     * msg may be null or empty; initView then hides the text view instead of leaving a blank line
     * under the spinner.
     */
    public ProgressDialog(Context context, String msg) {
        super(context, R.style.NoEnableDialog);
        this.context = context;
        this.message = msg;
    }


    @Override
    public void dismiss() {
        super.dismiss();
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

        View view = LayoutInflater.from(context).inflate(R.layout.widget_progressbar, null);
        ButterKnife.bind(this, view);

        if (TextUtils.isEmpty(message)) {
            remindTv.setVisibility(View.GONE);
        }else
            remindTv.setText(message);

        //顯示進度的動畫效果
        Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_load);
        circleView.startAnimation(rotateAnimation);
        setContentView(view);
    }

    @Override
    public void show() {
        super.show();

        Window window = this.getWindow();

        if (window != null) {
            // -1 is MATCH_PARENT for width and height; it is set after super.show() so the window
            // has already been built by onCreate.
            window.setLayout(-1, -1);
        }
    }
}
