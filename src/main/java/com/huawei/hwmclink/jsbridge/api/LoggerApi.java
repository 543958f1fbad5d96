/*
 * Lets web pages write to the app log. v, d, i, w and e each read "tag" and "msg" from the request
 * and forward them to the HCLog method of the same level. Every entry uses LoggerApi's own tag,
 * with the page's tag in brackets before the message. The callback gets success after logging, or
 * applyFail when either key is missing.
 */
package com.huawei.hwmclink.jsbridge.api;

import android.webkit.WebView;

import com.huawei.hwmclink.jsbridge.bridge.Callback;
import com.huawei.hwmclink.jsbridge.bridge.IBridgeImpl;
import com.huawei.hwmclink.jsbridge.view.GalaxyHybridViewController;
import com.huawei.hwmlogger.HCLog;

import org.json.JSONException;
import org.json.JSONObject;

public class LoggerApi implements IBridgeImpl {

    /**
     * All page log entries are filed under this class name; the caller's tag appears only inside
     * the message text.
     */
    private static final String TAG = LoggerApi.class.getSimpleName();

    public static String RegisterName = "logger";

    /**
     * Example: tag "home" with msg "loaded" logs "[home] loaded" at verbose level under TAG.
     */
    public static void v(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject jsonObject,
                         Callback callback) {
        try {
            String tag = jsonObject.getString("tag");
            String msg = jsonObject.getString("msg");
            HCLog.v(TAG, "[" + tag + "] " + msg);
            callback.applySuccess();
        } catch (JSONException e) {
            callback.applyFail(e.toString());
        }
    }

    /**
     * Same flow as v at debug level; a missing key means nothing is logged.
     */
    public static void d(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject jsonObject,
                         Callback callback) {
        try {
            String tag = jsonObject.getString("tag");
            String msg = jsonObject.getString("msg");
            HCLog.d(TAG, "[" + tag + "] " + msg);
            callback.applySuccess();
        } catch (JSONException e) {
            callback.applyFail(e.toString());
        }
    }

    /**
     * Info-level variant; the bracketed page tag keeps entries from different pages apart within
     * the one TAG.
     */
    public static void i(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject jsonObject,
                         Callback callback) {
        try {
            String tag = jsonObject.getString("tag");
            String msg = jsonObject.getString("msg");
            HCLog.i(TAG, "[" + tag + "] " + msg);
            callback.applySuccess();
        } catch (JSONException e) {
            callback.applyFail(e.toString());
        }
    }

    /**
     * Warning-level variant; both keys are still required before anything is written.
     */
    public static void w(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject jsonObject,
                         Callback callback) {
        try {
            String tag = jsonObject.getString("tag");
            String msg = jsonObject.getString("msg");
            HCLog.w(TAG, "[" + tag + "] " + msg);
            callback.applySuccess();
        } catch (JSONException e) {
            callback.applyFail(e.toString());
        }
    }

    /**
     * Error-level variant; a JSONException here is reported to the page, not logged.
     */
    public static void e(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject jsonObject,
                         Callback callback) {
        try {
            String tag = jsonObject.getString("tag");
            String msg = jsonObject.getString("msg");
            HCLog.e(TAG, "[" + tag + "] " + msg);
            callback.applySuccess();
        } catch (JSONException e) {
            callback.applyFail(e.toString());
        }
    }
}
