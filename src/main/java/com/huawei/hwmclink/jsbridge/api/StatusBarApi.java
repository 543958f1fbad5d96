/*
 * Lets web pages adjust the status bar under the "statusBar" name: font darkness and visibility.
 * Both changes apply only when the current activity is a BaseActivity, yet both methods report
 * success in every case.
 */
package com.huawei.hwmclink.jsbridge.api;

import android.app.Activity;
import android.view.WindowManager;
import android.webkit.WebView;

import com.huawei.hwmclink.jsbridge.bridge.Callback;
import com.huawei.hwmclink.jsbridge.bridge.IBridgeImpl;
import com.huawei.hwmclink.jsbridge.view.GalaxyHybridViewController;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;

import org.json.JSONObject;

public class StatusBarApi implements IBridgeImpl {
    private static final String TAG = StatusBarApi.class.getSimpleName();
    public static String RegisterName = "statusBar";

    public static void setFontDark(GalaxyHybridViewController controller, WebView webView, JSONObject args, Callback callback) {
        // A missing flag defaults to dark text.
        boolean isDark = args.optBoolean("isDark",true);
        Activity activity = controller.getCurActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.setFontDark(isDark);
        }
        callback.applySuccess();
    }

    public static void setStatusBarVisible(GalaxyHybridViewController controller, WebView webView, JSONObject args, Callback callback) {
        // Visibility defaults to true, and the dark background is set to its opposite, so hiding
        // the bar turns the background dark.
        boolean visible = args.optBoolean("visible",true);
        Activity activity = controller.getCurActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.setBackgroundDark(!visible);
            baseActivity.setStatusBarVisible(visible);
        }
        // This runs even when the activity is not a BaseActivity, and it only happens on the
        // visible path.
        if (visible) {
            activity.runOnUiThread(() -> activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING));
        }

        callback.applySuccess();
    }

}
