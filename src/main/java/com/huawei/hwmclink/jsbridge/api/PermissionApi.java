/*
 * Checks and requests runtime permissions for web pages under the "permission" name. The
 * permission is named by the page's "type" string, which is passed unchanged to PermissionUtil.
 * Checking answers synchronously, while requesting runs on the UI thread and answers only from the
 * grant listener.
 */
package com.huawei.hwmclink.jsbridge.api;

import android.app.Activity;
import android.webkit.WebView;

import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.hwmclink.jsbridge.bridge.Callback;
import com.huawei.hwmclink.jsbridge.bridge.IBridgeImpl;
import com.huawei.hwmclink.jsbridge.view.GalaxyHybridViewController;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmlogger.HCLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PermissionApi implements IBridgeImpl {
    private static final String TAG = PermissionApi.class.getSimpleName();
    public static String RegisterName = "permission";

    public static void isHavePermission(GalaxyHybridViewController controller, WebView webView, JSONObject args, Callback callback) {
        String type = args.optString("type", "");
        // A missing "type" becomes "" and is still passed on. The reply has the shape
        // {"isHavePermission": true|false}.
        boolean result = PermissionUtil.hasPermission(type);

        Map<String, Object> data = new HashMap<>();
        data.put("isHavePermission", result);
        callback.applySuccess(data);
    }

    public static void requestPermission(GalaxyHybridViewController controller, WebView webView, JSONObject args, Callback callback) {
        String permissionType = args.optString("type", "");
        Activity activity = controller.getCurActivity();
        // The request uses request code 0, and the activity is read again from the controller when
        // the posted code runs. On denial only the type is logged and the callback gets no reply.
        activity.runOnUiThread(()->PermissionUtil.requestPermission(controller.getCurActivity(), permissionType, 0, new CLPPermissionGrentListener() {
            @Override
            public void onGrant() {
                callback.applySuccess();
            }
            @Override
            public void onDeny() {
                HCLog.i(TAG, "deny permission: " + permissionType);
            }
        }));
    }
}
