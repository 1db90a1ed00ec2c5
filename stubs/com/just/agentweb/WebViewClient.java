/*
 * Stand-in for AgentWeb's WebViewClient (com.just.agentweb, not served by any registry here): a plain
 * android.webkit.WebViewClient that, inside an AgentWeb, drops links to schemes a WebView can't show when
 * the AgentWeb intercepts them, and shows the AgentWeb's error page when the main frame fails to load.
 */
package com.just.agentweb;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.List;

public class WebViewClient extends android.webkit.WebViewClient {

    static final List<String> WEB_SCHEMES = Arrays.asList("http", "https", "file", "about", "data", "javascript", "blob");

    /** Set by the AgentWeb this client is given to; null when used on a plain WebView. */
    AgentWeb agentWeb;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (agentWeb != null && agentWeb.interceptUnknownUrl) {
            String scheme = request.getUrl().getScheme();
            // true: the WebView does not load it.
            return scheme == null || !WEB_SCHEMES.contains(scheme.toLowerCase());
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (agentWeb != null && request.isForMainFrame()) {
            agentWeb.showErrorPage();
        }
    }
}
