package com.huawei.hwmclink.jsbridge.api;

import android.webkit.WebView;

import com.huawei.cloudlink.tup.impl.TupIm;
import com.huawei.hwmbiz.login.api.impl.LoginLogicProxy;
import com.huawei.hwmclink.jsbridge.bridge.Callback;
import com.huawei.hwmclink.jsbridge.bridge.IBridgeImpl;
import com.huawei.hwmclink.jsbridge.view.GalaxyHybridViewController;
import com.huawei.hwmfoundation.utils.route.Router;

import org.json.JSONObject;

public class ImApi implements IBridgeImpl {

    public static String RegisterName = "im";

    /**
     * Program IDs compared with the controller's smartProgramID; each is also the marker written
     * into its slot, 0 for im and 1 for contact.
     */
    static String StartWatchServerNotifyKey_CONTACT = "contact";
    static String StartWatchServerNotifyKey_IM = "im";

    public static void openConversation(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {
        // Missing fields become "" and 0 and are appended without encoding. Example: owner "a",
        // chatType 2, serverChatIdStr "x" give
        // "...action=openConversation&owner=a&chatType=2&serverChatIdStr=x".
        String owner = jsonObject.optString("owner");
        int chatType = jsonObject.optInt("chatType");
        String serverChatIdStr = jsonObject.optString("serverChatIdStr");
        StringBuffer actionUrl = new StringBuffer()
                .append("cloudlink://hwmeeting/homePage?action=openConversation&owner=")
                .append(owner).append("&chatType=").append(chatType).append("&serverChatIdStr=")
                .append(serverChatIdStr);
        Router.openUrlClearTop(actionUrl.toString());
        callback.applySuccess();
    }

    public static void createConversation(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {
        Router.openUrlClearTop("cloudlink://hwmeeting/homePage?action=createConversation");
        callback.applySuccess();
    }

    public static void createTeam(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {
        Router.openUrlClearTop("cloudlink://hwmeeting/homePage?action=createTeam");
        callback.applySuccess();
    }

    public static void startWatchServerNotify(GalaxyHybridViewController galaxyAppController, WebView webView,
                                              JSONObject jsonObject, Callback callback) {
        String[] startWatchServerNotifyKey = LoginLogicProxy.getsStartWatchServerNotifyKey();
        String smartProgramID = galaxyAppController.getGHConfigModel().getSmartProgramID();
        // A program ID other than im or contact leaves both slots as they were.
        if (StartWatchServerNotifyKey_IM.equals(smartProgramID)) {
            startWatchServerNotifyKey[0] = StartWatchServerNotifyKey_IM;
        }
        if (StartWatchServerNotifyKey_CONTACT.equals(smartProgramID)) {
            startWatchServerNotifyKey[1] = StartWatchServerNotifyKey_CONTACT;
        }
        // Message dispatch starts only once both the IM and the contact program have asked for it
        if (StartWatchServerNotifyKey_IM.equals(startWatchServerNotifyKey[0]) && StartWatchServerNotifyKey_CONTACT
                .equals(startWatchServerNotifyKey[1])) {

            // Both slots are cleared before dispatch is enabled, so another dispatch needs both
            // programs to register again. Only the call that completes the pair answers its
            // callback; an earlier call gets no reply from this method.
            startWatchServerNotifyKey[0] = "";
            startWatchServerNotifyKey[1] = "";

            // Passes 1 to setdispatchmessage and replies from the stream: applySuccess on a
            // result, or applyFail with the throwable text on error.
            TupIm.getInstance().setdispatchmessage(1).subscribe(tupResult -> {
                callback.applySuccess();
            }, throwable -> {
                callback.applyFail(throwable.toString());
            });
        }
    }
}
