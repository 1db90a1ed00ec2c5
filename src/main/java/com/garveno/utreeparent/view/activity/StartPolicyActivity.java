/*
 * Shows the login/registration reminder dialog each time the activity resumes. When the user
 * confirms, it records in the user_info preferences that the app is no longer on its first open,
 * then opens LoginMainActivity and finishes itself.
 */
package com.garveno.utreeparent.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.StartPolicyRemindListener;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.view.dialog.LoginRegisterRemindDialog;

/**
 * 启动时弹出登录注册提示框，确认后记录已非首次打开并进入登录界面。
 */
public class StartPolicyActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_policy);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the dialog is shown from onResume rather than onCreate, it appears again
        // whenever the activity returns to the foreground before the user confirms.
        LoginRegisterRemindDialog.showWithListener(
                StartPolicyActivity.this,
                () -> {

                    // apply updates the flag in memory at once and writes it to disk in the
                    // background, so navigation does not wait on storage.
                    getSharedPreferences("user_info", 0)
                            .edit()
                            .putBoolean("first_open", false)
                            .apply();
                    //跳转到登录界面
                    navigateToLogin();
                },
                new StartPolicyRemindListener(this));
    }

    public final void navigateToLogin() {
        startActivity(new Intent(StartPolicyActivity.this, LoginMainActivity.class));
        // finish removes this screen, so Back from the login screen does not return to the
        // reminder.
        finish();
    }


}
