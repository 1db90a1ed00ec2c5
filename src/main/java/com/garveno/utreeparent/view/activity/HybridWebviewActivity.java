/*
 * Shows a remote page, given by the "href" extra, in a bridge-enabled web view under a native
 * title bar with share and close buttons. Its @JavascriptInterface methods let the page recolour
 * the bar, hide the title or share button, close the activity, open links or videos, and read the
 * token. Methods that change views post that work to the UI thread. Navigation stays in this view
 * only for the starting page's host; links to any other host open in WebViewActivity. The share
 * button offers three share targets for the starting URL.
 */
package com.garveno.utreeparent.view.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.just.agentweb.WebChromeClient;

import app.share.ShareHelper;
import app.share.StatusBarUtil;
import logger.Logger;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import wendu.dsbridge.DWebView;

public class HybridWebviewActivity extends BaseActivity {
    //标题
    @BindView(R.id.main_title)
    public TextView mMainTitle;
    //分享按钮
    @BindView(R.id.iv_right_share)
    public ImageView mIvRightShare;
    @BindView(R.id.dsBridge_webView)
    public DWebView mDSWebview;
    @BindView(R.id.rl_navi_bar)
    public RelativeLayout naviBar;

    /**
     * The starting URL; it decides which links stay in this view and is the link that gets shared.
     */
    public String href;

    @Override
    public void onBackPressedSupport() {
        if (mDSWebview.canGoBack()) {
            mDSWebview.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @JavascriptInterface
    public String jsCallChangeNaviBarColor(Object msg) {
        // Color.parseColor accepts forms such as "#RRGGBB" and named colours and throws
        // IllegalArgumentException for anything else, which is caught so a bad value is only
        // logged.
        String color = (String) msg;
        Logger.warn("change navi bar color " + color);

        // Bridge calls arrive off the UI thread, so view changes are posted with runOnUiThread.
        runOnUiThread(() -> {
            if (!TextUtils.isEmpty(color)) {
                try {
                    naviBar.setBackgroundColor(Color.parseColor(color));
                    StatusBarUtil.setStatusBarColor(HybridWebviewActivity.this, color);
                } catch (IllegalArgumentException e) {
                    Logger.warn("unsupported navi bar color " + color);
                }
            }
        });

        return "";
    }

    @JavascriptInterface
    public String jsCallTitleViewHidden(Object msg) {
        String isHidden = (String) msg;

        Logger.warn("title view hidder " + isHidden);

        runOnUiThread(() -> {
            // Only the exact string "disable" hides the title, and INVISIBLE keeps its space; any
            // other value, including null, shows it.
            if (TextUtils.equals("disable", isHidden)) {
                mMainTitle.setVisibility(View.INVISIBLE);
            } else {
                mMainTitle.setVisibility(View.VISIBLE);
            }
        });

        return "";
    }

    @JavascriptInterface
    public String jsCallRightBarButton(Object msg) {
        String flag = (String) msg;

        Logger.warn("right share button " + flag);

        runOnUiThread(() -> {
            // Same rule as the title, but GONE removes the button from the layout.
            if (TextUtils.equals("disable", flag)) {
                mIvRightShare.setVisibility(View.GONE);
            } else {
                mIvRightShare.setVisibility(View.VISIBLE);
            }
        });

        return "";
    }

    @JavascriptInterface
    public String webviewCallOnClose(Object msg) {
        finish();
        return "";
    }

    @JavascriptInterface
    public String getOSPlatform(Object msg) {
        return "android";
    }

    //处理web的title
    public WebChromeClient chromeClient = new WebChromeClient() {
        // Copies each page title into the native title bar, replacing the intent's title; the null
        // check skips titles that arrive while the field is not set.
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (mMainTitle != null) {
                mMainTitle.setText(title);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hybrid_webview);
        ButterKnife.bind(this);
        StatusBarUtil.setupStatusBar(getWindow());

        initWebView();
    }

    public final void initWebView() {
        //加载标题数据和 描述信息和跳转链接
        String title = getIntent().getStringExtra("title");
        // Shown until the page reports its own title through chromeClient.
        mMainTitle.setText(title);
        String descp = getIntent().getStringExtra("descp");
        href = getIntent().getStringExtra("href");

        DWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        mDSWebview.addJavascriptObject(this, null);
        mDSWebview.loadUrl(href);
        mDSWebview.setWebChromeClient(chromeClient);

        mDSWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= 21) {
                    // Hosts are compared exactly, so a subdomain of href's host counts as another
                    // site and goes to webViewCallOpenLink.
                    String url = request.getUrl().toString();
                    // 带桥的页面只留在游戏页的站点，别处的链接用普通网页打开
                    if (TextUtils.equals(request.getUrl().getHost(), Uri.parse(href).getHost())) {
                        view.loadUrl(url);
                    } else {
                        webViewCallOpenLink(url);
                    }
                } else {
                    String url = request.toString();
                    view.loadUrl(url);
                }
                // Returning true in every branch means this client, not the WebView, carries out
                // each navigation.
                return true;
            }
        });
    }

    @OnClick({R.id.iv_right_share, R.id.main_close})
    public void onViewClicked(View view) {
        // Both buttons share this handler; share always sends the starting href, not the page
        // currently shown.
        switch (view.getId()) {
            case R.id.iv_right_share:
                showShareDialog(href);
                break;
            case R.id.main_close:
                finish();
                break;
            default:
                break;
        }
    }

    //展示分享选择弹窗
    public final void showShareDialog(final String url) {
        QMUIBottomSheet.BottomGridSheetBuilder builder = new QMUIBottomSheet.BottomGridSheetBuilder(this);
        builder
                .addItem(R.drawable.ic_more_share_wechat, "分享到微信", 0, 0)
                .addItem(R.drawable.ic_more_moment, "分享到朋友圈", 1, 0)
                .addItem(R.drawable.ic_more_weixin_collect, "收藏到微信", 2, 0)
                .setAddCancelBtn(true)
                .setSkinManager(QMUISkinManager.defaultInstance(this))
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
                        // The sheet is closed before sharing starts.
                        dialog.dismiss();
                        // Tags 0, 1 and 2 map to the same share type; shareType stays -1 only for
                        // any other tag.
                        int shareType = -1;
                        ShareHelper helper = new ShareHelper();
                        // Reads back the third addItem argument as an Integer tag.
                        int tag = (Integer) itemView.getTag();
                        switch (tag) {
                            case 0:
                                shareType = 0;
                                break;
                            case 1:
                                shareType = 1;
                                break;
                            case 2: //收藏
                                shareType = 2;
                                break;
                            default:
                                break;
                        }
                        //默认logo
                        Bitmap img = BitmapFactory.decodeResource(getResources(), R.mipmap.utree_logo);
                        // A bundled logo, decoded on each click, is sent as the thumbnail together
                        // with the web view's current title.
                        helper.sendToWeChat(HybridWebviewActivity.this, url, mDSWebview.getTitle(), "星河学园", img, shareType);
                    }
                });
        QMUIBottomSheet dialog = builder.build();
        //显示
        dialog.show();
    }

    @JavascriptInterface
    public String webViewCallOpenLink(Object msg) {
        Intent i = new Intent();
        i.setClass(this, WebViewActivity.class);
        i.putExtra("href", (String) msg);
        startActivity(i);
        return "";
    }

    @JavascriptInterface
    public String webViewRequireToken(Object msg) {
        Logger.info("webViewRequireToken");
        return Common.TOKEN;
    }

    @JavascriptInterface
    public String webViewOpenVideoPlayer(Object msg) {
        Intent i = new Intent();
        i.setClass(this, VideoPreviewActivity.class);
        i.putExtra("path", (String) msg);
        startActivity(i);
        return "";
    }
}
