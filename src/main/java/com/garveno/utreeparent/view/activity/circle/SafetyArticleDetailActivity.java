/*
 * Shows a bundled HTML asset in a DSBridge DWebView, lets the page's JavaScript call this
 * activity's annotated methods, and handles full-screen video and sharing. onCreate binds the
 * views and calls initWebView. initWebView copies the intent's request parameters and route into
 * fields that later bridge calls, such as webViewNeedRoute and webviewNeedSafeHeadlthId, read
 * back. Any navigation the page asks for is handed to an external ACTION_VIEW intent.
 * VideoChromeClient moves the player's full-screen view into mFullScreenVideoView and records it
 * in fullScreenView. Back presses go through onHideCustomView, so orientation, visibility and the
 * status bar are restored in one place.
 */
package com.garveno.utreeparent.view.activity.circle;

import android.content.pm.ApplicationInfo;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;

import app.share.ShareHelper;
import app.share.StatusBarUtil;
import app.callback.JsBridgeActivity;
import logger.Logger;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.HashMap;

import wendu.dsbridge.DWebView;

public class SafetyArticleDetailActivity extends JsBridgeActivity {

    @BindView(R.id.dsbridge_webview)
    public DWebView mDSWebview;
    @BindView(R.id.main_title)
    public TextView titleTv;

    /**
     * Copy of the intent's requestParams map; webviewNeedSafeHeadlthId reads its safeHealthId
     * entry.
     */
    public HashMap params;
    /**
     * Route from the intent, handed to the page by webViewNeedRoute, where null or empty becomes
     * an empty string.
     */
    public String route;
    public String pageUrl;

    /**
     * Non-null exactly while a full-screen video view is attached; isFullScreen and
     * onHideCustomView both test it.
     */
    public View fullScreenView;
    /**
     * Tracks only what the orientation button last requested, not whether video is actually in
     * full screen.
     */
    public Boolean isFullScreenEnabled = false;
    /**
     * Saved in onShowCustomView and invoked by onHideCustomView so the WebView can restore its
     * inline player.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    public VideoChromeClient chromeClient;
    @BindView(R.id.web_video_view)
    public RelativeLayout mFullScreenVideoView;

    /**
     * Back first leaves full-screen video if it is showing; otherwise the page is replaced with
     * about:blank before the activity finishes.
     */
    @Override
    public void onBackPressedSupport() {
        if (isFullScreen()) {
            //退出全屏
            exitFullScreen();
            Logger.warn("退出 全屏");
            return;
        }
        mDSWebview.loadUrl("about:blank");
        finish();
    }

    @OnClick({R.id.main_close, R.id.iv_gallery_more, R.id.iv_change_orientation})
    public void onClick(View view) {
        if (view.getId() == R.id.main_close) {
            finish();
        } else if (view.getId() == R.id.iv_gallery_more) {
            // The share dialog takes the title currently shown and the safeHealthId from params;
            // the empty-string argument is not read.
            showShareDialog(titleTv.getText().toString(), webviewNeedSafeHeadlthId(""));
        } else if (view.getId() == R.id.iv_change_orientation) {
            // Alternates portrait and landscape, e.g. the first press with the flag false requests
            // landscape and sets the flag to true.
            if (isFullScreenEnabled) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            isFullScreenEnabled = !isFullScreenEnabled;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_article_detail);
        StatusBarUtil.applyStatusBar(getWindow());
        // Views must be bound before initWebView, which uses mDSWebview and titleTv.
        ButterKnife.bind(this);
        initWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDSWebview.destroy();
    }

    public void exitFullScreen() {
        // Goes through the chrome client so the teardown steps are shared with the WebView's own
        // exit request; if no video view is shown, the call does nothing.
        chromeClient.onHideCustomView();
    }

    public boolean isFullScreen() {
        if (fullScreenView != null) {
            return true;
        }
        return false;
    }

    public final void initWebView() {
        params = new HashMap();
        // The intent must carry requestParams as a HashMap; its entries are copied into this
        // activity's own map.
        HashMap tmp = (HashMap) getIntent().getSerializableExtra("requestParams");
        params.putAll(tmp);
        // The page extra is a path under the app's assets, e.g. a page of x/index.html loads
        // file:android_asset/x/index.html.
        pageUrl = "file:android_asset/" + getIntent().getStringExtra("page");
        route = getIntent().getStringExtra("route");


        // WebView contents can be inspected remotely only when the app is built debuggable.
        DWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // A null namespace registers this activity's @JavascriptInterface methods under DSBridge's
        // default namespace, so the page calls them by bare name.
        mDSWebview.addJavascriptObject(this, null);
        mDSWebview.loadUrl(pageUrl);

        titleTv.setText("安全教育");

        mDSWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            // Every navigation request is opened by an external activity through ACTION_VIEW with
            // the BROWSABLE category, and true is returned, so the WebView itself never loads it;
            // non-http schemes are also logged.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                try {
                    //如果是http的完整路径
                    if (request.getUrl().toString().startsWith("http:") || request.getUrl().toString().startsWith("https:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(intent);
                    } else { //如果不是http打开跳转
                        Logger.warn("request url = " + request.getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(intent);
                    }
                    return true;
                } catch (Exception e) {
                    Logger.error("exception " + e.getMessage());
                    return true;
                }
            }
        });
        // Kept in a field so exitFullScreen can reach its onHideCustomView.
        chromeClient = new VideoChromeClient();
        mDSWebview.setWebChromeClient(chromeClient);
    }

    /**
     * Builds a bottom grid sheet with three items tagged 0, 1 and 2, plus a cancel button; the tag
     * of the tapped item is passed to ShareHelper as the share target.
     */
    public final void showShareDialog(String title, String safeHealthId) {
        QMUIBottomSheet.BottomGridSheetBuilder builder = new QMUIBottomSheet.BottomGridSheetBuilder(this);
        builder.addItem(R.drawable.ic_more_share_wechat, "分享到微信", 0, 0);
        builder.addItem(R.drawable.ic_more_moment, "分享到朋友圈", 1, 0);
        builder.addItem(R.drawable.ic_more_weixin_collect, "收藏到微信", 2, 0);
        builder.setAddCancelBtn(true);
        builder.setSkinManager(QMUISkinManager.defaultInstance(this));
        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog1, View itemView) {
                dialog1.dismiss();
                // A tag of 5 only dismisses the sheet; any other tag is forwarded. The cast
                // assumes every tapped item carries an Integer tag.
                if (((Integer) (itemView.getTag())) == 5) return;
                new ShareHelper().shareSafetyArticle(SafetyArticleDetailActivity.this, safeHealthId, title, (Integer) itemView.getTag());
            }
        });
        builder.build().show();
    }

    @JavascriptInterface
    @Override
    public String webViewNeedRoute(Object msg) {
        Logger.warn("webViewNeedRoute = " + route);
        // A missing route becomes an empty string, so JavaScript never receives null here.
        return TextUtils.isEmpty(route) ? "" : route;
    }

    @Override
    public String webViewRequestParams(Object msg) {
        return null;
    }

    @Override
    public String webViewShowMessage(Object msg) {
        return null;
    }

    @JavascriptInterface
    public String webviewNeedLoadUrl(Object msg) {
        // msg must be a String URL; it is loaded as given, and an empty string is the bridge
        // reply.
        mDSWebview.loadUrl((String) msg);
        return "";
    }

    @Override
    public String webViewPreviewImage(Object msg) {
        return null;
    }

    @JavascriptInterface
    public String webviewNeedSafeHeadlthId(Object msg) {
        // Returns null when the intent's map had no safeHealthId; msg is not read.
        return (String) params.get("safeHealthId");
    }

    @JavascriptInterface
    public String webviewRequestSetTitle(Object msg) {
        String title = (String) msg;
        Logger.warn("webViewRequestSetTitle " + title);
        // Bridge methods run on a background thread rather than the UI thread, so the TextView
        // update is posted to the UI thread; a null or empty title leaves the current one.
        runOnUiThread(() -> {
            if (!TextUtils.isEmpty(title)) {
                titleTv.setText(title);
            }
        });
        return "";
    }

    /**
     * Supplies the video poster and loading view, and moves the player's full-screen view between
     * the WebView and mFullScreenVideoView.
     */
    public class VideoChromeClient extends WebChromeClient {
        public Bitmap defaultVideoPoster;
        public View videoLoadingView;

        public VideoChromeClient() {
        }

        /*Bitmap默认的视频播放海报*/
        @Override
        public Bitmap getDefaultVideoPoster() {
            // The poster bitmap is decoded on the first call and reused afterwards.
            if (defaultVideoPoster == null) {
                defaultVideoPoster = BitmapFactory.decodeResource(SafetyArticleDetailActivity.this.getResources(), R.drawable.picture_icon_video_play);
            }
            Logger.warn("getDefaultVideoPoster 视频加载添加默认图标");
            return defaultVideoPoster;

        }

        /*视频加载过程中的View*/
        @Override
        public View getVideoLoadingProgressView() {
            if (videoLoadingView == null) {
                LayoutInflater inflater = LayoutInflater.from(SafetyArticleDetailActivity.this);
            }
            Logger.warn("getVideoLoadingProgressView 视频加载时进程loading");
            return videoLoadingView;
        }

        /*WebView视图隐藏时调用*/
        @Override
        public void onHideCustomView() {
            // Returns early when nothing is in full screen, so a second call does nothing.
            if (fullScreenView == null) return;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            fullScreenView.setVisibility(View.GONE);
            mFullScreenVideoView.removeView(fullScreenView);
            // Clearing fullScreenView makes isFullScreen false again, so the next back press
            // finishes the activity.
            fullScreenView = null;
            mFullScreenVideoView.setVisibility(View.GONE);
            // Tells the WebView its custom view is gone so inline playback can resume.
            customViewCallback.onCustomViewHidden();
            mDSWebview.setVisibility(View.VISIBLE);
            // Reapplies the normal status bar that enterFullScreenMode replaced.
            StatusBarUtil.applyStatusBar(getWindow());
        }

        /*WebView视图显示时调用的全屏播放事件*/
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mDSWebview.setVisibility(View.GONE);
            // A second custom view is refused by signalling its callback at once, although
            // orientation and WebView visibility have already been changed above.
            if (fullScreenView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mFullScreenVideoView.addView(view);
            fullScreenView = view;
            // Stored so onHideCustomView can signal it later.
            customViewCallback = callback;
            mFullScreenVideoView.setVisibility(View.VISIBLE);
            StatusBarUtil.enterFullScreenMode(SafetyArticleDetailActivity.this);
        }

        /*WebView显示标题时调用*/
        @Override
        public void onReceivedTitle(WebView view, String title) {
        }
    }

}
