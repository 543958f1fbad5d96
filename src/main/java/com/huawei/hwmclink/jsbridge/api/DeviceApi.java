/*
 * Device queries and actions for the hybrid page. Methods read their options from jsonObject with
 * opt* defaults and take the Activity from controller.getCurActivity() as context. Most answer
 * with a small map of named values through callback.applySuccess. Some return constant values,
 * some act on the system (orientation, SMS, vibration, soft keyboard) and some read state (screen
 * pixels, network type, keyboard visibility, clipboard). closeInputKeyboard is the one call that
 * answers later, from a task posted on the WebView.
 */
package com.huawei.hwmclink.jsbridge.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.huawei.hwmclink.jsbridge.bridge.Callback;
import com.huawei.hwmclink.jsbridge.bridge.IBridgeImpl;
import com.huawei.hwmclink.jsbridge.view.GalaxyHybridViewController;
import com.huawei.hwmcommonui.utils.ClipboardUtil;
import com.huawei.hwmfoundation.utils.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跟手机交互相关bridge
 */
public class DeviceApi implements IBridgeImpl
{

    public static String RegisterName = "device";


    /**
     * 返回手机操作系统版本
     */
    public static void osVersion(final GalaxyHybridViewController controller,
                                 final WebView webView,
                                 final JSONObject jsonObject,
                                 final Callback callback)
    {
        Map<String, Object> resultInfo = new HashMap<String, Object>();
        // DeviceUtil supplies the system version string, returned under the key osVersion.
        resultInfo.put("osVersion", DeviceUtil.getSystemVersion());
        callback.applySuccess(resultInfo);
    }

    /**
     * 是否支持扫码
     */
    public static void scan(final GalaxyHybridViewController controller,
                            final WebView webView,
                            final JSONObject jsonObject,
                            final Callback callback)
    {

    }

    public static void cameraSheet(final GalaxyHybridViewController controller,
                                   final WebView webView,
                                   final JSONObject jsonObject,
                                   final Callback callback)
    {

    }

    /**
     * 返回手机操作系统名字
     */
    public static void OS(final GalaxyHybridViewController controller,
                          final WebView webView,
                          final JSONObject jsonObject,
                          final Callback callback)
    {
        Map<String, Object> resultInfo = new HashMap<String, Object>();
        // Constant platform name; no device query is made.
        resultInfo.put("OS", "android");
        callback.applySuccess(resultInfo);
    }

    /**
     * 返回版本号
     */
    public static void galaxyVersion(final GalaxyHybridViewController controller,
                                     final WebView webView,
                                     final JSONObject jsonObject,
                                     final Callback callback)
    {
        Map<String, Object> resultInfo = new HashMap<String, Object>();
        //功能未实现
        resultInfo.put("version", "1.0.0");
        callback.applySuccess(resultInfo);
    }

    /**
     * 返回原生版本号
     */
    public static void appVersion(final GalaxyHybridViewController controller,
                                  final WebView webView,
                                  final JSONObject jsonObject,
                                    final Callback callback)
    {
        Map<String, Object> resultInfo = new HashMap<String, Object>();
        // The version name is looked up with the current Activity as context.
        resultInfo.put("appVersion", DeviceUtil.getVersionName(controller.getCurActivity()));
        callback.applySuccess(resultInfo);
    }

    /**
     * 返回屏幕尺寸
     */
    public static void screenSize(final GalaxyHybridViewController controller,
                                  final WebView webView,
                                  final JSONObject jsonObject,
                                  final Callback callback)
    {
        Point outPhonePixel = DeviceUtil.getPhonePixel(controller.getCurActivity());
        Map resultInfo = new HashMap<String, Object>();
        // The pixel Point is formatted as x*y; for example, a Point (1080, 2340) gives 1080*2340.
        resultInfo.put("screenSize", outPhonePixel.x + "" + "*" + outPhonePixel.y);
        callback.applySuccess(resultInfo);
    }

    /**
     * 设置横竖屏
     */
    public static void setOrientation(final GalaxyHybridViewController controller,
                                      final WebView webView,
                                      final JSONObject jsonObject,
                                      final Callback callback)
    {
        // A missing orientation defaults to 1. The accepted range -1..14 matches Android's
        // ActivityInfo.SCREEN_ORIENTATION_* values, from UNSPECIFIED (-1) to LOCKED (14); for
        // example, 0 is landscape and 1 is portrait.
        int orientation = jsonObject.optInt("orientation", 1);
        if (orientation >= -1 && orientation <= 14)
        {
            controller.getCurActivity().setRequestedOrientation(orientation);
            callback.applySuccess();
        }
        else
        {
            // Out-of-range values such as 15 or -2 are rejected without touching the Activity.
            callback.applyFail("orientation值超出范围，请设置-1到14");
        }

    }

    /**
     * 返回设备id
     */
    public static void getDeviceId(final GalaxyHybridViewController controller,
                                   final WebView webView,
                                   final JSONObject jsonObject,
                                   final Callback callback)
    {
        Map resultInfo = new HashMap<String, Object>();
        resultInfo.put("deviceId", "");
        callback.applySuccess(resultInfo);
    }

    /**
     * 返回厂商信息
     */
    public static void getVendorInfo(final GalaxyHybridViewController controller,
                                     final WebView webView,
                                     final JSONObject jsonObject,
                                     final Callback callback)
    {
        Map resultInfo = new HashMap<String, Object>();
        // Manufacturer and model come from android.os.Build, joined by one space.
        String phoneMessage = Build.MANUFACTURER  + " " + Build.MODEL;

        // uaInfo is "android " followed by the manufacturer, a space and the model.
        resultInfo.put("uaInfo", "android " + phoneMessage);
        Point outPhonePixel = DeviceUtil.getPhonePixel(controller.getCurActivity());
        // Same x*y pixel string as screenSize, stored under the key pixel.
        resultInfo.put("pixel", outPhonePixel.x + "" + "*" + outPhonePixel.y);
        //功能未实现
        resultInfo.put("deviceId", "");
        // Network type comes from DeviceUtil with the current Activity; getNetWorkInfo returns the
        // same value on its own.
        resultInfo.put("netWorkType", DeviceUtil.getNetWorkType(controller.getCurActivity()));
        callback.applySuccess(resultInfo);
    }

    /**
     * 发送文本信息
     */
    public static void sendMsg(final GalaxyHybridViewController controller,
                               final WebView webView,
                               final JSONObject jsonObject,
                               final Callback callback)
    {
        // Missing keys do not throw, because optString supplies empty text instead.
        String phoneNum = jsonObject.optString("phoneNum");
        String msg = jsonObject.optString("message");
        DeviceUtil.sendMsg(controller.getCurActivity(), phoneNum, msg);
        // Success is reported once DeviceUtil.sendMsg returns; the result of the message itself is
        // not checked here.
        callback.applySuccess();
    }

    /**
     * 打电话
     */
    public static void callPhone(final GalaxyHybridViewController controller,
                                  final WebView webView,
                                  final JSONObject jsonObject,
                                  final Callback callback)
    {

    }


    /**
     * 隐藏键盘
     */
    public static void closeInputKeyboard(final GalaxyHybridViewController controller,
                                          final WebView webView,
                                 final JSONObject jsonObject,
                                 final Callback callback)
    {
        // postDelayed runs the hide 200 ms later on the WebView's UI thread. The callback sits
        // inside the task, so the page is answered only after the hide call has run.
        webView.postDelayed(() ->
        {
            // 延时关闭软键盘
            DeviceUtil.hideInputKeyboard(controller.getCurActivity());
            callback.applySuccess();
        }, 200);
    }
    /**
     * 获取网络信息
     */
    public static void getNetWorkInfo(final GalaxyHybridViewController controller,
                                 final WebView webView,
                                 final JSONObject jsonObject,
                                 final Callback callback)
    {
        Map resultInfo = new HashMap<String, Object>();
        resultInfo.put("netWorkType", DeviceUtil.getNetWorkType(controller.getCurActivity()));
        callback.applySuccess(resultInfo);
    }
    /**
     * 震动
     */
    public static void vibrate(final GalaxyHybridViewController controller,
                                      final WebView webView,
                                      final JSONObject jsonObject,
                                      final Callback callback)
    {
        // Duration in milliseconds, or 1000 when the request omits it.
        long duration = jsonObject.optLong("duration", 1000);
        // The Vibrator comes from the current Activity's system services and runs for the given
        // duration.
        Vibrator vibrator = (Vibrator) controller.getCurActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(duration);
    }




    /**
     * 打开相机拍照
     */
    public static void cameraPhoto(final GalaxyHybridViewController controller,
                                      final WebView webView,
                                      final JSONObject jsonObject,
                                      final Callback callback)
    {

    }


    /**
     *录制视频
     */
    public static void recording(final GalaxyHybridViewController controller,
                                 final WebView webView,
                                 final JSONObject jsonObject,
                                 final Callback callback)
    {
        //功能未实现
        callback.applyFail("系统建设中!");
    }

    /**
     *录制视频全屏
     */
    public static void cameraVideo(final GalaxyHybridViewController controller,
                                   final WebView webView,
                                   final JSONObject jsonObject,
                                   final Callback callback)
    {
        //功能未实现
        callback.applyFail("系统建设中!");
    }




    /**
     * 获取软键盘状态
     */
    public static void getSoftInputStatus(final GalaxyHybridViewController controller,
                                          final WebView webView,
                                          final JSONObject jsonObject,
                                          final Callback callback)
        throws JSONException
    {
        // Without a current Activity there is no window to measure, so the call fails early.
        Activity activity = controller.getCurActivity();
        if (null == activity)
        {
            callback.applyFail("No current activity");
            return;
        }
        // 获取Activity的根视图
        Rect r = new Rect();
        // getRootView() climbs from the content view to the window's top view, whose bottom edge
        // marks the full window height used in the gap calculation.
        final View decorView = activity.getWindow().getDecorView().findViewById(android.R.id.content).getRootView();
        // 获取当前界面可视部分
        decorView.getWindowVisibleDisplayFrame(r);
        // 获取屏幕显示参数
        DisplayMetrics displayMetrics = decorView.getResources().getDisplayMetrics();

        // 此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
        int keypadHeight = decorView.getBottom() - r.bottom;

        // 高度差超过128dp时认为键盘已弹出
        boolean isKeyboardShown = keypadHeight > 128 * displayMetrics.density;

        // Worked case: with density 3 the threshold is 384 px. A 900 px gap reports
        // {"isKeyboardShown":true}, while a 130 px gap, such as a navigation bar, reports false.
        callback.applyJSONStrSuccess(new JSONObject().put("isKeyboardShown", isKeyboardShown).toString());
    }

    /**
     * 显示键盘
     */
    public static void showSoftInput(final GalaxyHybridViewController controller,
                                          final WebView webView,
                                          final JSONObject jsonObject,
                                          final Callback callback)
    {
        // toggleSoftInput flips the keyboard: it shows it when hidden, and with HIDE_IMPLICIT_ONLY
        // it hides it only if it was shown implicitly. The reply is success either way.
        Context context = controller.getCurActivity();
        // 获得InputMethodManager的实例
        InputMethodManager inputmgr = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // call this to open the soft input
        inputmgr.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
        callback.applySuccess();
    }

    /**
     * 隐藏键盘
     */
    public static void hideSoftInput(final GalaxyHybridViewController controller,
                                     final WebView webView,
                                     final JSONObject jsonObject,
                                     final Callback callback)
    {
        // 获得InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager)controller.getCurActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow needs a window token, which is taken from the focused view.
        View view = controller.getCurActivity().getCurrentFocus();
        // With nothing focused no hide is attempted, but success is still returned.
        if (null != view) {

            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        callback.applySuccess();
    }

    /**
     * 获取剪贴板内容
     */
    public static void getClipboardContent(final GalaxyHybridViewController controller,
                                     final WebView webView,
                                     final JSONObject jsonObject,
                                     final Callback callback)
    {
        // ClipboardUtil reads the clipboard with the current Activity as context; the text is
        // returned under clipboardContent.
        String result = ClipboardUtil.getClipboardContent(controller.getCurActivity());
        Map resultInfo = new HashMap<String, Object>();
        resultInfo.put("clipboardContent", result);
        callback.applySuccess(resultInfo);
    }
}
