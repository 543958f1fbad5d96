/*
 * Converts JSON data into Intent extras and returns a string result to an activity. The array form
 * feeds each element into the object form, which copies every key onto the same Intent, so a later
 * key with the same name overwrites an earlier one.
 */
package com.huawei.hwmclink.core.util.common;

import android.app.Activity;
import android.content.Intent;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具类
 */
public class GHUtil {
    /**
     * 将JSON参数转换为Intent的参数
     * @param obj
     * @param intent
     * @return
     * @throws JSONException
     */
    public static Intent putIntentExtra(JSONObject obj, Intent intent) throws JSONException {
        // Null input returns null instead of the Intent, so callers must check the return value.
        if (obj == null || intent == null) {
            return null;
        }
        Iterator<String> iterator = obj.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object object = obj.get(key);
            // Booleans, strings and the listed number types keep their type as extras; for example
            // {"n":5} gives an int extra n=5.
            if (object instanceof Boolean) {
                intent.putExtra(key, ((Boolean) object).booleanValue());
            } else if (object instanceof String) {
                intent.putExtra(key, object.toString());
            } else if (object instanceof Integer) {
                intent.putExtra(key, ((Integer) object).intValue());
            } else if (object instanceof Double) {
                intent.putExtra(key, (Double) object);
            } else if (object instanceof Float) {
                intent.putExtra(key, (Float) object);
            } else if (object instanceof Byte) {
                intent.putExtra(key, (Byte) object);
            } else if (object instanceof Short) {
                intent.putExtra(key, (Short) object);
            } else if (object instanceof Long) {
                intent.putExtra(key, (Long) object);
            } else {
                // Other values, such as nested objects, arrays or JSONObject.NULL, are stored as
                // their text, so a JSON null becomes the string "null".
                intent.putExtra(key, object.toString());
            }
        }
        return intent;
    }

    /**
     * 数组方式
     * @param array
     * @param intent
     * @return
     * @throws JSONException
     */
    public static Intent putIntentExtra(JSONArray array, Intent intent) throws JSONException {
        if (array == null || intent == null) {
            return null;
        }
        for (int i = 0; i < array.length(); i++) {
            // Each element must be a JSONObject, otherwise the cast throws ClassCastException.
            putIntentExtra((JSONObject) array.get(i), intent);
        }
        return intent;
    }


    /**
     * 返回结果
     *
     * @param activity
     * @param result
     */
    public static void ghResult(Activity activity, String result) {
        Intent mIntent = new Intent();
        // Stores the result under resultData with RESULT_OK; the activity is not finished here.
        mIntent.putExtra("resultData", result);
        activity.setResult(Activity.RESULT_OK, mIntent);
    }

    /**
     * 获取token值
     *
     * @return
     */
    public static String getToken() {
        return "galaxyhybrid-test-cookie";
    }

}
