/*
 * Shows the web page from the "href" extra inside an AgentWeb view, under a title bar that first
 * shows the "title" extra and then the page's own title. initWebView must run after
 * setContentView, because it binds the views that AgentWeb is attached to. The three client
 * objects are fields handed to AgentWeb, and the lifecycle and key callbacks are forwarded to it.
 * The close button steps back through page history before finishing, and the share button opens a
 * share sheet built from url, description and the current page title.
 */
package com.garveno.utreeparent.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.util.Arrays;

import app.share.ShareHelper;
import app.share.StatusBarUtil;
import logger.Logger;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

public class WebViewActivity extends AppCompatActivity
{
    /**
     * Read from the "descp" extra and used only as the share text.
     */
    public String description;
    /**
     * Holds the "href" extra; it is both loaded and shared, so sharing always sends this first URL
     * even after the user has navigated elsewhere.
     */
    public String url;
    public AgentWeb agentWeb;
    @BindView(R.id.main_title)
    public TextView titleTv;
    @BindView(R.id.webview_fl)
    public FrameLayout mFrameLayout;

    public WebViewClient webViewClient = new WebViewClient()
    {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            Logger.info("Info", "BaseWebActivity onPageStarted");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            String url = request.getUrl().toString();
            Logger.error("url:" + url);
            // 拦截apk链接 返回true
            if (url.contains(".apk"))
            {
                return true;
            }

            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    public WebChromeClient webChromeClient = new WebChromeClient()
    {
        @Override
        public void onReceivedTitle(WebView view, String title)
        {
            super.onReceivedTitle(view, title);
            // Replaces the intent title with the page title each time one arrives.
            if (titleTv != null)
            {
                titleTv.setText(title);
            }
        }
    };

    // 权限拦截器
    public PermissionInterceptor permissionInterceptor = new PermissionInterceptor()
    {
        @Override
        public boolean intercept(String url, String[] permissions, String action)
        {
            // Only logs the request; returning false lets AgentWeb carry on with its normal
            // permission handling.
            Log.i("web", "url:" + url + "  permission:" + Arrays.toString(permissions) + " action:" + action);
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        StatusBarUtil.setTransparent(getWindow());

        initWebView();
    }

    public final void initWebView()
    {
        // Binding must come first, because titleTv and mFrameLayout are used just below.
        ButterKnife.bind(this);

        titleTv.setText(getIntent().getStringExtra("title"));
        description = getIntent().getStringExtra("descp");
        url = getIntent().getStringExtra("href");

        // The -1, -1 layout params are MATCH_PARENT in both directions. go(url) starts the load
        // here, before the WebSettings calls that follow.
        agentWeb = AgentWeb
                .with(this)
                .setAgentWebParent(mFrameLayout, new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setPermissionInterceptor(permissionInterceptor)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//不允许打开其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(url);

        // 打开webview javascript
        agentWeb.getWebCreator().getWebView().getSettings().setJavaScriptEnabled(true);
        // 优先使用缓存，没有缓存时从网络加载
        agentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 使用广泛视图
        agentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);
        // 转换为单列显示
        agentWeb.getWebCreator().getWebView().getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 加载图片资源
        agentWeb.getWebCreator().getWebView().getSettings().setLoadsImagesAutomatically(true);
        // 不需要初始焦点
        agentWeb.getWebCreator().getWebView().getSettings().setNeedInitialFocus(false);
        // 设置支持自适应屏幕方式
        agentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);
        // 缩放至屏幕大小
        agentWeb.getWebCreator().getWebView().getSettings().setLoadWithOverviewMode(true);
        // 使用内置缩放控件
        agentWeb.getWebCreator().getWebView().getSettings().setBuiltInZoomControls(true);
        // 设置可以支持缩放
        agentWeb.getWebCreator().getWebView().getSettings().setSupportZoom(true);

        // 禁止访问文件
        agentWeb.getWebCreator().getWebView().getSettings().setAllowFileAccess(false);
        agentWeb.getWebCreator().getWebView().getSettings().setAllowFileAccessFromFileURLs(false);
        agentWeb.getWebCreator().getWebView().getSettings().setAllowUniversalAccessFromFileURLs(false);
    }

    /**
     * 分享到微信
     *
     * @param url 分享的链接
     */
    public final void showShareDialog(final String url)
    {
        // The third addItem argument becomes each cell's tag; onClick reads it back through
        // getTag.
        QMUIBottomSheet.BottomGridSheetBuilder builder = new QMUIBottomSheet.BottomGridSheetBuilder(this)
                .addItem(R.drawable.ic_more_share_wechat, "分享到微信", 0, 0)
                .addItem(R.drawable.ic_more_moment, "分享到朋友圈", 1, 0)
                .addItem(R.drawable.ic_more_weixin_collect, "收藏到微信", 2, 0)
                .setAddCancelBtn(true)
                .setSkinManager(QMUISkinManager.defaultInstance(this))
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener()
                {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View view)
                    {
                        dialog.dismiss();
                        ShareHelper shareHelper = new ShareHelper();
                        int type;
                        // Tags 0, 1 and 2 map straight to the same share type, and -1 covers any
                        // other tag.
                        switch ((int) view.getTag())
                        {
                            // 分享类型：分享到微信、分享到朋友圈与收藏到微信
                            case 0:
                                type = 0;
                                break;
                            case 1:
                                type = 1;
                                break;
                            case 2:
                                type = 2;
                                break;
                            default:
                                type = -1;
                                break;
                        }
                        // The app logo is decoded on each click and used as the share thumbnail;
                        // the title is read from the WebView at click time, so it is the current
                        // page's title.
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.utree_logo);
                        shareHelper.sendToWeChat(WebViewActivity.this,
                                url, agentWeb.getWebCreator().getWebView().getTitle(),
                                description, bmp, type);
                    }
                });

        builder.build().show();
    }

    @Override
    public void onResume()
    {
        // Each lifecycle callback is forwarded to AgentWeb before the matching super call.
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onPause()
    {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        agentWeb.getWebLifeCycle().onDestroy();
        // AgentWeb's disk cache is cleared on every destroy, so the cache-first mode set in
        // initWebView only helps while this activity is open.
        AgentWebConfig.clearDiskCache(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // AgentWeb gets the key first, so the back key goes back in page history while there is
        // any.
        if (agentWeb.handleKeyEvent(keyCode, event))
        {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.main_close, R.id.iv_right_share})
    public void doClose(View view)
    {
        switch (view.getId())
        {
            case R.id.main_close:
                // back() returns false when there is no page history left; only then does the
                // activity close.
                if (!agentWeb.back())
                {
                    finish();
                }
                break;
            case R.id.iv_right_share:
                showShareDialog(url);
                break;
        }
    }
}
