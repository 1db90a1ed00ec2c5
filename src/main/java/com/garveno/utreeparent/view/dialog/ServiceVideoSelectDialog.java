/*
 * Shows a bottom sheet with two video options and a cancel entry. showDialog stores the two
 * listeners before show; onCreate inflates the layout, binds the click handler and stretches the
 * window to the screen width at the bottom. A tap on either option calls its listener and then
 * closes the dialog, while the cancel entry only closes it.
 */
package com.garveno.utreeparent.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;

/**
 * 客服-发送视频的dialog
 */
public class ServiceVideoSelectDialog extends AlertDialog {

    public Context context;
    /**
     * Both must be non-null by the time an option is tapped, since onClick calls them directly.
     */
    public Option1Listener option1Listener;
    public Option2Listener option2Listener;

    public ServiceVideoSelectDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    public static void showDialog(Context context, Option1Listener listener1, Option2Listener listener2) {
        ServiceVideoSelectDialog videoSelectDialog = new ServiceVideoSelectDialog(context);
        videoSelectDialog.option1Listener = listener1;
        videoSelectDialog.option2Listener = listener2;

        videoSelectDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_service_select_video, null);
        ButterKnife.bind(this, view);

        setContentView(view);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Full screen width in pixels; the height is left to the layout.
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
    }

    @OnClick({R.id.dialog_service_tv_cancel, R.id.dialog_service_tv1, R.id.dialog_service_tv2})
    public void onClick(View v) {
        // The cancel ID has no case, so it goes straight to cancel() with no listener called; for
        // the options the listener runs before the dialog closes.
        switch (v.getId()) {
            case R.id.dialog_service_tv1:
                option1Listener.onClick();
                break;

            case R.id.dialog_service_tv2:
                option2Listener.onClick();
                break;
        }

        cancel();
    }

    /**
     * 第一个选项的监听器
     */
    public interface Option1Listener {
        void onClick();
    }

    /**
     * 第二个选项的监听器
     */
    public interface Option2Listener {
        void onClick();
    }

}
