/*
 * Records user-tracking data through CommonUtil's UT functions under the "ut" name: single tracks
 * with addUserTrack, and timed events started and finished by name with startEvent and
 * finishEvent. Each native call returns an int: 0 is treated as success, and any other code is
 * logged and sent to the page as the failure text.
 */
package com.huawei.hwmclink.jsbridge.api;

import android.webkit.WebView;

import com.huawei.hwmclink.jsbridge.bridge.Callback;
import com.huawei.hwmclink.jsbridge.bridge.IBridgeImpl;
import com.huawei.hwmclink.jsbridge.view.GalaxyHybridViewController;
import com.huawei.hwmlogger.HCLog;

import commonutil.CommonUtil;
import commonutil.HwmUtilSpecialParam;

import org.json.JSONObject;

public class UTApi implements IBridgeImpl {
    private static final String TAG = UTApi.class.getSimpleName();

    public static String RegisterName = "ut";

    public static void addUserTrack(GalaxyHybridViewController controller, WebView webView, JSONObject args, Callback callback) {
        // "eventId" defaults to "2", and missing arg strings become "". The optional "args" object
        // is forwarded as JSON text only when present.
        String eventId = args.optString("eventId", "2");
        String arg1 = args.optString("arg1");
        String arg2 = args.optString("arg2");
        String arg3 = args.optString("arg3");
        JSONObject arr = args.optJSONObject("args");

        HwmUtilSpecialParam utInfo = new HwmUtilSpecialParam();
        utInfo.setEventId(eventId);
        utInfo.setArg1(arg1);
        utInfo.setArg2(arg2);
        utInfo.setArg3(arg3);
        if (arr != null) {
            utInfo.setArgs(arr.toString());
        }

        int result = CommonUtil.getInst().UTAddUserTrack(utInfo);
        if (result == 0) {
            callback.applySuccess();
        } else {
            HCLog.e(TAG, "applet addUserTrack failed. error code:" + result);
            // The code itself becomes the message, so -1 is reported as "-1".
            callback.applyFail(result + "");
        }
    }

    public static void startEvent(GalaxyHybridViewController controller, WebView webView, JSONObject args, Callback callback) {
        // The event name comes from the "index" key and is passed with its Java char count. A
        // missing name is sent as "" with length 0.
        String eventName = args.optString("index");
        int intRet = CommonUtil.getInst().UTStartEvent(eventName, eventName.length());
        if (intRet == 0) {
            callback.applySuccess();
        } else {
            HCLog.e(TAG, "applet startEvent failed. error code:" + intRet);
            callback.applyFail(intRet + "");
        }
    }

    public static void finishEvent(GalaxyHybridViewController controller, WebView webView, JSONObject args, Callback callback) {
        // The same "index" key ties this finish to the matching startEvent. Unlike addUserTrack,
        // no arg3 is sent.
        String eventName = args.optString("index");
        String eventId = args.optString("eventId", "2");
        String arg1 = args.optString("arg1");
        String arg2 = args.optString("arg2");
        JSONObject arr = args.optJSONObject("args");

        HwmUtilSpecialParam utInfo = new HwmUtilSpecialParam();
        utInfo.setEventId(eventId);
        utInfo.setArg1(arg1);
        utInfo.setArg2(arg2);
        if (arr != null) {
            utInfo.setArgs(arr.toString());
        }

        int result = CommonUtil.getInst().UTFinishEvent(eventName, eventName.length(), utInfo);
        if (result == 0) {
            callback.applySuccess();
        } else {
            HCLog.e(TAG,"applet finishEvent failed. error code:" + result);
            callback.applyFail(result + "");
        }
    }
}
