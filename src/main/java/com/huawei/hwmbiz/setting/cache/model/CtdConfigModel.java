/*
 * Holds the click-to-dial settings and converts them between the user-config key-value list and
 * typed fields. newInstance reads a query result's "_userconfiglist" array of strkey/strvalue
 * objects, and toJSONArray writes the three entries back in the same shape. Fields start as call
 * type 0 and empty strings, so a result with no matching entries yields those defaults.
 */
package com.huawei.hwmbiz.setting.cache.model;

import android.app.Application;

import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmlogger.HCLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click-to-dial settings: call type (0 direct VoIP, 1 call back), call-back number and country.
 * Stored in the user-config table under the keys "ctd_call_type", "ctd_callback_number" and
 * "ctd_country".
 */
public class CtdConfigModel {
    private static final String TAG = CtdConfigModel.class.getSimpleName();

    /**
     * Only ever 0 or 1 when read by newInstance; setCallType accepts any int.
     */
    private int callType;
    private String callbackNumber = "";
    private String country = "";

    public CtdConfigModel(int callType, String callbackNumber, String country) {
        this.callType = callType;
        this.callbackNumber = callbackNumber;
        this.country = country;
    }

    /**
     * The stored config of a user-config query result; missing entries keep their defaults.
     */
    public static CtdConfigModel newInstance(TupResult result, Application application) {
        CtdConfigModel model = new CtdConfigModel(0, "", "");
        // A null result, a null param or a missing list all skip the loop, so the defaults are
        // returned.
        JSONObject param = result == null ? null : result.getParam();
        JSONArray list = param == null ? null : param.optJSONArray("_userconfiglist");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item == null) {
                continue;
            }
            // optString gives "" when "strvalue" is absent, so a known key without a value sets
            // its field to "".
            String value = item.optString("strvalue");
            // Entries are applied in array order, so a later duplicate key overwrites an earlier
            // one; unknown keys are ignored.
            switch (item.optString("strkey")) {
                case "ctd_call_type":
                    // Any value but "1", such as "2" or "", maps to 0.
                    model.callType = "1".equals(value) ? 1 : 0;
                    break;
                case "ctd_callback_number":
                    model.callbackNumber = value;
                    break;
                case "ctd_country":
                    model.country = value;
                    break;
                default:
                    break;
            }
        }
        return model;
    }

    public JSONArray toJSONArray() {
        JSONArray array = new JSONArray();
        try {
            // String.valueOf writes 1 as "1", which newInstance reads back as 1. If a put fails,
            // the array keeps the entries added before it.
            array.put(new JSONObject().put("strkey", "ctd_call_type").put("strvalue", String.valueOf(callType)));
            array.put(new JSONObject().put("strkey", "ctd_callback_number").put("strvalue", callbackNumber));
            array.put(new JSONObject().put("strkey", "ctd_country").put("strvalue", country));
        } catch (JSONException e) {
            HCLog.e(TAG, e.toString());
        }
        return array;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public String getCallbackNumber() {
        return callbackNumber;
    }

    public void setCallbackNumber(String callbackNumber) {
        this.callbackNumber = callbackNumber;
    }

    public String getCountry() {
        return country;
    }
}
