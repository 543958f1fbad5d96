/*
 * Corporate directory lookups for the hybrid page. Each reads one uuid or a uuidList from the
 * request and asks HWMBizSdk's corporate contact API for the details. It subscribes with a success
 * handler and an error handler, so the reply reaches the Callback asynchronously. Successful
 * results go back as JSON strings via applyJSONStrSuccess, while SDK errors and malformed requests
 * end in applyFail with the exception text. Identifiers are logged only after passing through
 * StringUtil.formatString; the raw values go to the SDK.
 */
package com.huawei.hwmclink.jsbridge.api;

import android.webkit.WebView;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmclink.jsbridge.bridge.Callback;
import com.huawei.hwmclink.jsbridge.bridge.IBridgeImpl;
import com.huawei.hwmclink.jsbridge.view.GalaxyHybridViewController;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业通讯录相关bridge
 */
public class CorporateContactInfoApi implements IBridgeImpl
{

    public static String RegisterName = "corporateContact";

    /**
     * 获取单个联系人
     */
    public static void downloadUserDetail(final GalaxyHybridViewController controller,
                                      final WebView webView,
                                      final JSONObject jsonObject,
                                      final Callback callback)
    {
        try
        {
            // optString is used for the log so a missing uuid does not throw here. The getString
            // below throws JSONException for it, which lands in the catch and fails the call.
            HCLog.i(RegisterName, "[downloadUserDetail] start: "+ StringUtil.formatString(jsonObject.optString("uuid")));
            String uuid = jsonObject.getString("uuid");
            HWMBizSdk.getCorporateContactInfoApi().downloadUserDetail(uuid).subscribe(result -> {
                HCLog.i(RegisterName, "[downloadUserDetail] succeed: "+ StringUtil.formatString(result.getAccount()));
                // The model's own string form is sent unparsed as the JSON reply.
                callback.applyJSONStrSuccess(result.getString());
            }, throwable -> {
                HCLog.i(RegisterName, "[downloadUserDetail] failed: "+ throwable.toString());
                callback.applyFail(throwable.toString());
            });
        }
        catch (JSONException e)
        {
            HCLog.i(RegisterName, "[downloadUserDetail] failed: "+ e.toString());
            callback.applyFail(e.toString());
        }
    }

    /**
     * 异步获取联系人列表
     */
    public static void downloadUserDetailList(final GalaxyHybridViewController controller,
                                      final WebView webView,
                                      final JSONObject jsonObject,
                                      final Callback callback)
    {
        try
        {
            JSONArray uuidArray = jsonObject.optJSONArray("uuidList");
            HCLog.i(RegisterName, "[downloadUserDetailList] uuid count: "+ (null == uuidArray ? 0 : uuidArray.length()));
            // A missing or empty uuidList fails at once, and no SDK request is made.
            if (null == uuidArray || 0 == uuidArray.length())
            {
                callback.applyFail("invalid uuidList");
                return;
            }
            List<String> uuidList = new ArrayList<>();
            // Raw ids go into uuidList for the request; formatted copies go into uuidLogList, used
            // only for the log line.
            List<String> uuidLogList = new ArrayList<>();
            for (int i = 0; i < uuidArray.length(); ++i)
            {
                uuidList.add(uuidArray.getString(i));
                uuidLogList.add(StringUtil.formatString(uuidArray.getString(i)));
            }
            HCLog.i(RegisterName, "[downloadUserDetailList] uuidList: "+ uuidLogList);
            HWMBizSdk.getCorporateContactInfoApi().downloadUserDetailList(uuidList).subscribe(result -> {
                HCLog.i(RegisterName, "[downloadUserDetailList] succeed: "+ result.size());
                JSONArray detailArray = new JSONArray();
                for (CorporateContactInfoModel model: result)
                {
                    detailArray.put(model.getJSON());
                }
                // The reply has the shape {"count": n, "details": [...]}, where n is the number of
                // models returned; for example, two matches give count 2 and a two-element details
                // array.
                callback.applyJSONStrSuccess(new JSONObject().put("count", detailArray.length()).put("details", detailArray).toString());
            }, throwable -> {
                HCLog.i(RegisterName, "[downloadUserDetailList] failed: "+ throwable.toString());
                callback.applyFail(throwable.toString());
            });
        }
        catch (JSONException e)
        {
            HCLog.i(RegisterName, "[downloadUserDetailList] failed: "+ e.toString());
            callback.applyFail(e.toString());
        }
    }
}
