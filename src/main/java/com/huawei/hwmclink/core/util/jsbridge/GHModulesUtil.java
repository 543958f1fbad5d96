/*
 * Looks up a string by key in the modules.properties asset. The file is loaded once into a shared
 * static Properties on the first call, and an empty string is returned when the key is absent.
 */
package com.huawei.hwmclink.core.util.jsbridge;

import android.content.Context;

import com.huawei.hwmlogger.HCLog;

import java.io.InputStream;
import java.util.Properties;

public class GHModulesUtil {
    private static final String TAG = GHModulesUtil.class.getSimpleName();
    static Properties props = null;

    /**
     * 获取指定模块名称
     * @param context 上下文
     * @param key key
     */
    public static String getProperties(Context context, String key) {
        if (props == null) {
            try {
                // props is assigned before the file is opened, so if opening or loading fails, the
                // empty Properties stays cached and later calls return empty strings without
                // retrying.
                props = new Properties();
                InputStream in = context.getAssets().open("modules.properties");
                props.load(in);
            } catch (Exception e) {
                HCLog.e(TAG, "[getProperties]: " + e.toString());
            }
        }
        String result = "";
        if (props != null) {
            result = props.getProperty(key);
        }
        if (result == null) {
            result = "";
        }
        return result;
    }
}
