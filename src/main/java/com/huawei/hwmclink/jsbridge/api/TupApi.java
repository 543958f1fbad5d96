/*
 * Forwards commands from web pages to TupManager under the "tup" name, and hands out values from
 * Sno.buildSno.
 */
package com.huawei.hwmclink.jsbridge.api;

import android.webkit.WebView;

import com.huawei.cloudlink.tup.TupManager;
import com.huawei.cloudlink.tup.model.Sno;
import com.huawei.hwmclink.jsbridge.bridge.Callback;
import com.huawei.hwmclink.jsbridge.bridge.IBridgeImpl;
import com.huawei.hwmclink.jsbridge.view.GalaxyHybridViewController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TupApi implements IBridgeImpl {
    public static String RegisterName = "tup";

    public static void sendCMD(GalaxyHybridViewController controller, WebView webView, JSONObject args, Callback callback) {
        // "cmdKey" and a "cmd" object with int fields "cmd" and "sno" are all required, and any
        // missing or mistyped field ends in the JSONException branch. The whole cmd object is also
        // forwarded as text, tagged with the current page's smart program ID.
        try {
            String param_app_id = controller.getGHConfigModel().getSmartProgramID();
            int cmdKey = args.getInt("cmdKey");
            JSONObject cmdObject = args.getJSONObject("cmd");
            int cmd = cmdObject.getInt("cmd");
            int sno = cmdObject.getInt("sno");
            TupManager.getInstance().sendCmdForJs(cmd, sno, param_app_id, cmdKey, cmdObject.toString());
            // Success only means the command was handed to TupManager.
            callback.applySuccess();
        } catch (JSONException e) {
            callback.applyFail(e.toString());
        }
    }

    /**
     * All arguments are ignored, and the reply has the shape {"sno": value}.
     */
    public static void buildSno(GalaxyHybridViewController controller, WebView webView, JSONObject args, Callback callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("sno", Sno.buildSno());
        callback.applySuccess(data);
    }
}
