package com.garveno.utreeparent.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.LoginResponse;
import com.garveno.utreeparent.model.bean.Unread;
import com.garveno.utreeparent.model.eventbus.CommonEvent;
import com.garveno.utreeparent.model.retrofit.CommonService;
import com.garveno.utreeparent.model.retrofit.LoginRegisterService;

import app.push.PushHelper;
import app.share.ActivityCollector;
import app.share.StatusBarUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import logger.Logger;

/**
 * Splash screen. After a one-second pause it shows the guide on first launch, or else tries to log
 * in again with the saved token.
 */
public class MainStartActivity extends BaseActivity {

    /**
     * 启动页停留时长
     */
    private static final int DEFAULT_DELAY_TIME = 1000;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_start);
        StatusBarUtil.initStatusBar(this.getWindow());

        // Stored once here for other screens to read.
        Common.STATUS_HEIGHT = getStatusBarHeight(this);

    }

    @Override
    public void onResume() {
        super.onResume();

        //判断是否是第一次安装APP
        if(!isFirstOpen()) {
            //不是第一次启动
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    verifyStoredToken();
                }
            }, DEFAULT_DELAY_TIME);
        } else {
            //第一次打开，跳转到引导页
            final Intent intent = new Intent(this,GuideActivity.class);
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    startActivity(intent);
                    finish();
                }
            },DEFAULT_DELAY_TIME);

        }

    }

    /**
     * 判断是否是第一次启动
     * @return true-是，false-不是
     */
    public final boolean isFirstOpen() {
        SharedPreferences sharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // Defaults to true, so a missing key counts as a first launch. This screen never writes
        // the key.
        return sharedPreferences.getBoolean("first_open",true);
    }

    /**
     * 获取状态栏高度
     */
    public final int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looked up by name in the platform's android package.
        int resourceId = resources.getIdentifier("status_bar_height","dimen","android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * sp中有token时用已保存的token重新登录，成功则拉取未读数据并进入主页面，否则进入登录页
     */
    public final void verifyStoredToken() {
        SharedPreferences sharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        // A stored token is sent for refresh whatever its content, even an empty string.
        if(sharedPreferences.contains("token")) {
            String token = sharedPreferences.getString("token", "");
            Call<HttpData<LoginResponse>> call = HttpClient.getInstance().getRetrofit().create(LoginRegisterService.class).refreshToken(token);
            call.enqueue(new Callback<HttpData<LoginResponse>>() {
                @Override
                public void onResponse(Call<HttpData<LoginResponse>> call, Response<HttpData<LoginResponse>> response) {
                    LoginResponse loginResponse = null;
                    // A null body and a null result both lead to the login screen.
                    if(response.body() != null) {
                        loginResponse = response.body().getResult();
                    }
                    if(loginResponse != null) {
                        final LoginResponse resultData = response.body().getResult();
                        // An empty refreshed token also counts as failure.
                        if(!TextUtils.isEmpty(resultData.getToken())) {
                            Common.TOKEN = resultData.getToken();
                            Common.PARENT_INFO = resultData.getParentDo();
                            Common.ALIYUN_HEAD = resultData.getdPath();

                            SharedPreferences.Editor editor = getSharedPreferences("user_info",Context.MODE_PRIVATE).edit();
                            editor.putString("token",Common.TOKEN);
                            // commit writes synchronously, so the new token is saved before
                            // navigation starts.
                            editor.commit();

                            //拉取未读数据
                            checkUnread();

                            // checkUnread returns at once. Its result reaches the main screen
                            // through Common.UN_READ and event 1001, not through this intent.
                            Intent intent = new Intent(MainStartActivity.this,MainActivity.class);
                            PushHelper.attachPushData(MainStartActivity.this , intent);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                            ActivityCollector.finishAll();
                        } else {
                            //转到登陆界面
                            goToLogin();
                        }

                    } else {
                        goToLogin();
                    }
                }

                @Override
                public void onFailure(Call<HttpData<LoginResponse>> call, Throwable t) {
                    Logger.error("error in="+t.getMessage());
                    // A network failure is handled the same as a rejected token.
                    goToLogin();
                }
            });

        } else {
            goToLogin();
        }
    }

    public final void goToLogin() {
        startActivity(new Intent(this,LoginMainActivity.class));
        finish();
        // finish() here is the override below, so the fade is also applied there.
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }

    /**
     * 获取未读消息状态
     */
    public final void checkUnread() {
        Call<HttpData<com.garveno.utreeparent.model.bean.Unread>> call = HttpClient.getInstance().getRetrofit().create(CommonService.class).checkUnread(Common.TOKEN);
        call.enqueue(new Callback<HttpData<com.garveno.utreeparent.model.bean.Unread>>() {
            @Override
            public void onResponse(Call<HttpData<com.garveno.utreeparent.model.bean.Unread>> call, Response<HttpData<com.garveno.utreeparent.model.bean.Unread>> response) {
                // Only code 10000 updates the unread state. Any other response is ignored without
                // notice.
                if(response.body() != null && response.body().getCode() == 10000) {
                    Unread unread = response.body().getResult();

                    Common.UN_READ.setCircleUnread(unread.isCircleUnread());
                    Common.UN_READ.setContactUnread(unread.getContactUnread());
                    Common.UN_READ.setNoticeUnread(unread.getNoticeUnread());
                    Common.UN_READ.setSchoolMsgUnread(unread.getSchoolMsgUnread());
                    Common.UN_READ.setStudentTaskUnread(unread.getStudentTaskUnread());
                    Common.UN_READ.setSystemUnread(unread.getSystemUnread());
                    // Posted only after all six fields are set, so subscribers read a complete
                    // state.
                    EventBus.getDefault().post(new CommonEvent(CommonEvent.UN_READ_NUM_CHANGE));
                }
            }

            @Override
            public void onFailure(Call<HttpData<Unread>> call, Throwable t) {
                Logger.error("error in "+t.getMessage());
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit from this screen fades, including those started from timer tasks.
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }
}
