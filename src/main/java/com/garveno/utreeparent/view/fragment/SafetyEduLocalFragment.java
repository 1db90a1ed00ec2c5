/*
 * Shows the safety education page from a local HTML asset in a DSBridge web view and lets that
 * page call back into the fragment. onCreateView binds the web view, and onViewCreated registers
 * this fragment as the bridge object and loads the page. intoArticleDetail opens the article
 * detail screen for a tapped item.
 */
package com.garveno.utreeparent.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.main.callback.WebJsBridge;

import logger.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.view.activity.circle.SafetyArticleDetailActivity;

import java.util.HashMap;

import wendu.dsbridge.DWebView;

/**
 * 安全教育 界面
 */
public class SafetyEduLocalFragment extends WebJsBridge {
    @BindView(R.id.dsbridge_webview)
    public DWebView mDSWebview;

    public Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ds_web_view, null, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroy must come before unbind, since unbind sets mDSWebview to null and this call
        // would then throw.
        mDSWebview.destroy();
        unbinder.unbind();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Remote debugging of web content is turned on only when the app is built as debuggable.
        DWebView.setWebContentsDebuggingEnabled((requireContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // A null namespace exposes the @JavascriptInterface methods below under the bridge's
        // default namespace, so the page calls them by bare name.
        mDSWebview.addJavascriptObject(this, null);//注册到DSBridge
        String path = "file:android_asset/" + "html/safety/index.html";
        mDSWebview.loadUrl(path);
    }

    @Override
    public void refresh() {
        mDSWebview.reload();
    }

    /**
     * 点击item回调
     */
    @JavascriptInterface
    public String intoArticleDetail(Object safeHealthIdStr) {
        // The page must pass a string; any other argument type throws ClassCastException here.
        String safeHealthIdTemp = (String) safeHealthIdStr;
          /*        安全教育 item 点击进入 文章界面     */
        Intent intent = new Intent(getActivity(), SafetyArticleDetailActivity.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("safeHealthId", safeHealthIdTemp);
        // The ID travels inside a HashMap extra, with the same asset path and a route name sent
        // beside it.
        intent.putExtra("requestParams", params);
        intent.putExtra("page", "html/safety/index.html");
        intent.putExtra("route", "safety_detail");
        startActivity(intent);
        // The empty string is the value handed back to the calling script.
        return "";
    }

    /**
     * 点击 h5 回调路由
     *
     * @param params 带“/”的路由地址
     */
    @JavascriptInterface
    public String webViewNeedRoute(Object params) {
        Logger.warn("webViewNeedRoute = ");
        return "";
    }

}
