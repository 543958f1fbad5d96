/*
 * Holds one image bridge handler, load, whose body is empty: it reads nothing from the request and
 * invokes no callback.
 */
package com.huawei.hwmclink.jsbridge.api;

import android.webkit.WebView;

import com.huawei.hwmclink.jsbridge.bridge.Callback;
import com.huawei.hwmclink.jsbridge.bridge.IBridgeImpl;
import com.huawei.hwmclink.jsbridge.view.GalaxyHybridViewController;

import org.json.JSONObject;

public class ImageApi implements IBridgeImpl {

    public static String RegisterName = "image";

    public static void load(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject jsonObject,
                            Callback callback) {
    }
}
