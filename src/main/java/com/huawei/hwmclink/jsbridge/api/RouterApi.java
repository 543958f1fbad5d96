/*
 * Handles page navigation for the hybrid container under the "router" name: opening another
 * GalaxyHybridActivity from JSON config, opening a native activity by class name, closing the
 * current page with an optional result, and reloading. open builds a GHConfigModel with
 * prepareGHConfigModel, which copies unset display fields from the current page's model and can
 * cancel through throttling, then openLink starts the activity. Web URLs whose host isAllowedHwURL
 * rejects are opened only after the user confirms a dialog. Both open paths register the
 * callback's port under "OnPageResult" and launch with request code 4112.
 */
package com.huawei.hwmclink.jsbridge.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.huawei.cloudlink.permission.R;
import com.huawei.hwmclink.core.util.common.GHUtil;
import com.huawei.hwmclink.jsbridge.bridge.Callback;
import com.huawei.hwmclink.jsbridge.bridge.IBridgeImpl;
import com.huawei.hwmclink.jsbridge.model.GHConfigModel;
import com.huawei.hwmclink.jsbridge.view.GalaxyHybridActivity;
import com.huawei.hwmclink.jsbridge.view.GalaxyHybridViewController;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.throttle.ThrottleUtil;
import com.huawei.hwmlogger.HCLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RouterApi implements IBridgeImpl {
    private static final String TAG = RouterApi.class.getSimpleName();
    public static String RegisterName = "router";

    /**
     * All arguments are ignored, and every call gets the same single-key map.
     */
    public static void getToken(GalaxyHybridViewController controller, WebView webView, JSONObject args, Callback callback) {
        // 假数据
        Map<String, Object> data = new HashMap<>();
        data.put("access_token","test-token-galaxyhybrid");
        callback.applySuccess(data);
    }

    /**
     * A null host is rejected. Otherwise a host passes only on an exact match or a dot-separated
     * suffix: "m.store.example" passes, but "mystore.example" fails because the leading "." is
     * required.
     */
    private static boolean isAllowedHwURL(Uri uri) {
        String host = uri.getHost();
        if (host == null) {
            return false;
        }

        String[] allowedHosts = {
            "vendor.example",
            "store.example",
            "brand.example",
            "hosting.example"
        };
        for (String str : allowedHosts) {
            // 仅匹配该域名本身或其子域名
            if (host.equals(str) || host.endsWith("." + str)) {
                return true;
            }
        }
        return false;
    }

    private static GHConfigModel prepareGHConfigModel(GalaxyHybridViewController controller, JSONObject args) {
        // The args are turned back into JSON text and mapped onto GHConfigModel by Gson, and the
        // progress bar is always switched off.
        GHConfigModel model = new Gson().fromJson(String.valueOf(args), GHConfigModel.class);
        model.setShowProgressBar(false);
        GHConfigModel curModel = controller.getGHConfigModel();
        // 从父页面继承置顶色
        if (StringUtil.isEmpty(model.getTitleColor())) {
            model.setTitleColor(curModel.getTitleColor());
        }
        // 从父页面继承导航样式
        if (StringUtil.isEmpty(model.getNavigatorColor())) {
            model.setNavigatorColor(curModel.getNavigatorColor());
        }
        // 从父页面继承PAGETITLE
        if (StringUtil.isEmpty(model.getPageTitle())) {
            model.setPageTitle(curModel.getPageTitle());
        }
        // 从父页面继承小程序自定义标题
        if (StringUtil.isEmpty(model.getSmartProgramTitle())) {
            model.setSmartProgramTitle(curModel.getSmartProgramTitle());
        }
        // 从父页面继承小程序公司字段
        if (StringUtil.isEmpty(model.getCompany())) {
            model.setCompany(curModel.getCompany());
        }
        // 从父页面继承小程序级别字段
        if (StringUtil.isEmpty(model.getLevel())) {
            model.setLevel(curModel.getLevel());
        }
        // Throttling is checked only when a smart program ID is present, so models without an ID
        // are never rejected here. A rejection returns null.
        if (!TextUtils.isEmpty(model.getSmartProgramID())) {
            if ("contact_details".equals(model.getSmartProgramID())) {
                model.setIsWebViewTop(true);
            }
            // 节流判断，无效事件不打开
            if (ThrottleUtil.isInvalideEvent(model.getSmartProgramID())) {
                return null;
            }
        }
        String requestURL = model.getRequestURL();
        if (!TextUtils.isEmpty(requestURL)) {
            model.setRequestURL(Uri.encode(requestURL));
        }
        return model;
    }

    private static void openLink(GalaxyHybridViewController controller, GHConfigModel model, Callback callback) {
        // A null model from a throttled prepare ends the call silently, with no reply on the
        // callback.
        if (model == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(controller.getCurActivity(), GalaxyHybridActivity.class);
        intent.putExtra("config_model", model);
        // The port is registered before the activity starts, so the launched page's result can be
        // routed back to this callback.
        controller.getWebLoaderControl().addPort("OnPageResult", callback.getPort());
        controller.getCurActivity().startActivityForResult(intent, 4112);
    }

    public static void open(GalaxyHybridViewController controller, WebView webView, JSONObject args, Callback callback) {
        // The model is prepared before the URL check. The check reads the raw "requestURL"
        // argument, not the encoded copy inside the model.
        GHConfigModel model = prepareGHConfigModel(controller, args);
        String requestURL = args.optString("requestURL");
        // 判断是否合规的URL
        if (requestURL.matches("^(?i)(ht|f)tps?://.*") && !isAllowedHwURL(Uri.parse(requestURL))) {
            // 跳转三方网页
            HCLog.i(TAG, "open remote page.");
            new BaseDialogBuilder(controller.getCurActivity())
                .setMessage(Utils.getApp().getString(R.string.hwmconf_open_website))
                .addAction(Utils.getApp().getString(R.string.hwmconf_dialog_cancle_btn_str),
                    (dialog, button, which) -> dialog.dismiss())
                .addAction(Utils.getApp().getString(R.string.hwmconf_dialog_confirm_btn_str), (dialog, button, which) -> {
                    dialog.dismiss();
                    openLink(controller, model, callback);
                }).show();
        } else {
            // 允许跳转的URL则直接跳转
            HCLog.i(TAG, "open local page.");
            openLink(controller, model, callback);
        }
    }

    /**
     * The check applies to the current page's URL, not to the target. A null URL fails, web URLs
     * on hosts that isAllowedHwURL rejects fail, and other schemes such as file: are let through.
     */
    public static void openLocal(GalaxyHybridViewController controller, WebView webView, JSONObject args, Callback callback) {
        String pageUrl = webView.getUrl();
        if (pageUrl == null || (pageUrl.matches("^(?i)(ht|f)tps?://.*") && !isAllowedHwURL(Uri.parse(pageUrl)))) {
            HCLog.e(TAG, "[openLocal]: page not allowed");
            callback.applyFail("page not allowed");
            return;
        }
        String className = args.optString("className");
        String isOpenExist = args.optString("isOpenExist");
        String data = args.optString("data");
        try {
            // The class is loaded by name through reflection. A missing class, a bad JSON payload,
            // or a failed launch is caught below and reported with the exception text.
            Class<?> targetClass = Class.forName(className);
            Intent intent = new Intent(controller.getCurActivity(), targetClass);
            intent.putExtra("from", "galaxy");
            // Only the exact string "1" adds FLAG_ACTIVITY_CLEAR_TOP.
            if ("1".equals(isOpenExist)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            // "data" is unpacked into extras as an array if it starts with "[" or as an object if
            // it starts with "{"; anything else, including "", adds no extras.
            if (data.startsWith("[")) {
                GHUtil.putIntentExtra(new JSONArray(data) , intent);
            } else if (data.startsWith("{")) {
                GHUtil.putIntentExtra(new JSONObject(data) , intent);
            }
            controller.getCurActivity().startActivityForResult(intent, 4112);
            controller.getWebLoaderControl().addPort("OnPageResult", callback.getPort());
        } catch (Exception e) {
            HCLog.e(TAG, "[openLocal]: " + e.toString());
            callback.applyFail(e.toString());
        }

    }

    public static void close(GalaxyHybridViewController controller, WebView webView, JSONObject args, Callback callback) {
        // With no "resultData" the page just finishes: no result is set and the web loader is not
        // destroyed. In both branches the callback gets no reply.
        String resultData = args.optString("resultData");
        if (TextUtils.isEmpty(resultData)) {
            controller.getCurActivity().finish();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("resultData", resultData);
        // The result is set before finish() so the launching activity receives RESULT_OK with the
        // "resultData" extra.
        controller.getCurActivity().setResult(Activity.RESULT_OK, intent);
        if (controller.getWebLoaderControl() != null) {
            controller.getWebLoaderControl().onDestroy();
        }
        controller.getCurActivity().finish();
    }

    public static void reload(GalaxyHybridViewController controller, WebView webView, JSONObject args, Callback callback) {
        // Success is reported as soon as the reload is requested, not when the page has loaded.
        webView.reload();
        callback.applySuccess();
    }
}
