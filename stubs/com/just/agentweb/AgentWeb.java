/*
 * Stand-in for AgentWeb (com.just.agentweb, not served by any registry here): only the members the app
 * calls. It puts a real android.webkit.WebView into the parent the caller gives, with the caller's
 * WebViewClient and WebChromeClient as the WebView's own clients, a thin progress bar as the default
 * indicator, and the caller's error layout shown over the page when the main frame fails to load
 * (tapping it reloads). Going back, the lifecycle and url loading act on that WebView.
 */
package com.just.agentweb;

import android.app.Activity;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class AgentWeb {

    public enum SecurityType { STRICT_CHECK }

    /** Hands out the WebView the AgentWeb built. */
    public interface WebCreator {
        WebView getWebView();
    }

    /** Forwards the screen's lifecycle to the WebView. */
    public interface WebLifeCycle {
        void onResume();

        void onPause();

        void onDestroy();
    }

    final Activity activity;
    final ViewGroup parent;
    final WebView webView;
    final ProgressBar indicator;
    final PermissionInterceptor permissionInterceptor;
    final int errorLayout;
    final int errorClickId;
    final boolean interceptUnknownUrl;
    View errorView;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    AgentWeb(Builder builder) {
        activity = builder.activity;
        parent = builder.parent;
        permissionInterceptor = builder.permissionInterceptor;
        errorLayout = builder.errorLayout;
        errorClickId = builder.errorClickId;
        interceptUnknownUrl = builder.interceptUnknownUrl;

        webView = new WebView(activity);
        WebViewClient client = builder.webViewClient != null ? builder.webViewClient : new WebViewClient();
        client.agentWeb = this;
        webView.setWebViewClient(client);
        WebChromeClient chromeClient = builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient();
        chromeClient.agentWeb = this;
        webView.setWebChromeClient(chromeClient);
        parent.addView(webView, builder.layoutParams);

        if (builder.useDefaultIndicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setVisibility(View.GONE);
            int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
            parent.addView(indicator, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            indicator = null;
        }
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return this;
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
            }

            @Override
            public void onPause() {
                webView.onPause();
            }

            @Override
            public void onDestroy() {
                webView.stopLoading();
                parent.removeView(webView);
                webView.destroy();
            }
        };
    }

    /** Back goes to the previous page; returns false when there is none. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public boolean back() {
        if (!webView.canGoBack()) {
            return false;
        }
        hideErrorPage();
        webView.goBack();
        return true;
    }

    void showProgress(int progress) {
        if (indicator != null) {
            indicator.setProgress(progress);
            indicator.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
        }
    }

    void showErrorPage() {
        if (errorLayout == -1 || errorLayout == 0) {
            return;
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(errorLayout, parent, false);
            View reload = errorClickId == -1 ? errorView : errorView.findViewById(errorClickId);
            if (reload != null) {
                reload.setOnClickListener(v -> {
                    hideErrorPage();
                    webView.reload();
                });
            }
            parent.addView(errorView);
        }
        errorView.setVisibility(View.VISIBLE);
        errorView.bringToFront();
    }

    void hideErrorPage() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /** The page may use the permissions unless the interceptor takes the request or the app lacks one. */
    boolean allows(String[] permissions, String action) {
        if (permissionInterceptor != null && permissionInterceptor.intercept(webView.getUrl(), permissions, action)) {
            return false;
        }
        for (String permission : permissions) {
            if (activity.checkPermission(permission, Process.myPid(), Process.myUid()) != 0) {
                return false;
            }
        }
        return true;
    }

    public static class Builder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        boolean useDefaultIndicator;
        WebChromeClient webChromeClient;
        WebViewClient webViewClient;
        PermissionInterceptor permissionInterceptor;
        int errorLayout = -1;
        int errorClickId = -1;
        boolean interceptUnknownUrl;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder useDefaultIndicator() {
            useDefaultIndicator = true;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public Builder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public Builder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            this.permissionInterceptor = permissionInterceptor;
            return this;
        }

        /** The layout shown on a load error; a tap on clickViewId (-1: anywhere on it) reloads. */
        public Builder setMainFrameErrorView(int layoutRes, int clickViewId) {
            errorLayout = layoutRes;
            errorClickId = clickViewId;
            return this;
        }

        /** The WebView's own checks apply; the stand-in has nothing more to set. */
        public Builder setSecurityType(SecurityType securityType) {
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            if (ways == DefaultWebClient.OpenOtherPageWays.DISALLOW) {
                interceptUnknownUrl = true;
            }
            return this;
        }

        /** Links with a scheme a WebView can't show are dropped instead of handed to other apps. */
        public Builder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
