package com.huawei.hwmclink.jsbridge.control;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huawei.hwmclink.core.util.jsbridge.GHModulesUtil;
import com.huawei.hwmclink.jsbridge.api.AddressBookApi;
import com.huawei.hwmclink.jsbridge.api.AppletApi;
import com.huawei.hwmclink.jsbridge.api.ComponentApi;
import com.huawei.hwmclink.jsbridge.api.ConfApi;
import com.huawei.hwmclink.jsbridge.api.ContactApi;
import com.huawei.hwmclink.jsbridge.api.CorporateContactInfoApi;
import com.huawei.hwmclink.jsbridge.api.DeviceApi;
import com.huawei.hwmclink.jsbridge.api.EditionApi;
import com.huawei.hwmclink.jsbridge.api.EmailApi;
import com.huawei.hwmclink.jsbridge.api.FileApi;
import com.huawei.hwmclink.jsbridge.api.FoundationApi;
import com.huawei.hwmclink.jsbridge.api.HeadPortraitInfoApi;
import com.huawei.hwmclink.jsbridge.api.ImApi;
import com.huawei.hwmclink.jsbridge.api.ImageApi;
import com.huawei.hwmclink.jsbridge.api.LoggerApi;
import com.huawei.hwmclink.jsbridge.api.MediaApi;
import com.huawei.hwmclink.jsbridge.api.NavigatorApi;
import com.huawei.hwmclink.jsbridge.api.NotifyApi;
import com.huawei.hwmclink.jsbridge.api.PermissionApi;
import com.huawei.hwmclink.jsbridge.api.RouterApi;
import com.huawei.hwmclink.jsbridge.api.StatusBarApi;
import com.huawei.hwmclink.jsbridge.api.TupApi;
import com.huawei.hwmclink.jsbridge.api.UTApi;
import com.huawei.hwmclink.jsbridge.bridge.Callback;
import com.huawei.hwmclink.jsbridge.bridge.IBridgeImpl;
import com.huawei.hwmclink.jsbridge.model.GHConfigModel;
import com.huawei.hwmclink.jsbridge.view.GalaxyHybridViewController;
import com.huawei.hwmclink.jsbridge.view.webview.GHWebView;
import com.huawei.hwmlogger.HCLog;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Loads a hybrid page into its web view and serves the page's bridge calls. The page calls
 * prompt("hwmclink://module:port/method?{json}"); the call runs the public static method of the
 * module's IBridgeImpl class, whose Callback answers through window.JSBridge.onFinish(port, result).
 */
public class WebLoaderControl {
    private static final String TAG = WebLoaderControl.class.getSimpleName();

    private static final String SCHEME = "hwmclink";

    /**
     * Only activity results with this request code are passed to the page.
     */
    private static final int PAGE_RESULT_REQUEST = 4112;

    /**
     * Filled once in the static block; module names from the page are looked up here before the
     * properties fallback.
     */
    private static final Map<String, Class<? extends IBridgeImpl>> MODULES = new HashMap<>();

    static {
        MODULES.put("addressBook", AddressBookApi.class);
        MODULES.put("applet", AppletApi.class);
        MODULES.put("component", ComponentApi.class);
        MODULES.put("conf", ConfApi.class);
        MODULES.put("contact", ContactApi.class);
        MODULES.put("corporateContact", CorporateContactInfoApi.class);
        MODULES.put("device", DeviceApi.class);
        MODULES.put("edition", EditionApi.class);
        MODULES.put("email", EmailApi.class);
        MODULES.put("file", FileApi.class);
        MODULES.put("foundation", FoundationApi.class);
        MODULES.put("headportrait", HeadPortraitInfoApi.class);
        MODULES.put("im", ImApi.class);
        MODULES.put("image", ImageApi.class);
        MODULES.put("logger", LoggerApi.class);
        MODULES.put("media", MediaApi.class);
        MODULES.put("navigator", NavigatorApi.class);
        MODULES.put("notify", NotifyApi.class);
        MODULES.put("permission", PermissionApi.class);
        MODULES.put("router", RouterApi.class);
        MODULES.put("statusBar", StatusBarApi.class);
        MODULES.put("tup", TupApi.class);
        MODULES.put("ut", UTApi.class);
    }

    public GHWebView ghWebView;

    private GalaxyHybridViewController controller;

    private final GHConfigModel configModel;

    /**
     * Maps an event name to the port waiting for it; a second addPort for the same event replaces
     * the first.
     */
    private final Map<String, String> ports = new HashMap<>();

    public WebLoaderControl(GalaxyHybridViewController controller, GHConfigModel configModel, GHWebView webView) {
        this.controller = controller;
        this.configModel = configModel;
        this.ghWebView = webView;
    }

    public void loadPage() {
        // Without both, no clients are installed and nothing loads.
        if (ghWebView == null || configModel == null) {
            HCLog.e(TAG, "loadPage without web view or config");
            return;
        }
        ghWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The progress bar is used only when the config asks for it, and hides once
                // progress reaches 100.
                if (controller != null && controller.getProgressBar() != null && configModel.isShowProgressBar()) {
                    controller.getProgressBar().setProgress(newProgress);
                    controller.getProgressBar().setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The document's title is used only when the config sets no title, and empty
                // titles are ignored.
                if (controller != null && TextUtils.isEmpty(configModel.getPageTitle()) && !TextUtils.isEmpty(title)) {
                    controller.setTitle(title);
                }
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                if (message != null && message.startsWith(SCHEME + "://")) {
                    // url is the calling page's URL; a bridge message from any other origin is
                    // cancelled, so prompt() in the page returns null.
                    if (!isLoadedOrigin(url)) {
                        HCLog.e(TAG, "bridge call from other origin refused");
                        result.cancel();
                        return true;
                    }
                    // The page gets dispatch's text at once: "" when the method started, else the
                    // error; the actual result comes later through Callback.
                    result.confirm(dispatch(view, message));
                    return true;
                }
                // Prompts without the bridge scheme get the default prompt handling.
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
        ghWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (controller != null && controller.getLoading() != null) {
                    controller.getLoading().setVisibility(View.GONE);
                }
            }
        });
        // The clients are installed before this check, so they stay set even when no URL loads.
        String url = Uri.decode(configModel.getRequestURL());
        if (TextUtils.isEmpty(url)) {
            HCLog.e(TAG, "loadPage without url");
            return;
        }
        // Each parameter is appended encoded, so {a=1} adds "a=1" to the query after any
        // parameters already in the URL.
        if (configModel.getParams() != null && !configModel.getParams().isEmpty()) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : configModel.getParams().entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.build().toString();
        }
        ghWebView.loadUrl(url);
    }

    /**
     * Runs one bridge call; returns "" when the method was found and started, else an error text.
     */
    private String dispatch(WebView view, String message) {
        Uri uri = Uri.parse(message);
        String module = uri.getHost();
        String port = String.valueOf(uri.getPort());
        String path = uri.getPath();
        // Every slash is removed, so "/a/b" becomes "ab".
        String methodName = path == null ? "" : path.replace("/", "");
        Callback callback = new Callback(view, port);
        try {
            String query = uri.getEncodedQuery();
            // The query is the raw JSON text; it is decoded before parsing, and an empty query
            // gives an empty object.
            JSONObject params = TextUtils.isEmpty(query) ? new JSONObject() : new JSONObject(Uri.decode(query));
            // getMethod finds only public methods with exactly this parameter list.
            Method method = findClass(module).getMethod(methodName, GalaxyHybridViewController.class, WebView.class,
                    JSONObject.class, Callback.class);
            // Instance methods are refused in the same way as missing ones.
            if (!Modifier.isStatic(method.getModifiers())) {
                throw new NoSuchMethodException(methodName);
            }
            method.invoke(null, controller, view, params, callback);
            return "";
        } catch (ReflectiveOperationException | org.json.JSONException | RuntimeException e) {
            HCLog.e(TAG, "bridge call failed: " + module + "." + methodName + " " + e);
            callback.applyFail("not supported: " + module + "." + methodName);
            return e.toString();
        }
    }

    private boolean isLoadedOrigin(String pageUrl) {
        String requestUrl = configModel.getRequestURL();
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(requestUrl)) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri origin = Uri.parse(Uri.decode(requestUrl));
        // String.valueOf turns a null scheme or host into "null" instead of throwing; ports
        // compare as ints, so an explicit :443 against a URL with no port (-1) does not match.
        return String.valueOf(page.getScheme()).equalsIgnoreCase(String.valueOf(origin.getScheme()))
                && String.valueOf(page.getHost()).equalsIgnoreCase(String.valueOf(origin.getHost()))
                && page.getPort() == origin.getPort();
    }

    private Class<?> findClass(String module) throws ClassNotFoundException {
        Class<?> clazz = MODULES.get(module);
        if (clazz != null) {
            return clazz;
        }
        Activity activity = controller == null ? null : controller.getCurActivity();
        // Without an activity the name is empty; any failed lookup throws and is reported to the
        // page by dispatch.
        String className = activity == null ? "" : GHModulesUtil.getProperties(activity, module);
        Class<?> found = Class.forName(className);
        // A class found by name must implement IBridgeImpl or the call is refused.
        if (!IBridgeImpl.class.isAssignableFrom(found)) {
            throw new ClassNotFoundException(className);
        }
        return found;
    }

    public void callJsMethod(String script) {
        if (ghWebView != null) {
            ghWebView.loadUrl(script);
        }
    }

    /**
     * Remembers the port that waits for an event, e.g. "OnPageResult" for a page opened by the router.
     */
    public void addPort(String event, String port) {
        ports.put(event, port);
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        // Removed before the checks, so any result ends the wait for "OnPageResult", even one with
        // another request code.
        String port = ports.remove("OnPageResult");
        if (requestCode != PAGE_RESULT_REQUEST || port == null || ghWebView == null) {
            return;
        }
        Map<String, Object> result = new HashMap<>();
        result.put("resultCode", resultCode);
        // The page receives {resultCode, resultData}; with no intent, resultData is "".
        result.put("resultData", data == null ? "" : data.getStringExtra("resultData"));
        new Callback(ghWebView, port).applySuccess(result);
    }

    public void onDestroy() {
        ports.clear();
        if (ghWebView != null) {
            ghWebView.stopLoading();
            // Without the chrome client no further prompts reach dispatch; the controller is
            // dropped so later web callbacks skip it.
            ghWebView.setWebChromeClient(null);
        }
        controller = null;
    }
}
