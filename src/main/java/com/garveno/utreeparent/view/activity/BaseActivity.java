/*
 * Base for screens: each instance registers with ActivityCollector on create and unregisters on
 * destroy, and subclasses share one tip dialog helper, a shortcut to notification settings and a
 * helper for adding fragments.
 */
package com.garveno.utreeparent.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.Nullable;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import app.share.ActivityCollector;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * 页面基类：登记到ActivityCollector，提供提示框、通知设置和加载Fragment
 */
public class BaseActivity extends SupportActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy; a subclass that skips the super calls breaks
        // that pairing.
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * 成功/失败图标的提示框，2秒后消失
     */
    public void showMessage(String text, boolean success, View anchor) {
        QMUITipDialog dialog = new QMUITipDialog.Builder(this)
                .setIconType(success ? QMUITipDialog.Builder.ICON_TYPE_SUCCESS : QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(text)
                .create();
        dialog.show();
        // anchor must be non-null; the dialog is dismissed through the anchor's postDelayed after
        // 2000 ms.
        anchor.postDelayed(dialog::dismiss, 2000);
    }

    /**
     * showTip, showHint and showError all delegate to showMessage unchanged, so they look
     * identical.
     */
    public void showTip(String text, boolean success, View anchor) {
        showMessage(text, success, anchor);
    }

    public void showHint(String text, boolean success, View anchor) {
        showMessage(text, success, anchor);
    }

    public void showError(String text, boolean success, View anchor) {
        showMessage(text, success, anchor);
    }

    /**
     * 打开本应用的通知设置
     */
    public void openNotificationSettings() {
        Intent intent = new Intent();
        // API 26 and up opens the app's notification page, with the package passed as an extra;
        // older versions open the app details page through a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        startActivity(intent);
    }

    public void addFragment(int containerId, SupportFragment fragment) {
        // Uses commit, which throws IllegalStateException if it is called after the activity has
        // saved its state.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }
}
