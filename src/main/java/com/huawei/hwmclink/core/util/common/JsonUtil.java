package com.huawei.hwmclink.core.util.common;

import org.json.JSONArray;

public class JsonUtil {
    private JsonUtil() {
    }

    /**
     * Strings of a JSON array; a null array gives the default value.
     */
    public static String[] parseJSONArray(JSONArray jsonArray, String[] defaultValue) {
        if (jsonArray == null) {
            return defaultValue;
        }
        // An empty array gives an empty result, not the default value.
        String[] result = new String[jsonArray.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = jsonArray.optString(i);
        }
        return result;
    }
}
