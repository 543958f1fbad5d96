/*
 * Sends the answer to one bridge call back to the page. Each success or failure builds a {code,
 * msg, data} object and posts a javascript: URL calling window.JSBridge.onFinish with the quoted
 * port on the main thread. The web view is held weakly, so a result for a page whose view is gone
 * is dropped.
 */
package com.huawei.hwmclink.jsbridge.bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Answers one call from the page: the result goes to window.JSBridge.onFinish(port, result) with
 * result {"code": 0 | -1, "msg": ..., "data": ...}.
 */
public class Callback {
    /**
     * One handler on the main looper, where the web view is used, shared by all callbacks.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final WeakReference<WebView> webViewRef;

    private final String port;

    public Callback(WebView webView, String port) {
        this.webViewRef = new WeakReference<>(webView);
        this.port = port;
    }

    public String getPort() {
        return port;
    }

    public void applySuccess() {
        applySuccess(null);
    }

    public void applySuccess(Object data) {
        // JSONObject.wrap turns maps and collections into JSON values; null data ends up as JSON
        // null.
        apply(0, "", JSONObject.wrap(data));
    }

    /**
     * data is a JSON text; anything that is not a JSON object is sent as a string.
     */
    public void applyJSONStrSuccess(String data) {
        Object value;
        try {
            value = new JSONObject(data);
        } catch (JSONException | NullPointerException e) {
            // Text such as "[1]" is sent as the string "[1]"; a null data is sent as JSON null.
            value = data;
        }
        apply(0, "", value);
    }

    public void applyFail(String msg) {
        apply(-1, msg, null);
    }

    private void apply(int code, String msg, Object data) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            // A null message becomes "" and null data becomes JSON null, so the page always gets
            // all three keys.
            result.put("msg", msg == null ? "" : msg);
            result.put("data", data == null ? JSONObject.NULL : data);
        } catch (JSONException e) {
            return;
        }
        // quote escapes the port into a JS string, and the window.JSBridge guard makes the script
        // do nothing on a page without the bridge object.
        String script = "javascript:window.JSBridge && window.JSBridge.onFinish(" + JSONObject.quote(port) + ","
                + result + ");";
        MAIN_HANDLER.post(() -> {
            WebView webView = webViewRef.get();
            if (webView != null) {
                webView.loadUrl(script);
            }
        });
    }
}
