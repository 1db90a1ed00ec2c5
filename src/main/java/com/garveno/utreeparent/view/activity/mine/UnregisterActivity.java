/*
 * Hosts a local HTML page in a DSBridge web view that carries out account cancellation and talks
 * back to the app through methods on this activity. loadWebView, run from onCreate, creates the
 * params map and registers the activity as the page's JavaScript object before loading the page.
 * The page asks for request parameters and the phone number, and calls webViewUnregisterFinish
 * once cancellation is done, which logs the user out and returns to the login screen.
 */
package com.garveno.utreeparent.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import app.callback.JsBridgeActivity;
import app.share.ActivityCollector;
import app.share.StatusBarUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.MessageChatItemDB;
import com.garveno.utreeparent.model.MessageChatListDB;
import com.garveno.utreeparent.view.activity.LoginMainActivity;
import com.garveno.utreeparent.view.widget.UTDSWebview;

import logger.Logger;

import java.util.HashMap;

import wendu.dsbridge.DWebView;

public class UnregisterActivity extends JsBridgeActivity {

  @BindView(R.id.dsbridge_webview)
  public UTDSWebview mDSWebview;

  /**
   * Created in loadWebView before the page loads, so it exists by the time the page calls
   * webViewRequestParams.
   */
  public HashMap params;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_unregister);
    StatusBarUtil.initStatusBar(getWindow());
    ButterKnife.bind(this);
    loadWebView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mDSWebview.destroy();
  }

  @Override
  public String webViewNeedRoute(Object o) {
    return null;
  }

  @Override
  public String webViewShowMessage(Object o) {
    return null;
  }

  @Override
  public String webViewPreviewImage(Object o) {
    return null;
  }

  @Override
  @JavascriptInterface
  public String webViewRequestParams(Object o) {
    Gson gson = new Gson();
    // Repeated calls overwrite the same two keys, so they return the same JSON each time.
    params.put("account", Common.PARENT_INFO.getPhone());
    params.put("method", "ACCOUNT_CANCELLATION_P_");
    return gson.toJson(params);
  }

  @JavascriptInterface
  public String webViewRequestShowPhoneNum(Object Param) {
    return Common.PARENT_INFO.getPhone();
  }


  @JavascriptInterface
  public String webViewUnregisterFinish(Object Param) {
    //退出登录逻辑
    SharedPreferences.Editor editor = getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
    editor.remove("token");
    // commit writes synchronously, so the token is removed before the login screen starts.
    editor.commit();
    //跳转到登录界面
    Intent intent = new Intent(this, LoginMainActivity.class);
    startActivity(intent);
    ActivityCollector.finishAll();
    //清理缓存的聊天信息
    MessageChatListDB.setDbNull();
    MessageChatItemDB.setDbNull();

    return "";
  }



  public final void loadWebView() {
    params = new HashMap();
    String url = "file:android_asset/" +
            "html/unregister/index.html";
    Logger.info("localWebview load -- " + url);
    //开启WebView调试
    DWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    // A null namespace exposes this activity's methods to the page without any prefix.
    mDSWebview.addJavascriptObject(this, null);
    mDSWebview.loadUrl(url);
  }

  @OnClick(R.id.main_close)
  public void onClick(View view) {
    if (view.getId() == R.id.main_close)
      finish();
  }
}
