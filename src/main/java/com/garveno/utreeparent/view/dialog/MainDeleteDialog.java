/*
 * Shows a delete confirmation as a full-width panel anchored to the bottom of the screen.
 * showWithConfirm stores the listener before show(), and initViews, run from onCreate, inflates
 * and positions the panel. onClick calls the listener only for the dialog_tv view, and a click on
 * either bound view then cancels the dialog.
 */
package com.garveno.utreeparent.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;

/**
 * 类简介: 主页里面的提醒删除的弹窗
 **/
public class MainDeleteDialog extends AlertDialog {
    public Context context;
    public DeleteConfirmListener confirmListener;

    public MainDeleteDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    public static void showWithConfirm(Context context, DeleteConfirmListener confirmListener) {
        MainDeleteDialog dialog = new MainDeleteDialog(context);
        dialog.confirmListener = confirmListener;
        dialog.show();
    }

    public final void initViews() {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_main_delete, null);
        ButterKnife.bind(this, root);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();

            lp.width = dm.widthPixels;
            // Only the width and bottom gravity are set; the height keeps the window's own value.
            lp.gravity = Gravity.BOTTOM;

            window.setAttributes(lp);
        }
    }

    @OnClick({R.id.dialog_cancel, R.id.dialog_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                break;
            case R.id.dialog_tv:
                // There is no null check here, so showWithConfirm needs a non-null listener before
                // dialog_tv can be tapped.
                confirmListener.onClick();
                break;
        }
        // Runs after the listener for the confirm view, and alone for the cancel view.
        cancel();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    public interface DeleteConfirmListener {
        void onClick();
    }
}
