/*
 * Bridge handlers for general utilities: a paged cache backed by the PageCutCacheUtil singleton,
 * clipboard copy and read through the current activity's ClipboardManager, and the UI language.
 * The three cache handlers share state only through that singleton, keyed by the request's "key".
 * cache writes a JSON object with a page number, cacheGet returns what read yields for the key
 * wrapped as a "data" entry, and cacheClear drops the key. The clipboard and language handlers
 * need galaxyAppController to return a current activity.
 */
package com.huawei.hwmclink.jsbridge.api;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;

import com.huawei.hwmclink.jsbridge.bridge.Callback;
import com.huawei.hwmclink.jsbridge.bridge.IBridgeImpl;
import com.huawei.hwmclink.jsbridge.view.GalaxyHybridViewController;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.PageCutCacheUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FoundationApi implements IBridgeImpl {

    public static final String REGISTER_NAME = "foundation";

    /**
     * Request keys shared by cache, cacheGet and cacheClear; STORAGE_PAGE_NUMBER is read by cache
     * only.
     */
    private static final String STORAGE_KEY = "key";

    private static final String STORAGE_VALUE = "value";

    /**
     * Log tag, used by cacheGet when building its reply fails.
     */
    private static final String TAG = FoundationApi.class.getSimpleName();

    private static final String STORAGE_PAGE_NUMBER = "pageNumber";

    public static void sendEvent(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {
    }

    public static void addEventListener(GalaxyHybridViewController galaxyAppController, WebView webView,
                                        JSONObject jsonObject, Callback callback) {
    }

    public static void cache(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {
        String key = jsonObject.optString(STORAGE_KEY);
        JSONObject value = jsonObject.optJSONObject(STORAGE_VALUE);
        // pageNum falls back to 0 when "pageNumber" is absent or not numeric. value is null when
        // "value" is absent or not a JSON object, which sends "args error" and skips the write.
        int pageNum = jsonObject.optInt(STORAGE_PAGE_NUMBER);
        if (key == null || value == null) {
            callback.applyFail("args error");
        } else {
            PageCutCacheUtil.getInstance().write(key, value, pageNum);
            callback.applySuccess();
        }
    }

    public static void cacheGet(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {
        String key = jsonObject.optString(STORAGE_KEY);
        if (key == null) {
            callback.applyFail("args error");
        } else {
            // Whatever read returns for the key is wrapped as {"data": <array>} and sent as raw
            // JSON text through applyJSONStrSuccess.
            JSONArray content = PageCutCacheUtil.getInstance().read(key);
            JSONObject result = new JSONObject();
            try {
                result.put("data", content);
            } catch (JSONException e) {
                HCLog.e(TAG, "[cacheGet]: " + e.toString());
            }
            callback.applyJSONStrSuccess(result.toString());
        }
    }

    public static void cacheClear(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {
        String key = jsonObject.optString(STORAGE_KEY);
        if (key == null) {
            callback.applyFail("args error");
        } else {
            PageCutCacheUtil.getInstance().clear(key);
            callback.applySuccess();
        }
    }

    public static void storage(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {
    }

    public static void commonStorage(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {
    }

    public static void commonStorageGet(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {
    }

    public static void commonStorageDel(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {
    }

    public static void storageGet(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {
    }

    public static void storageDel(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {
    }
    

    public static void doCopy(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {
        try {
            // "message" is required; without it applyFail receives the JSONException text and the
            // clipboard is untouched.
            String text = jsonObject.getString("message");
            // The clipboard service is reached through the controller's current activity, not
            // through the WebView's context.
            ClipboardManager clipboardManager = (ClipboardManager) galaxyAppController.getCurActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // When no clipboard service is returned, the copy is skipped but success is still
            // reported.
            if (clipboardManager != null) {
                // Creates a plain-text clip whose description label is "Label".
                ClipData mClipData = ClipData.newPlainText("Label", text);
                clipboardManager.setPrimaryClip(mClipData);
            }
            callback.applySuccess();
        } catch (JSONException e) {
            callback.applyFail(e.toString());
        }
    }

    public static void getClipboardContent(GalaxyHybridViewController galaxyAppController, WebView webView,
                                           JSONObject jsonObject, Callback callback) {
        ClipboardManager clipboardManager = (ClipboardManager) galaxyAppController.getCurActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Starts as "", so the reply is an empty string when there is no service, no clip, or no
        // text in the first item.
        String clipboardContent = "";
        if (clipboardManager != null) {
            ClipData primaryClip = clipboardManager.getPrimaryClip();
            // Only item 0 is read. getText returns null for clip items that carry just a URI or an
            // intent.
            if (primaryClip != null && primaryClip.getItemCount() > 0) {
                ClipData.Item item = primaryClip.getItemAt(0);
                if (item != null && item.getText() != null) {
                    clipboardContent = item.getText().toString();
                }
            }
        }
        callback.applySuccess(clipboardContent);
    }

    public static void getPrompt(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {

    }

    public static void getPromptConfig(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {

    }

    public static void getLocale(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {
        Application context = galaxyAppController.getCurActivity().getApplication();
        String language = LanguageUtil.getSelectedLanguage(context);
        // A language selected in the app wins. Otherwise the system locale decides the reply.
        if (StringUtil.isEmpty(language)) {
            Locale locale = LanguageUtil.getSystemLocale(context);
            // Any zh_ locale becomes "zh_CN" (Locale.SIMPLIFIED_CHINESE), while en_ and every
            // other locale become "en_US". Example: with no selected language, system zh_TW yields
            // "zh_CN" and fr_FR yields "en_US".
            if (locale.toString().startsWith("zh_")) {
                language = Locale.SIMPLIFIED_CHINESE.toString();
            } else if (locale.toString().startsWith("en_")) {
                language = Locale.US.toString();
            } else {
                language = Locale.US.toString();
            }
        }

        callback.applySuccess(language);
    }

    public static void rpc(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject jsonObject
            , Callback callback) {

    }

    public static void request(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject jsonObject
            , Callback callback) {

    }

    public static void getConfigUrl(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {

    }
}
