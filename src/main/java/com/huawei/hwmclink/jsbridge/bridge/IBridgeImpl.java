package com.huawei.hwmclink.jsbridge.bridge;

/**
 * Marks a class whose public static methods
 * (GalaxyHybridViewController, WebView, JSONObject, Callback) can be called from a web page.
 */
public interface IBridgeImpl {
}
