/*
 * Stand-in for AgentWeb's AgentWebConfig (com.just.agentweb, not served by any registry here): only
 * clearDiskCache, which empties the app's WebView disk cache.
 */
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

public class AgentWebConfig {

    public static void clearDiskCache(Context context) {
        // The cache is shared by all of the app's WebViews, so a short-lived one can clear it.
        WebView webView = new WebView(context);
        webView.clearCache(true);
        webView.destroy();
    }
}
