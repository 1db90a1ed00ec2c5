/*
 * A general confirm popup for the main screens, with a title, optional reminder text and confirm
 * and cancel buttons. Each show* factory fills a different set of fields before show(). initViews,
 * run from onCreate, applies only the non-empty ones over the layout defaults. Both buttons go
 * through cancel(), which either logs the user out when logoutOnCancel is set or calls
 * finishListener, so every route that reaches cancel() runs that logic.
 */
package com.garveno.utreeparent.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.model.MessageChatItemDB;
import com.garveno.utreeparent.model.MessageChatListDB;
import com.garveno.utreeparent.view.activity.LoginMainActivity;

import app.share.ActivityCollector;

/**
 * 类简介: 主页里的各种提醒的弹窗
 **/
public class MainConfirmDialog extends AlertDialog {
    public Context context;
    public String title;
    public String remindText;
    public String confirmText;
    public ConfirmListener confirmListener;
    public FinishListener finishListener;
    /**
     * When true, closing the dialog clears the saved token and returns to the login screen instead
     * of calling finishListener.
     */
    public boolean logoutOnCancel = false;
    @BindView(R.id.main_dialog_confirm_title)
    public TextView titleTv;
    @BindView(R.id.main_dialog_confirm_remind)
    public TextView remindTv;
    @BindView(R.id.main_dialog_confirm_btn)
    public TextView confirmTv;

    public MainConfirmDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    public static void showWithFinish(Context context, String title, FinishListener finishListener) {
        MainConfirmDialog dialog = new MainConfirmDialog(context);
        dialog.title = title;
        dialog.finishListener = finishListener;
        dialog.show();
    }

    /**
     * Sets no listeners, so both buttons only close the dialog.
     */
    public static void showWithRemind(Context context, String title, String remindText) {
        MainConfirmDialog dialog = new MainConfirmDialog(context);
        dialog.title = title;
        dialog.remindText = remindText;
        dialog.show();
    }

    public static void showWithConfirm(Context context, String title, String remindText, ConfirmListener confirmListener) {
        MainConfirmDialog dialog = new MainConfirmDialog(context);
        dialog.title = title;
        dialog.remindText = remindText;
        dialog.confirmListener = confirmListener;
        dialog.show();
    }

    /**
     * The only factory that sets both listeners and a custom confirm label; it sets no reminder
     * text.
     */
    public static void showWithAllActions(Context context, String title, String confirmBtnText, ConfirmListener confirmListener, FinishListener finishListener) {
        MainConfirmDialog dialog = new MainConfirmDialog(context);
        dialog.title = title;
        dialog.confirmText = confirmBtnText;
        dialog.confirmListener = confirmListener;
        dialog.finishListener = finishListener;
        dialog.show();
    }

    public static void showWithConfirmText(Context context, String title, String remindText, String confirmBtnText, ConfirmListener confirmListener) {
        MainConfirmDialog dialog = new MainConfirmDialog(context);
        dialog.title = title;
        dialog.remindText = remindText;
        dialog.confirmText = confirmBtnText;
        dialog.confirmListener = confirmListener;
        dialog.show();
    }

    /**
     * When logoutOnCancel is true, every way of closing this dialog triggers the logout path, the
     * confirm button included.
     */
    public static void showLogout(Context context, String title, boolean logoutOnCancel) {
        MainConfirmDialog confirmDialog = new MainConfirmDialog(context);
        confirmDialog.title = title;
        confirmDialog.logoutOnCancel = logoutOnCancel;
        confirmDialog.show();
    }

    public final void initViews() {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_main_confirm, null);
        ButterKnife.bind(this, root);
        setContentView(root);

        // An empty or null value keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmTv.setText(confirmText);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        if (!TextUtils.isEmpty(remindText)) {
            remindTv.setText(remindText);
        } else {
            // GONE rather than INVISIBLE, so a missing reminder takes no space in the 161 dp tall
            // window.
            remindTv.setVisibility(View.GONE);
        }

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();

            // A fixed size in dp scaled by density, for example 508 by 322 px at density 2.0.
            lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 254, context.getResources().getDisplayMetrics());
            lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 161, context.getResources().getDisplayMetrics());

            window.setAttributes(lp);
        }
    }

    @OnClick({R.id.main_dialog_confirm_btn, R.id.main_dialog_cancel_btn})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.main_dialog_cancel_btn:
                cancel();
                break;
            case R.id.main_dialog_confirm_btn:
                // cancel() runs first, so finishListener.finish() is called before
                // confirmListener.onClick(). When logoutOnCancel is set, the logout starts before
                // the listener runs.
                cancel();
                if (confirmListener != null) {
                    confirmListener.onClick();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void cancel() {
        // Back presses and outside touches also reach this override through Dialog.cancel(), as
        // well as the two buttons.
        super.cancel();
        if (logoutOnCancel){
            SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.remove("token");
            // commit writes synchronously, so the token is already removed before the login screen
            // starts.
            editor.commit();
            Intent intent = new Intent(context, LoginMainActivity.class);
            context.startActivity(intent);
            ActivityCollector.finishAll();
            MessageChatListDB.setDbNull();
            MessageChatItemDB.setDbNull();
        } else {
            if (finishListener != null) {
                finishListener.finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * Called from doClick's confirm branch after the dialog has been cancelled.
     */
    public interface ConfirmListener {
        void onClick();
    }

    /**
     * Called from cancel() only when logoutOnCancel is false.
     */
    public interface FinishListener {
        void finish();
    }
}
