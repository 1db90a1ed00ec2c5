/*
 * Activity for the "mine" settings screen: one click handler opens the account, about and opinion
 * screens, clears cached data, logs out, or flips the notification switch. onCreate binds the
 * views and then calls initView, which shows the cache size, sets the about red dot from
 * Common.UN_READ and installs the switch listener. The switch never changes notification state
 * itself. When its new value disagrees with the system's notification setting, its listener opens
 * a system settings page, and onResume resets the switch to the real system state. Clearing the
 * cache and logging out both go through MainConfirmDialog and both reset the two static chat DB
 * holders.
 */
package com.garveno.utreeparent.view.activity.mine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.MessageChatItemDB;
import com.garveno.utreeparent.model.MessageChatListDB;
import com.garveno.utreeparent.model.eventbus.CommonEvent;
import com.garveno.utreeparent.view.activity.BaseActivity;
import com.garveno.utreeparent.view.activity.LoginMainActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;

import app.share.ActivityCollector;
import app.share.CacheUtils;
import app.share.NotificationUtils;
import app.share.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public class MeSettingActivity extends BaseActivity {
    @BindView(R.id.me_setting_notice_switch)
    public Switch mSwitch;

    @BindView(R.id.me_setting_cache_tv)
    public TextView cacheTv;

    @BindView(R.id.about_tab_red)
    public ImageView aboutTabRed;

    /**
     * All seven ids are routed here by the generated binding class, which wraps each in a
     * debouncing listener.
     */
    @OnClick(value = {R.id.main_close, R.id.me_setting_account_ll, R.id.me_setting_notice_ll, R.id.me_setting_cache_ll, R.id.me_setting_logout_btn, R.id.me_setting_about_ll, R.id.me_setting_opinion_ll})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.main_close:
                finish();
                break;

            case R.id.me_setting_account_ll:
                Intent to_account=new Intent(MeSettingActivity.this, MeAccountActivity.class);
                startActivity(to_account);
                break;

            case R.id.me_setting_about_ll:
                Intent intent = new Intent(MeSettingActivity.this, MeAboutActivity.class);
                startActivity(intent);
                break;

            case R.id.me_setting_opinion_ll:
                Intent to_mopinion=new Intent(MeSettingActivity.this, MeOpinionActivity.class);
                startActivity(to_mopinion);
                break;

            case R.id.me_setting_cache_ll:
                // The callback clears the cache, then reads the size again so the label shows the
                // total left afterwards; a failure while reading the size is only printed and
                // leaves the old label text.
                MainConfirmDialog.showWithConfirm(this, "确定要清除所有缓存吗？", "", ()->{
                    CacheUtils.clearCache(MeSettingActivity.this);
                    try {
                        String totalCacheSize = CacheUtils.getTotalCacheSize(getApplicationContext());
                        cacheTv.setText(totalCacheSize);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Both chat DB holders are reset, and a CLEAR_DATA event is posted for any
                    // subscribers that hold chat data.
                    MessageChatListDB.setDbNull();
                    MessageChatItemDB.setDbNull();
                    EventBus.getDefault().post(new CommonEvent(CommonEvent.CLEAR_DATA));
                });
                break;

            case R.id.me_setting_notice_ll:
                // Tapping the row only flips the switch. That fires the listener set in initView,
                // which compares the new value with the system setting and may open system
                // settings.
                mSwitch.setChecked(!mSwitch.isChecked());
                break;

            case R.id.me_setting_logout_btn:
                MainConfirmDialog.showWithConfirm(this, "确定要退出登录吗？", "", ()->{
                    // commit() writes synchronously, so the token is gone from the "user_info"
                    // preferences before the login screen starts and the tracked activities are
                    // finished.
                    SharedPreferences.Editor editor = getSharedPreferences("user_info", MODE_PRIVATE).edit();
                    editor.remove("token");
                    editor.commit();
                    Intent intent3 = new Intent(MeSettingActivity.this, LoginMainActivity.class);
                    startActivity(intent3);
                    ActivityCollector.finishAll();
                    MessageChatListDB.setDbNull();
                    MessageChatItemDB.setDbNull();
                });
                break;

            default:break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_setting);
        StatusBarUtil.setup(getWindow());
        // Binding must come before initView, because initView reads cacheTv, aboutTabRed and
        // mSwitch.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs on return from the system settings page. setChecked fires the listener
        // only when the value changes, and then the value matches the system state, so no settings
        // page is opened.
        boolean b = NotificationUtils.isNotificationEnabled(this);
        mSwitch.setChecked(b);
    }

    public final void initView() {
        try {
            String totalCacheSize = CacheUtils.getTotalCacheSize(getApplicationContext());
            cacheTv.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When UN_READ is null, the red dot keeps the visibility set in the layout.
        if (Common.UN_READ != null) {
            if (Common.UN_READ.isVersionNew()) {
                aboutTabRed.setVisibility(View.VISIBLE);
            } else {
                aboutTabRed.setVisibility(View.INVISIBLE);
            }
        }

        // When the switch disagrees with the system state, open the system page where notifications can be changed
        mSwitch.setOnCheckedChangeListener((buttonView, isChecked)->{
            boolean b = NotificationUtils.isNotificationEnabled(MeSettingActivity.this);
            // The condition is true exactly when isChecked differs from the system state. For
            // example, with notifications off and the switch flipped on, isChecked is true and b
            // is false, so a settings page opens.
            if ((isChecked && !b) || (!isChecked && b)) {
                Intent localIntent = new Intent();
                // The branches are chosen by API level. From 26 up, the app details page opens as
                // a new task. From 21 to 25, the notification settings action opens with package
                // and uid extras. At 19, the app details page opens from a "package:" URI. Every
                // other level goes to the final branch: from 9 up it opens app details as a new
                // task, and at 8 or below it names the InstalledAppDetails class directly.
                if (Build.VERSION.SDK_INT >= 26) {
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                } else if (Build.VERSION.SDK_INT >= 21) {
                    localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    localIntent.putExtra("app_package", getPackageName());
                    localIntent.putExtra("app_uid", getApplicationInfo().uid);
                } else if (Build.VERSION.SDK_INT == 19) {
                    localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    localIntent.setData(Uri.parse("package:" + getPackageName()));
                } else {
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= 9) {
                        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= 8) {
                        localIntent.setAction(Intent.ACTION_VIEW);
                        localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                        localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                    }
                }
                startActivity(localIntent);
            }
        });

    }
}
