/*
 * Handles notification and badge requests from web pages under the "notify" name: showing a
 * message notification, cancelling one by owner, and setting the launcher badge count. Every
 * method reports success right after handing the work to NotifyUtil or HuaweiBadgeUtil.
 */
package com.huawei.hwmclink.jsbridge.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.huawei.hwmbiz.eventbus.BadgeNumState;
import com.huawei.hwmclink.R;
import com.huawei.hwmclink.jsbridge.bridge.Callback;
import com.huawei.hwmclink.jsbridge.bridge.IBridgeImpl;
import com.huawei.hwmclink.jsbridge.view.GalaxyHybridViewController;
import com.huawei.hwmcommonui.utils.NotifyUtil;
import com.huawei.hwmfoundation.utils.HuaweiBadgeUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class NotifyApi implements IBridgeImpl {
    public static final String RegisterName = "notify";

    public static void showMessageNotify(GalaxyHybridViewController controller, WebView webView, JSONObject args, Callback callback) {
            // Defaults are type 0, empty owner, title and text, and display even in the
            // foreground. The page's "content" key becomes the description, and the app launcher
            // icon is used.
            int notifyType = args.optInt("notifyType", 0);
            String owner = args.optString("owner", "");
            String title = args.optString("title", "");
            String description = args.optString("content", "");
            boolean showOnForeground = args.optBoolean("showOnForeground", true);
            NotifyUtil.showMessageNotify(webView.getContext(),notifyType,owner,title,description,showOnForeground,R.mipmap.hwmconf_ic_launcher);
            callback.applySuccess();
    }

    public static void cancelMessageNotify(GalaxyHybridViewController controller, WebView webView, JSONObject args, Callback callback) {
        String owner = args.optString("owner", "");
        // 判空
        if (TextUtils.isEmpty(owner)) {
            callback.applyFail("owner is empty");
            return;
        }

        // 取消通知
        Activity activity = controller.getCurActivity();
        // 必须在主线程调用
        int hashCode = owner.hashCode();
        activity.runOnUiThread(() -> NotifyUtil.cancelMessageNotify(hashCode));
        callback.applySuccess();
    }

    public static void updateBadgeNum(GalaxyHybridViewController controller, WebView webView, JSONObject args, Callback callback) {
            Context context = webView.getContext();
            // A missing count reads as 0. The launcher activity's class name comes from this
            // package's launch intent and is passed on to HuaweiBadgeUtil.
            int badgeNum = args.optInt("badgeNum", 0);
            String className = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                    .getComponent().getClassName();
            HuaweiBadgeUtil.updateBadgeNum(context, badgeNum, className);

            // Posting sticky keeps the latest count available to subscribers that register later.
            EventBus.getDefault().postSticky(new BadgeNumState(badgeNum));
            callback.applySuccess();
    }
}
