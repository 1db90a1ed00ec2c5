/*
 * Starts the app. A static block sets the default pull-to-refresh header and footer for every
 * SmartRefreshLayout. onCreate keeps the application context in a static field, adds the
 * delegating log printer, registers the shared WeChat API and registers Mi Push. registerMiPush
 * and subscribeTopics can be called again later. They subscribe each child in Common.CHILDREN_LIST
 * with status 0 or 2 to its school topic, and to its class topic when a class is set.
 */
package com.garveno.utreeparent.application;

import android.app.Application;
import android.content.Context;

import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.bean.Student;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.xiaomi.mipush.sdk.MiPushClient;

import logger.DelegatingLogPrinter;
import logger.Logger;
import widget.bubble.RefreshHeaderView;

/**
 * 应用入口：全局Context、日志输出和微信接口
 */
public class UTreeApplication extends Application {

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    public static final String MIPUSH_APP_ID = "YOUR_MIPUSH_APP_ID";
    public static final String MIPUSH_APP_KEY = "YOUR_MIPUSH_APP_KEY";

    /**
     * Null until onCreate runs; getAppContext returns it as is.
     */
    public static Context appContext;

    /**
     * 微信登录、分享和支付共用的接口
     */
    public static IWXAPI wxApi;

    static {
        // Every refresh layout pulls down the app's own header, and up a footer that loads more
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new RefreshHeaderView(context));
        // Set in a static block, so the defaults exist before any refresh layout is created.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context is kept rather than this, so the static field holds the
        // long-lived context.
        appContext = getApplicationContext();
        Logger.addPrinter(new DelegatingLogPrinter());

        wxApi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true);
        // Registered once here; later logins, shares and payments use the shared wxApi.
        wxApi.registerApp(WECHAT_APP_ID);

        registerMiPush(this);
    }

    /**
     * 注册推送（缺少通知权限时由推送回调打开PermissionActivity，授予后再次调用），
     * 并订阅已绑定孩子的学校(_SP)和班级(_CP)主题
     */
    public static void registerMiPush(Context context) {
        MiPushClient.registerPush(context, MIPUSH_APP_ID, MIPUSH_APP_KEY);
        // Subscribes right after registering, using whatever children list is loaded at that
        // point.
        subscribeTopics(context);
    }

    /**
     * 订阅已绑定孩子的学校(_SP)和班级(_CP)主题；孩子列表加载后也调用
     */
    public static void subscribeTopics(Context context) {
        // An empty children list subscribes nothing; the method is called again once the list
        // loads.
        for (Student student : Common.CHILDREN_LIST.getList()) {
            if (student.getStudentStatus() == 0 || student.getStudentStatus() == 2) {
                // Topic names join the id and suffix, e.g. company 12 gives "12_SP".
                MiPushClient.subscribe(context, student.getCompanyId() + "_SP", null);
                // A child without a class gets only the school topic.
                if (student.getClassDo() != null) {
                    MiPushClient.subscribe(context, student.getClassDo().getClassId() + "_CP", null);
                }
            }
        }
    }
}
