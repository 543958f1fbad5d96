/*
 * Exposes file-system operations to web pages as bridge handlers. Each handler is a static method
 * that takes the controller, the WebView, the request JSON and a Callback. Handlers that take
 * arguments read them from the request JSON. The work is delegated to FileUtil, mostly through the
 * object returned by getfileOpt. Each handler answers through callback.applySuccess, with or
 * without a result map, or through callback.applyFail with an error text. The handlers keep no
 * state of their own, so they can be called in any order.
 */
package com.huawei.hwmclink.jsbridge.api;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.huawei.hwmclink.jsbridge.bridge.Callback;
import com.huawei.hwmclink.jsbridge.bridge.IBridgeImpl;
import com.huawei.hwmclink.jsbridge.view.GalaxyHybridViewController;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.file.FileInfo;
import com.huawei.hwmlogger.HCLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FileApi implements IBridgeImpl {
    /**
     * Log tag, written only by copyFile's error path.
     */
    private static final String TAG = FileApi.class.getSimpleName();

    public static String RegisterName = "file";

    public static void isExist(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {
        // Only JSONException is caught, raised when "path" is absent; the reply map holds a single
        // boolean under "isExist".
        try {
            String path = jsonObject.getString("path");
            boolean result = FileUtil.getfileOpt().isExist(path);
            Map<String, Object> results = new HashMap<>();
            results.put("isExist", result);
            callback.applySuccess(results);
        } catch (JSONException e) {
            callback.applyFail(e.toString());
        }
    }

    public static void getFileinfo(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {
        try {
            // The key here is "filePath", not the "path" that isExist reads; the FileInfo object
            // goes into the reply map unconverted.
            String path = jsonObject.getString("filePath");
            FileInfo result = FileUtil.getfileOpt().getFileinfo(path);
            Map<String, Object> results = new HashMap<>();
            results.put("fileInfo", result);
            callback.applySuccess(results);
        } catch (JSONException e) {
            callback.applyFail(e.toString());
        }
    }

    public static void writeFile(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {
        try {
            String filePath = jsonObject.getString("filePath");
            String content = jsonObject.getString("data");
            // All four keys are required. getString throws when one is absent, and getBoolean also
            // throws when "isAppend" is neither a boolean nor the text "true" or "false"; in those
            // cases nothing is written and applyFail gets the exception text.
            String encoding = jsonObject.getString("encoding");
            boolean isAppend = jsonObject.getBoolean("isAppend");
            FileUtil.getfileOpt().writeFile(filePath, content, encoding, isAppend);
            // Success is reported once writeFile returns, without inspecting its outcome.
            callback.applySuccess();

        } catch (JSONException e) {
            callback.applyFail(e.toString());
        }
    }

    public static void copyFile(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {
        try {
            String srcPath = jsonObject.getString("srcPath");
            String destPath = jsonObject.getString("destPath");
            FileUtil.getfileOpt().copyFile(srcPath, destPath);
            callback.applySuccess();

        } catch (JSONException e) {
            // The only handler in this class that also logs the JSON error before failing.
            HCLog.e(TAG, "[copyFile]: " + e.toString());
            callback.applyFail(e.toString());
        }
    }

    public static void mkDir(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {
        try {
            String dirPath = jsonObject.getString("dirPath");
            // "recursive" is mandatory; a request without it fails before mkDir runs.
            boolean recursive = jsonObject.getBoolean("recursive");
            FileUtil.getfileOpt().mkDir(dirPath, recursive);
            callback.applySuccess();
        } catch (JSONException e) {
            callback.applyFail(e.toString());
        }
    }

    public static void listDir(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {
        try {
            String dirPath = jsonObject.getString("dirPath");
            File[] files = FileUtil.getfileOpt().listDir(dirPath);
            Map<String, Object> results = new HashMap<>();
            // The File array returned by listDir is placed in the reply map as is, with no
            // conversion to names or paths.
            results.put("files", files);
            callback.applySuccess(results);
        } catch (JSONException e) {
            callback.applyFail(e.toString());
        }
    }

    public static void rmFile(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {
        try {
            String filePath = jsonObject.getString("filePath");
            FileUtil.getfileOpt().rmFile(filePath);
            callback.applySuccess();
        } catch (JSONException e) {
            callback.applyFail(e.toString());
        }
    }

    public static void rmDir(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {
        try {
            String dirPath = jsonObject.getString("dirPath");
            // As with mkDir, a missing or non-boolean "recursive" makes the call fail without
            // touching the directory.
            boolean recursive = jsonObject.getBoolean("recursive");
            FileUtil.getfileOpt().rmDir(dirPath, recursive);
            callback.applySuccess();
        } catch (JSONException e) {
            callback.applyFail(e.toString());
        }
    }

    public static void getAppExtPath(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {
        Context context = webView.getContext();
        String result = FileUtil.getfileOpt().getExternalFilesDir(context);
        Map<String, Object> results = new HashMap<>();
        results.put("appExtPath", result);
        // TextUtils.isEmpty treats both null and "" as failure. The result map is built first but
        // is only sent on success.
        if (!TextUtils.isEmpty(result)) {
            callback.applySuccess(results);
        } else {
            callback.applyFail("getAppExtPath error");
        }
    }

    public static void getAppDataPath(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {
        Context context = webView.getContext();
        String result = FileUtil.getfileOpt().getFilesDirPath(context);
        Map<String, Object> results = new HashMap<>();
        results.put("appDataPath", result);
        // Same rule as getAppExtPath: a null or empty internal files path produces "getAppDataPath
        // error".
        if (!TextUtils.isEmpty(result)) {
            callback.applySuccess(results);
        } else {
            callback.applyFail("getAppDataPath error");
        }
    }

    public static void openFile(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {
        Context context = webView.getContext();
        // optString yields "" for a missing "filePath", so this handler never fails on input.
        // Whether the file opened is reported as the boolean "openResult", always through
        // applySuccess.
        boolean result = FileUtil.openFile(context, jsonObject.optString("filePath"));
        Map<String, Object> results = new HashMap<>();
        results.put("openResult", result);
        callback.applySuccess(results);
    }
    
    public static void rename(GalaxyHybridViewController galaxyAppController, WebView webView, JSONObject
            jsonObject, Callback callback) {
        // Missing paths become "" rather than throwing. Unlike the other handlers, any Exception
        // from rename is caught and reported through applyFail.
        String oldPath = jsonObject.optString("oldPath");
        String newPath = jsonObject.optString("newPath");
        try {
            FileUtil.getfileOpt().rename(oldPath, newPath);
            callback.applySuccess();
        } catch (Exception e) {
            callback.applyFail(e.toString());
        }
    }
}
