/*
 * Lets web pages change the hosting screen under the "navigator" name: setting the title through
 * the controller, and switching full-screen mode by posting a sticky IsFullScreenState event. Both
 * methods report success right after acting.
 */
package com.huawei.hwmclink.jsbridge.api;

import android.webkit.WebView;

import com.huawei.hwmclink.eventbus.IsFullScreenState;
import com.huawei.hwmclink.jsbridge.bridge.Callback;
import com.huawei.hwmclink.jsbridge.bridge.IBridgeImpl;
import com.huawei.hwmclink.jsbridge.view.GalaxyHybridViewController;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class NavigatorApi implements IBridgeImpl {
    public static String RegisterName = "navigator";

    public static void setTitle(GalaxyHybridViewController controller, WebView webView, JSONObject args, Callback callback) {
        String title = args.optString("title");
        controller.setTitle(title);
        callback.applySuccess();
    }

    public static void setFullScreen(GalaxyHybridViewController controller, WebView webView, JSONObject args, Callback callback) {
        // A missing flag reads as false. Posting sticky means subscribers that register later
        // still receive the latest state, which is tagged with the current page's smart program
        // ID.
        boolean isFullScreen = args.optBoolean("isFullScreen");
        EventBus.getDefault().postSticky(new IsFullScreenState(isFullScreen,controller.getGHConfigModel().getSmartProgramID()));
        callback.applySuccess();
    }

}
