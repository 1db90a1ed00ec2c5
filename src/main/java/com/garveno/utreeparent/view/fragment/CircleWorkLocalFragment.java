/*
 * Hosts a local HTML gallery page in a DSBridge webview and exposes itself to that page's
 * JavaScript. onCreateView inflates and binds the webview. onViewCreated subscribes to EventBus,
 * registers this object as the bridge and loads the page, and onDestroy tears those down again.
 * The page calls galleryTabChange to report its current tab, which sets the webview's edge flags,
 * and intoGalleryDetail to open a native detail screen.
 */
package com.garveno.utreeparent.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garveno.utreeparent.R;
import com.garveno.utreeparent.model.eventbus.CommonEvent;
import com.garveno.utreeparent.view.activity.circle.GalleryDetailActivity;
import com.garveno.utreeparent.view.widget.UTDSWebview;

import app.main.callback.WebJsBridge;
import logger.Logger;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wendu.dsbridge.DWebView;

public class CircleWorkLocalFragment extends WebJsBridge {

    @BindView(R.id.dsbridge_webview)
    public UTDSWebview mDSWebview;

    public Unbinder unbinder;
    /**
     * Zero-based tab index last parsed from the page's "name" value; only galleryTabChange writes
     * it.
     */
    public int tabIndex;
    public Gson gson = new Gson();

    /**
     * Expects msg as a JSON object string whose values are strings, e.g.
     * {"name":"2","title":"...","tabLength":"3"}. A msg that is not a String fails the cast, and a
     * non-numeric name throws NumberFormatException.
     */
    @JavascriptInterface
    public String galleryTabChange(Object msg) {
        Logger.info("galleryTabChange param = " + msg);
        final Type mapType = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> paramsMap = gson.fromJson((String) msg, mapType);
        String name = paramsMap.get("name");
        String title = paramsMap.get("title");
        String tabLength = paramsMap.get("tabLength");

        Logger.info("disPatchTouchViewPager name = " + name + ", title = " + title);

        tabIndex = Integer.parseInt(name);
        // With tabLength "3" and name "2", tab 2 is the last, so the left flag becomes true; with
        // name "0" it becomes false. When tabLength is missing or empty, the left flag keeps its
        // previous value.
        if (!TextUtils.isEmpty(tabLength)) {
            int tabCount = Integer.parseInt(tabLength);
            mDSWebview.disallowInterceptOnLeft = tabIndex == tabCount - 1;
        }

        // Always recomputed: true only on the first tab, e.g. name "0".
        mDSWebview.disallowInterceptOnRight = tabIndex == 0;
        return "";
    }

    @JavascriptInterface
    public String webViewNeedRoute(Object object) {
        Logger.warn("webViewNeedRoute = ");
        return "";
    }

    /**
     * The page passes the gallery item's id as a string. It is forwarded under the key "usId"
     * inside the requestParams map, together with the page path and route that the detail activity
     * is to load.
     */
    @JavascriptInterface
    public String intoGalleryDetail(Object id) {
        String usId = (String) id;
        Intent intent = new Intent(getActivity(), GalleryDetailActivity.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("usId", usId);
        intent.putExtra("requestParams", map);
        intent.putExtra("page", "html/gallery/index.html");
        intent.putExtra("route", "gallery_detail");
        startActivity(intent);

        return "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCommonEvent(CommonEvent event) {
    }

    @Override
    public void refresh() {
        mDSWebview.reload();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ds_scroll_web_view, null, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The webview is destroyed before unbind, because unbinding sets mDSWebview to null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mDSWebview.destroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        // Remote debugging of web content is turned on only when the app's manifest marks it
        // debuggable.
        DWebView.setWebContentsDebuggingEnabled((requireContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        //设置JsBridge
        mDSWebview.addJavascriptObject(this, null);
        // The bridge object is added before loadUrl so the page's scripts can reach these methods
        // from the start. The null namespace lets the page call them by their bare names.
        String POST_DYNAMIC_LOAD = "file:android_asset/" + "html/gallery/index.html";
        mDSWebview.loadUrl(POST_DYNAMIC_LOAD);
    }
}
