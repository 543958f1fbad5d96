/*
 * Caches one GHWebView per smart program id in a static map. Getting an id creates and stores a
 * view the first time, and removing an id drops the view and destroys it. Both methods lock on the
 * class, so concurrent lookups and inserts do not race.
 */
package com.huawei.hwmclink.jsbridge.view.webview;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one web view per smart program, so reopening a program reuses its page.
 */
public class GHWebViewFactory {
    private static final Map<String, GHWebView> WEB_VIEWS = new HashMap<>();

    private GHWebViewFactory() {
    }

    public static synchronized GHWebView getWebViewInstance(Context context, String smartProgramId) {
        GHWebView webView = WEB_VIEWS.get(smartProgramId);
        if (webView == null) {
            // The context is used only when the view is first created. Later calls for the same id
            // return the cached view whatever context they pass.
            webView = new GHWebView(context);
            WEB_VIEWS.put(smartProgramId, webView);
        }
        return webView;
    }

    public static synchronized void removeWebViewInstance(String smartProgramId) {
        GHWebView webView = WEB_VIEWS.remove(smartProgramId);
        if (webView != null) {
            webView.destroy();
        }
    }
}
