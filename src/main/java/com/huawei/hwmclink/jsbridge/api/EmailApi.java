/*
 * Mail bridge calls built on EmailUtils and PermissionUtils, gated by the GET_ACCOUNTS permission.
 * isAvailable and hasPermission check that permission. When it is missing, isAvailable and
 * requestPermission start a permission request and answer hasPermission false straight away,
 * without waiting for the user's decision. open builds a draft Intent from the page's JSON and
 * shows a system chooser for it.
 */
package com.huawei.hwmclink.jsbridge.api;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import com.huawei.hwmclink.jsbridge.bridge.Callback;
import com.huawei.hwmclink.jsbridge.bridge.IBridgeImpl;
import com.huawei.hwmclink.jsbridge.view.GalaxyHybridViewController;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.emailcomposer.EmailUtils;
import com.huawei.hwmfoundation.utils.emailcomposer.PermissionUtils;
import com.huawei.hwmlogger.HCLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 邮件相关bridge
 */
public class EmailApi implements IBridgeImpl
{
    private static final String TAG = ComponentApi.class.getSimpleName();

    //账号权限
    private static final String PERMISSION = Manifest.permission.GET_ACCOUNTS;

    private static final int EXEC_CHECK_AFTER = 1;

    private static final int EXEC_AVAIL_AFTER = 0;

    /**
     * 邮件客户端是否安装
     */
    public static void isAvailable(final GalaxyHybridViewController controller,
                                  final WebView webView,
                                  final JSONObject jsonObject,
                                  final Callback callback)
    {
        try
        {
            // With GET_ACCOUNTS granted, the mail check is handed to Foundation.getThreadHandle()
            // to run, and the callback is invoked from inside that Runnable.
            if (PermissionUtils.hasPermission(controller.getCurActivity(), PERMISSION))
            {
                Foundation.getThreadHandle().start(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        EmailUtils emailUtils = new EmailUtils(controller.getCurActivity());
                        // canSendMail returns an array of flags; only the first is reported, under
                        // hasInstallApp.
                        boolean[] canSendRet = emailUtils.canSendMail("");
                        Map resultInfo = new HashMap<String, Object>();
                        resultInfo.put("hasInstallApp", canSendRet[0]);
                        callback.applySuccess(resultInfo);
                    }
                });
            }
            else
            {
                // Request code 0. The reply below goes out without waiting for the permission
                // result, so the page sees hasPermission false and has to check again later.
                PermissionUtils.requestPermission(controller.getCurActivity(),
                        0,
                        PERMISSION);
                Map resultInfo = new HashMap<String, Object>();
                resultInfo.put("hasPermission", false);
                callback.applySuccess(resultInfo);
            }
        }
        catch (Exception e)
        {
            // Any exception is only logged, and no callback is made on this path.
            HCLog.e(TAG, "[isAvailable] Error setActivityResultCallback: " + e.toString());
        }
    }


    /**
     * 是否有账号权限
     */
    public static void hasPermission(final GalaxyHybridViewController controller,
                                     final WebView webView,
                                     final JSONObject jsonObject,
                                     final Callback callback)
    {
        try
        {
            // The result of PermissionUtils.hasPermission is returned under hasPermission.
            Boolean hasPermission = PermissionUtils.hasPermission(controller.getCurActivity(),
                    PERMISSION);
            Map resultInfo = new HashMap<String, Object>();
            resultInfo.put("hasPermission", hasPermission);
            callback.applySuccess(resultInfo);
        }
        catch (Exception e)
        {
            HCLog.e(TAG, "[hasPermission]: " + e.toString());
        }

    }

    /**
     * 申请账号权限
     */
    public static void requestPermission(final GalaxyHybridViewController controller,
                                         final WebView webView,
                                         final JSONObject jsonObject,
                                         final Callback callback)
    {
        // Requests the permission with request code 0 and replies false at once; the grant or
        // denial is not reported through this callback.
        PermissionUtils.requestPermission(controller.getCurActivity(), 0, PERMISSION);
        Map resultInfo = new HashMap<String, Object>();
        resultInfo.put("hasPermission", false);
        callback.applySuccess(resultInfo);
    }

    /**
     * 调用系统支持的邮箱打开草稿
     */
    public static void open(final GalaxyHybridViewController controller,
                                         final WebView webView,
                                         final JSONObject jsonObject,
                                         final Callback callback)
    {
        EmailUtils eu = new EmailUtils(controller.getCurActivity());
        // EmailUtils builds the draft Intent from the fields of the page's JSON.
        Intent drafted = eu.getDraft(jsonObject);
        // chooserHeader gives the app chooser its title, falling back to "Open with" when absent.
        String intentTitle = jsonObject.optString("chooserHeader", "Open with");
        Intent chooser = Intent.createChooser(drafted, intentTitle);
        try {
            // Request code 0. A RuntimeException on launch, such as ActivityNotFoundException,
            // fails the call with empty text. Otherwise success follows as soon as the chooser is
            // started, not when mail is sent.
            controller.getCurActivity().startActivityForResult(chooser, 0);
        } catch (RuntimeException e) {
            callback.applyFail("");
            return;
        }
        // Return OK result
        callback.applySuccess();
    }
}
