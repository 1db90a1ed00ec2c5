package com.garveno.utreeparent.application;

import android.app.Application;
import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import logger.DelegatingLogPrinter;
import logger.Logger;
import widget.bubble.RefreshHeaderView;

/**
 * 应用入口：全局Context、日志输出和微信接口
 */
public class UTreeApplication extends Application {

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    public static Context appContext;

    /**
     * 微信登录、分享和支付共用的接口
     */
    public static IWXAPI wxApi;

    static {
        // Every refresh layout pulls down the app's own header, and up a footer that loads more
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new RefreshHeaderView(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Logger.addPrinter(new DelegatingLogPrinter());

        wxApi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true);
        wxApi.registerApp(WECHAT_APP_ID);
    }

    /**
     * 权限授予后注册推送
     */
    public static void registerMiPush(Context context) {
    }
}
