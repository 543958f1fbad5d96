/*
 * Converts a named JSON array field into a String array through JsonUtil.
 */
package com.huawei.hwmclink.jsbridge.manager;

import com.huawei.hwmclink.core.util.common.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class HCComponentManger {

    public static String[] getStr(JSONObject jsonObject,String tag){
        // optJSONArray yields null when the tag is absent or not an array.
        JSONArray jsonArray = jsonObject.optJSONArray(tag);
        String[] strings = JsonUtil.parseJSONArray(jsonArray, (String[])null);
        return strings;
    }
}
