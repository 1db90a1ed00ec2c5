/*
 * Loads the "href" intent URL full-screen in an AgentWeb view placed in a FrameLayout. WebView
 * settings are tuned for fit-to-screen display, and file access is turned off. URLs containing
 * ".apk" are stopped from loading. The share icon opens a three-item sheet that sends href, the
 * current page title and a thumbnail chosen by reportKind to WeChat. Pause, resume, destroy and
 * key events are forwarded to AgentWeb, and its disk cache is cleared on destroy.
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

import app.share.ShareHelper;
import app.share.StatusBarUtil;

import logger.Logger;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

/**
 * 全屏的webview，用以进行h5加载，可分享当前页面
 */

public class FullscreenWebViewActivity extends AppCompatActivity
{

    @BindView(R.id.webview_full)
    public FrameLayout mFrameLayout;

    /**
     * Created in initWebView during onCreate; the lifecycle and key methods below use it.
     */
    public AgentWeb agentWeb;
    public String href;


    /**
     * From the "reportKind" extra, -1 when absent; only 1, 2 and 3 pick a specific share
     * thumbnail.
     */
    public int reportKind = -1;//报告的类型


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_web_view);

        ButterKnife.bind(this);

        StatusBarUtil.setupActivityStatusBar(this);

        initWebView();
    }

    /**
     * 初始化webview
     */
    public final void initWebView()
    {
        // Null when the extra is missing; it is both loaded and later shared.
        href = getIntent().getStringExtra("href");
        reportKind = getIntent().getIntExtra("reportKind", -1);

        // The client and interceptor fields passed here are set by field initializers, which run
        // at construction, before onCreate.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mFrameLayout, new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setPermissionInterceptor(permissionInterceptor)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//不允许打开其他应用
                .interceptUnkownUrl() //拦截未知的Url
                .createAgentWeb()
                .ready()
                .go(href);

        //start---------------------设置webView优化--------------------------------
        //解析网页，用于渲染h5
        agentWeb.getWebCreator().getWebView().getSettings().setJavaScriptEnabled(true);

        // LOAD_CACHE_ELSE_NETWORK serves cached resources even when expired and uses the network
        // only when nothing is cached.
        agentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //优先使用缓存

        agentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true); //将图片调整到适合WebView的大小

        agentWeb.getWebCreator().getWebView().getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 支持内容重新布局

        agentWeb.getWebCreator().getWebView().getSettings().setLoadsImagesAutomatically(true); //支持自动加载图片

        agentWeb.getWebCreator().getWebView().getSettings().setNeedInitialFocus(false); //调用requestFocus时不为webview设置初始焦点

        agentWeb.getWebCreator().getWebView().getSettings().setUseWideViewPort(true);
        // With a wide viewport, overview mode zooms out so the page width fits the screen.
        agentWeb.getWebCreator().getWebView().getSettings().setLoadWithOverviewMode(true);//自适应屏幕

        agentWeb.getWebCreator().getWebView().getSettings().setBuiltInZoomControls(true);
        agentWeb.getWebCreator().getWebView().getSettings().setSupportZoom(true);

        agentWeb.getWebCreator().getWebView().getSettings().setAllowFileAccess(false);//不允许打开程序私有文件目录
        // File URLs may not read other file URLs or any other origin.
        agentWeb.getWebCreator().getWebView().getSettings().setAllowFileAccessFromFileURLs(false);
        agentWeb.getWebCreator().getWebView().getSettings().setAllowUniversalAccessFromFileURLs(false);
        //end---------------------设置webView优化--------------------------------

    }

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
            // Every navigation URL is logged at error level.
            Logger.error("url:" + url);

            //通过返回true拦截apk下载
            if (url.contains(".apk"))
            {
                // Matches ".apk" anywhere in the URL, including a query such as "?f=a.apk".
                // Returning true keeps the WebView from loading it.
                return true;
            }

            // All other URLs go to AgentWeb's default handling.
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    public WebChromeClient webChromeClient = new WebChromeClient()
    {
        @Override
        public void onReceivedTitle(WebView view, String title)
        {
            // Only delegates to super; the title is not shown anywhere here.
            super.onReceivedTitle(view, title);
        }
    };

    public PermissionInterceptor permissionInterceptor = new PermissionInterceptor()
    {

        /**
         * 记录网页请求的权限，不做拦截
         *
         * @param url          当前页面的url
         * @param permissions  具体的权限
         * @param action       具体的权限组
         * @return  始终为 false
         */
        @Override
        public boolean intercept(String url, String[] permissions, String action)
        {
            Log.i("web", "url:" + url + "  permission:" + permissions + " action:" + action);
            return false;
        }
    };

    @OnClick({R.id.main_close, R.id.iv_right_share})
    public void onClick(View view)
    {
        if (view.getId() == R.id.main_close)
        {
            finish();
        }
        else if (view.getId() == R.id.iv_right_share)
        {
            // Shares the URL given at launch, not the page the user may have navigated to.
            showShareDialog(href);
        }
    }

    /**
     * 提示分享
     *
     * @param href 分享的链接
     */
    public final void showShareDialog(final String href)
    {
        QMUIBottomSheet.BottomGridSheetBuilder builder = new QMUIBottomSheet.BottomGridSheetBuilder(FullscreenWebViewActivity.this);

        // The third argument is the item tag, read back in the click handler: 0, 1 and 2 here.
        builder.addItem(R.drawable.ic_more_share_wechat, "分享到微信", 0, 0);
        builder.addItem(R.drawable.ic_more_moment, "分享到朋友圈", 1, 0);
        builder.addItem(R.drawable.ic_more_weixin_collect, "收藏到微信", 2, 0);
        builder.setAddCancelBtn(true);
        builder.setSkinManager(QMUISkinManager.defaultInstance(FullscreenWebViewActivity.this));

        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener()
        {

            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView)
            {

                dialog.dismiss();


                ShareHelper shareHelper = new ShareHelper();

                int wxScene;

                // Each tag maps to the same number as the WeChat scene; any other tag gives -1.
                switch ((Integer) itemView.getTag())
                {
                    case 0:
                        wxScene = 0;
                        break;

                    case 1:
                        wxScene = 1;
                        break;

                    case 2:
                        wxScene = 2;
                        break;

                    default:
                        wxScene = -1;
                 }


				// A reportKind of 2 selects tag_book_moon; -1 or any unlisted value falls back to
				// the app logo.
				Bitmap shareThumb;

				// 分享预览图片
				switch (reportKind) {

					case 1:

						shareThumb = BitmapFactory.decodeResource(getResources(), R.drawable.tag_book_weekend);
						break;


					case 2:

						shareThumb = BitmapFactory.decodeResource(getResources(), R.drawable.tag_book_moon);
						break;


					case 3:

						shareThumb = BitmapFactory.decodeResource(getResources(), R.drawable.tag_book_term);
						break;

					default:
						shareThumb = BitmapFactory.decodeResource(getResources(), R.mipmap.utree_logo);

						break;

				}



                    // The title comes from the WebView's current page, while the link is the
                    // launch href.
                    shareHelper.sendToWeChat(FullscreenWebViewActivity.this, href, agentWeb
							.getWebCreator().getWebView().getTitle(),
							"更多孩子的在校精彩日常尽在示例应用！", shareThumb, wxScene);

            }
        });
        builder.build().show();
    }

    @Override
    public void onPause()
    {
        // The web view is paused before the activity itself.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy()
    {
        agentWeb.getWebLifeCycle().onDestroy();
        // After AgentWeb is destroyed, its disk cache is cleared along with it.
        AgentWebConfig.clearDiskCache(this);

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // When AgentWeb handles the key, returning true stops it here; otherwise the activity's
        // default handling runs.
        if (agentWeb.handleKeyEvent(keyCode, event))
        {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
