/*
 * Resolves display strings by key from two JSON dictionaries: one supplied at runtime through
 * saveLanguage and one read from the language.json asset. init must run first with a Context so
 * the asset dictionary is parsed. When the runtime dictionary is non-empty it is consulted first,
 * and the asset dictionary fills in absent or empty values. The parameterised overload fills
 * {{name}} placeholders, and getLanguageSign reads an md5 field from the JSON stored under
 * fileProperty. All state is static and shared by every caller.
 */
package com.huawei.hwmclink.core.util.language;

import android.content.Context;

import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语言
 *
 */
public class HCLanguage {

    private static final String TAG = HCLanguage.class.getSimpleName();

    private static final String CACHE_LANGUAGE_KEY = "appLanguage";

    private static Context mContext;

    // online json str, set by saveLanguage
    private static String onlineLanguage = null;

    // local json str, load from  language.json file
    private static String localeLanguage = null;

    /**
     * Parsed runtime dictionary; when it holds any entry it takes precedence over localeLanMap.
     */
    private static Map<String, String> cacheLanMap = new HashMap<>();

    private static Map<String, String> localeLanMap = new HashMap<>();

    /**
     * init
     *
     * @param context context
     */
    public static void init(Context context) {
        HCLog.d(TAG, "HCLanguage | init");
        mContext = context;

        loadCacheLanguage();
        loadLocalLanguage(mContext);
    }

    private static void loadCacheLanguage() {
        HCLog.d(TAG, "loadCacheLanguage");
        // When onlineLanguage is null or empty, parseLanguage yields an empty map, so lookups fall
        // through to the asset dictionary.
        cacheLanMap = parseLanguage(HCLanguage.onlineLanguage);
    }

    private static void loadLocalLanguage(Context context) {
        HCLog.d(TAG, "loadLocalLanguage");
        localeLanguage = FileUtil.loadCfgFromAssets(context, "language.json");
        localeLanMap = parseLanguage(HCLanguage.localeLanguage);
    }

    /**
     * save
     *
     * @param language 语言
     */

    public static void saveLanguage(String language) {
        HCLog.d(TAG, "HCLanguage | saveLanguage");
        // Empty input is ignored, so the previous runtime dictionary is kept rather than cleared.
        if (!StringUtil.isEmpty(language)) {
            onlineLanguage = language;

            cacheLanMap = parseLanguage(language);
        }
    }

    /**
     * get
     *
     * @param key 语言key
     * @return string
     */
    public static String getLanguage(String key) {
        String value = "";
        if (StringUtil.isEmpty(key)) {
            return value;
        }

        // Example: runtime {a:"X"} and asset {a:"Y", b:"Z"} give X for a, while b misses the
        // runtime map (null) and the fallback below returns Z. A key absent from a non-empty asset
        // map returns null, not the empty string.
        if (cacheLanMap != null && cacheLanMap.size() > 0) {
            value = cacheLanMap.get(key);
        } else if (localeLanMap != null && localeLanMap.size() > 0) {
            value = localeLanMap.get(key);
        }

        if (StringUtil.isEmpty(value)) {
            if (localeLanMap != null && localeLanMap.size() > 0) {
                value = localeLanMap.get(key);
            }
        }

        return value;
    }

    /**
     * get
     *
     * @param key 语言key
     * @param param 参数
     * @return string
     */
    public static String getLanguage(String key, Map<String, String> param) {
        String value = getLanguage(key);
        if (param != null && param.size() > 0 && !StringUtil.isEmpty(value)) {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                String replaceKey = entry.getKey();
                // contains is a quick check on the bare name before the regex replaceAll swaps
                // each {{name}}. quoteReplacement keeps $ and backslash in the value literal, so
                // "Hi {{user}}" with user=Ann becomes "Hi Ann".
                if (value.contains(replaceKey)) {
                    value = value.replaceAll("\\{\\{" + replaceKey + "\\}\\}",
                            Matcher.quoteReplacement(entry.getValue()));
                }
            }
        }
        return value;
    }

    private static Map<String, String> parseLanguage(String language) {
        Map<String, String> map = new HashMap<>();
        try {
            if (StringUtil.isEmpty(language)) {
                return map;
            }
            // Each top-level key is read with getString, which turns non-string values into their
            // text. Any exception is caught and logged, and the map built so far is returned,
            // which is empty when the text is not valid JSON.
            JSONObject jsonObject = new JSONObject(language);
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = String.valueOf(iterator.next());
                map.put(key, jsonObject.getString(key));
            }
        } catch (Exception e) {
            HCLog.e("parseLanguage", "parseLanguage occur json excp");
        }
        return map;
    }

    /**
     * The fileProperty entry's value is itself JSON text. The result is null when that entry is
     * missing, has no md5 field or does not parse.
     */
    public static String getLanguageSign() {
        String property = getLanguage("fileProperty");
        if (!StringUtil.isEmpty(property)) {
            try {
                JSONObject jsonObject = new JSONObject(property);
                if (jsonObject.has("md5")) {
                    return jsonObject.getString("md5");
                }
            } catch (JSONException e) {
                HCLog.w("getLanguageSign", "getLanguageSign occur json excp");
            }
        }
        return null;
    }

    public static String getOnlineLanguage() {
        // When nothing was saved, loadCacheLanguage resets cacheLanMap to an empty map, and the
        // same empty onlineLanguage is still returned.
        if (StringUtil.isEmpty(onlineLanguage)) {
            loadCacheLanguage();
        }
        return onlineLanguage;
    }

    public static String getLocaleLanguage(Context context) {
        // language.json is read again only while no asset text is held, and localeLanMap is
        // rebuilt from it at the same time.
        if (StringUtil.isEmpty(localeLanguage)) {
            loadLocalLanguage(context);
        }
        return localeLanguage;
    }
}
