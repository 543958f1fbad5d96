/*
 * Bridge handlers for contact head portraits that forward to HWMBizSdk's head-portrait API. They
 * answer the callback asynchronously from the returned stream's success or error consumer.
 * downloadHeadPortrait fetches one portrait by uuid and replies with the model's own JSON string.
 * getAllHeadportrait gathers every returned model into a single object holding a count and the
 * details.
 */
package com.huawei.hwmclink.jsbridge.api;

import android.webkit.WebView;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.cache.model.HeadPortraitInfoModel;
import com.huawei.hwmclink.jsbridge.bridge.Callback;
import com.huawei.hwmclink.jsbridge.bridge.IBridgeImpl;
import com.huawei.hwmclink.jsbridge.view.GalaxyHybridViewController;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeadPortraitInfoApi implements IBridgeImpl {
    /**
     * Also used as the log tag in both handlers.
     */
    public static String RegisterName = "headportrait";

    public static void downloadHeadPortrait(GalaxyHybridViewController controller, WebView webView,
                                            JSONObject jsonObject, Callback callback) {
        try {
            // A missing "uuid" fails synchronously through JSONException, before anything is
            // subscribed.
            String uuid = jsonObject.getString("uuid");
            HWMBizSdk.getHeadPortraitInfoApi()
                    .downloadHeadPortrait(uuid)
                    .subscribe(
                            headPortraitInfoModel -> {
                                HCLog.i(RegisterName, "[downloadHeadPortrait] succeed: "
                                        + StringUtil.formatString(headPortraitInfoModel.getUuid()));
                                callback.applyJSONStrSuccess(headPortraitInfoModel.getString());
                            },
                            throwable -> {
                                // Errors are logged at info level, and the throwable's text is the
                                // failure message.
                                HCLog.i(RegisterName, "[downloadHeadPortrait] failed: " + throwable.toString());
                                callback.applyFail(throwable.toString());
                            });
        } catch (JSONException e) {
            callback.applyFail(e.toString());
        }
    }

    public static void getAllHeadportrait(GalaxyHybridViewController controller, WebView webView,
                                          JSONObject jsonObject, Callback callback) {
        HWMBizSdk.getHeadPortraitInfoApi()
                .getAllHeadportrait()
                .subscribe(headPortraitInfoModels -> {
                    HCLog.i(RegisterName, "[getAllHeadportrait] succeed: " + headPortraitInfoModels.size());
                    // Each model contributes its getJSON value, so count always equals the details
                    // length. Example: three models give {"count":3,"details":[m1,m2,m3]}, and an
                    // empty list gives {"count":0,"details":[]}.
                    JSONArray details = new JSONArray();
                    for (HeadPortraitInfoModel headPortraitInfoModel : headPortraitInfoModels) {
                        details.put(headPortraitInfoModel.getJSON());
                    }
                    callback.applyJSONStrSuccess(new JSONObject().put("count", details.length())
                            .put("details", details)
                            .toString());
                }, throwable -> {
                    HCLog.i(RegisterName, "[getAllHeadportrait] failed: " + throwable.toString());
                    callback.applyFail(throwable.toString());
                });
    }
}
