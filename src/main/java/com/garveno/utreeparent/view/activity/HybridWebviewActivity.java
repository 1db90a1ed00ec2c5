package com.garveno.utreeparent.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import logger.f_2;
import e.k.a.p.h_2;
import e.k.a.s.f.b_2;

import wendu.dsbridge.DWebView;

public class HybridWebviewActivity extends BaseActivity {
    //标题
    @BindView
    public TextView mMainTitle;
    //分享按钮
    @BindView
    public ImageView mIvRightShare;
    @BindView
    public DWebView mDSWebview;
    @BindView
    public RelativeLayout naviBar;

    public String href;

    @Override
    public void onBack() {
        if (mDSWebview.canGoBack()) {
            mDSWebview.goBack();
        } else {
            super.onBack();
        }
    }

    @JavascriptInterface
    public String jsCallChangeNaviBarColor(Object msg) {
        String color = (String) msg;
        f_2.f("change navi bar color " + color);

        runOnUiThread(() -> {
            if (!TextUtils.isEmpty(color)) {
                naviBar.setBackgroundColor(Color.parseColor(color));
                StatusBarUtil.setStatusBarColor(HybridWebviewActivity.this, color);
            }
        });

        return "";
    }

    @JavascriptInterface
    public String jsCallTitleViewHidden(Object msg) {
        String isHidden = (String) msg;

        f_2.f("title view hidder " + isHidden);

        runOnUiThread(() -> {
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

        f_2.f("right share button " + flag);

        runOnUiThread(() -> {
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
        mMainTitle.setText(title);
        String descp = getIntent().getStringExtra("descp");
        href = getIntent().getStringExtra("href");

        DWebView.setWebContentsDebuggingEnabled(true);
        mDSWebview.addJavascriptObject(this, null);
        mDSWebview.loadUrl(href);
        mDSWebview.setWebChromeClient(chromeClient);

        mDSWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= 21) {
                    String url = request.getUrl().toString();
                    view.loadUrl(url);
                } else {
                    String url = request.toString();
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    @OnClick
    public void onViewClicked(View view) {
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
        b_2.e_2 builder = new b_2.e_2(this);
        builder
                .m(R.drawable.ic_more_share_wechat, "分享到微信", 0, 0)
                .m(R.drawable.ic_more_moment, "分享到朋友圈", 1, 0)
                .m(R.drawable.ic_more_weixin_collect, "收藏到微信", 2, 0)
                .i(true)
                .k(h_2.h(this))
                .q(new b_2.e_2.c_2() {
                    @Override
                    public void a(b_2 dialog, View itemView) {
                        dialog.dismiss();
                        int shareType = -1;
                        ShareHelper helper = new ShareHelper();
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
                        helper.sendToWeChat(HybridWebviewActivity.this, url, mDSWebview.getTitle(), "星河学园", img, shareType);
                    }
                });
        b_2 dialog = builder.a();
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
        f_2.d("webViewRequireToken");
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
