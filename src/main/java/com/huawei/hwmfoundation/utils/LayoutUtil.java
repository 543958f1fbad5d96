/*
 * Answers device and screen questions for layout decisions and performs window and view
 * adjustments. Device kind is judged from build model, manufacturer and device strings, from the
 * size class in the resource configuration, from a physical diagonal computed from display
 * metrics, and from markers in the configuration's text. Size helpers query the default display
 * through the application context's WindowManager, while the density getters read system-wide
 * resources. Window helpers add and clear flags for keeping the screen on and for showing over the
 * lock screen, and callers pair each set call with its release call. Orientation helpers turn
 * display rotation into values for callers and for camera preview. The only mutable shared state
 * is the phone flag set through setIsPhone.
 */
package com.huawei.hwmfoundation.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.hwmlogger.HCLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LayoutUtil {
    private static final String TAG = LayoutUtil.class.getSimpleName();
    /**
     * Holds whatever setIsPhone last stored; nothing here computes it, and it reads false until
     * set.
     */
    private static boolean isPhoneTag = false;

    public static void setIsPhone(boolean isPhone) {
        LayoutUtil.isPhoneTag = isPhone;
    }

    public static boolean isPhone() {
        return isPhoneTag;
    }

    @Deprecated
    public static boolean isPadScreen(Context context) {

        if (context == null) {
            return false;
        }
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        float widthDpi = dm.xdpi;
        float heightDpi = dm.ydpi;
        float density = dm.density;
        // The diagonal in inches is each side in pixels divided by its physical dpi, combined by
        // Pythagoras. For example, 1600×2560 px at 320 xdpi and ydpi gives 5 and 8 inches, about
        // 9.4 inches diagonal.
        double wi = screenWidth / widthDpi;
        double hi = screenHeight / heightDpi;
        double screenInches = Math.sqrt(wi * wi + hi * hi);
        HCLog.i(TAG, "screen size: " + screenInches);

        // Both conditions must hold: a diagonal over 6.6 inches and a longer side over 900 dp. In
        // the example, 2560 px at density 2.0 is 1280 dp, so the screen counts as a pad.
        return (screenInches > 6.6 && Math.max(screenWidth, screenHeight) / density > 900.0f);
    }

    public static boolean isTablet(Context context) {
        if (context == null) {
            return false;
        }

        // The two whitelisted models count as tablets whatever their configuration reports.
        if (checkWhitelist()) {
            HCLog.i(TAG, "isM6Pad return isTablet");
            return true;
        }

        // Masking isolates the size class, and both LARGE and XLARGE pass the >= test.
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断屏幕尺寸类别是否为LARGE
     * @param context 上下文
     * @return true：屏幕尺寸类别为LARGE
     */
    public static boolean isMatexLargeScreen(Context context) {
        // Unlike isTablet, this tests for LARGE exactly, so XLARGE screens return false and no
        // model whitelist applies.
        int lableSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        boolean isLabLeScreen = lableSize == Configuration.SCREENLAYOUT_SIZE_LARGE;
        return isLabLeScreen;
    }

    /**
     * Both checks are exact, case-sensitive matches on Build.MODEL.
     */
    private static boolean checkWhitelist() {
        return isM6Pad() || isMediaPad();
    }

    private static boolean isM6Pad() {
        return Build.MODEL.equals("SCM-AL09");
    }

    private static boolean isMediaPad() {
        return  Build.MODEL.equals("MRX-W09");
    }

    /**
     * True when either the device codename or the model name matches. Both checks also require
     * Build.MANUFACTURER to equal "HUAWEI", ignoring case.
     */
    public static boolean isMatex() {
        if (isMateXDevice()) {
            return true;
        }

        if (isMateXModel()) {
            return true;
        }

        return false;
    }

    private static boolean isMateXDevice() {
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) &&
                ("HWTAH".equalsIgnoreCase(Build.DEVICE) ||
                 "HWTAH-C".equalsIgnoreCase(Build.DEVICE) ||
                 "unknownRLI".equalsIgnoreCase(Build.DEVICE) ||
                 "unknownRHA".equalsIgnoreCase(Build.DEVICE))) {
            return true;
        }

        return false;
    }

    private static boolean isMateXModel() {
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) &&
                ("RHA-AN00".equalsIgnoreCase(Build.MODEL) ||
                 "RHA-AN00m".equalsIgnoreCase(Build.MODEL) ||
                 "TAH-N29".equalsIgnoreCase(Build.MODEL) ||
                 "TAH-N29m".equalsIgnoreCase(Build.MODEL) ||
                 "TAH-AN00".equalsIgnoreCase(Build.MODEL) ||
                 "TAH-AN00m".equalsIgnoreCase(Build.MODEL))) {
            return true;
        }

        return false;
    }

    /**
     * 判断是否是matepad
     * @return true or false
     */
    public static boolean isMatePad() {
        // This is a substring test, so any model containing "MRX" passes, including the exact
        // model that isMediaPad whitelists.
        if (Build.MODEL.contains("MRX")) {
            return true;
        }
        return false;
    }

    public static boolean isUsePcfreeform(Context context) {
        if (context == null) {
            return false;
        }
        // Detection relies on the text of Configuration.toString() containing a marker string, not
        // on any typed field.
        String configuration = context.getResources().getConfiguration().toString();

        return !TextUtils.isEmpty(configuration) && configuration.contains("pc-freeform");
    }

    public static boolean isUseMagicWindow(Context context) {
        if (context == null) {
            return false;
        }
        String configuration = context.getResources().getConfiguration().toString();
        // Either of the two marker strings counts.
        return !TextUtils.isEmpty(configuration)
                && (configuration.contains("hwMultiwindow-magic") || configuration.contains("hw-magic-windows"));
    }

    public static boolean isTVScreen(Context context) {
        if (context == null) {
            return false;
        }

        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;
        float widthDpi = dm.xdpi;
        float heightDpi = dm.ydpi;
        double wi = screenWidth / widthDpi;
        double hi = screenHeight / heightDpi;
        double screenInches = Math.sqrt(wi * wi + hi * hi);
        HCLog.i(TAG, "screen size: " + screenInches);

        // Stays empty if the property lookup fails, so only the size and manufacturer tests can
        // then succeed.
        String wdBoard = "";

        try {
            wdBoard = getProp("ro.wd.board");
            HCLog.i(TAG, "prop " + wdBoard);
        } catch (Exception e) {
            HCLog.e(TAG, "Exception error ");
        }

        // Any one of three conditions is enough: a diagonal of 12 inches or more, the board
        // property equal to "HD8", or a manufacturer string containing "rockchip" in exactly that
        // case.
        if (screenInches >= 12.0 || "HD8".equals(wdBoard) ||
                (Build.MANUFACTURER.contains("rockchip"))) {
            return true;
        }

        return false;
    }

    /**
     * Reads a system property through reflection on android.os.SystemProperties.get(String). Any
     * reflection failure is logged and "" is returned.
     */
    private static String getProp(String prop) {
        String value = "";

        try {
            Class<?> classType = Class.forName("android.os.SystemProperties");
            Method getString = classType.getMethod("get", new Class<?>[] {String.class});
            value = (String) getString.invoke(null, new Object[] {prop});
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
                | IllegalArgumentException | InvocationTargetException e) {
            HCLog.e(TAG, "[getProp]: " + e.toString());
        }

        return value;
    }

    /**
     * Returns 0 for a null context; otherwise the full-display width from getPoint.
     */
    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        return getPoint(context).x;
    }


    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }
        return  getPoint(context).y;
    }

    private static Point getPoint(Context context) {
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        Point point = new Point();

        // From API 17 getRealSize gives the full display including system bars. Older releases use
        // getSize, which leaves them out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }

        return point;
    }

    /**
     * Read from Resources.getSystem(), so the value reflects the device display and ignores any
     * per-context configuration.
     */
    public static float getScreenDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenDensityDpi() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    public static void setKeepScreenOn(Activity activity) {
        if (activity == null) {
            return;
        }

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void releaseScreenOn(Activity activity) {
        if (activity == null) {
            return;
        }

        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        HCLog.i(TAG, "leave releaseScreenOn");
    }

    public static void setFrontToLock(Context context, Activity activity) {
        HCLog.i(TAG, "enter setFrontToLock");
        if (activity == null || context == null) {
            return;
        }

        // On models containing "OPPO", a screen that is off is first woken by a bright wake lock
        // with ACQUIRE_CAUSES_WAKEUP. The 10000 ms argument is a timeout, and the lock is released
        // straight after acquiring.
        if (Build.MODEL.contains("OPPO")) {
            PowerManager powerManager = (PowerManager) context.getApplicationContext()
                    .getSystemService(Context.POWER_SERVICE);
            @SuppressWarnings("deprecation")
            boolean isScreenOn = powerManager.isScreenOn();
            if (isScreenOn != true) {
                @SuppressWarnings("deprecation")
                PowerManager.WakeLock wakeLock = powerManager
                        .newWakeLock((PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP),
                                "bright");
                wakeLock.acquire(10000);
                wakeLock.release();
            }
        }

        Window window = activity.getWindow();
        // These three flags let the window dismiss the keyguard, show over the lock screen and
        // turn the screen on; releaseFrontToLock clears the same three.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        HCLog.i(TAG, "leave setFrontToLock");
    }

    public static void releaseFrontToLock(Activity activity) {
        HCLog.i(TAG, "enter releaseFrontToLock");
        if (activity == null) {
            return;
        }

        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        HCLog.i(TAG, "leave releaseFrontToLock");
    }

    public static int getFloatWinLayoutParamsType() {
        // TYPE_TOAST applies below Android M, M through N_MR1 use TYPE_SYSTEM_ALERT, and O onward
        // uses TYPE_APPLICATION_OVERLAY.
        int type = WindowManager.LayoutParams.TYPE_TOAST;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        return type;
    }

    @SuppressWarnings("deprecation")
    public static int getFloatWinLayoutParamsFlags() {
        // The floating window is full screen and laid out over the whole screen. Touches outside
        // it pass to windows behind, and it never takes input focus.
        return WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    public static float convertDpToPixel(Context context, float dp) {
        if (context == null) {
            return 0;
        }

        // densityDpi over the 160 dpi baseline gives the scale, with 160F forcing float division.
        // For example, 480 dpi gives 3.0, so 10 dp becomes 30 px, with no rounding.
        float f = (float) (context.getApplicationContext().getResources().getDisplayMetrics().densityDpi / 160F);
        return dp * f;
    }

    public static float convertPixelsToDp(Context context, float px) {
        if (context == null) {
            return 0;
        }
        float f = (float) (context.getApplicationContext().getResources().getDisplayMetrics().densityDpi / 160F);
        // This is the inverse of convertDpToPixel: at 480 dpi, 30 px gives 10 dp.
        return px / f;
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            HCLog.e(TAG, "");
            return 0;
        }
        int statusBarHeight = 0;
        try {
            // The id of the framework's status_bar_height dimension is read by reflection from the
            // internal R$dimen class and resolved to pixels. Any failure leaves the result at 0.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = (Integer) clazz.getField("status_bar_height").get(object);
            statusBarHeight = context.getApplicationContext().getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            HCLog.e(TAG, "getStatusBarHeight exception.");
        }

        return statusBarHeight;
    }

    public static int getNavigationBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int navBarHeight = 0;

        // Uses the same reflective lookup as getStatusBarHeight, for navigation_bar_height, and
        // returns 0 on any failure.
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = (Integer) clazz.getField("navigation_bar_height").get(object);
            navBarHeight = context.getApplicationContext().getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            HCLog.e(TAG, "getStatusBarHeight exception.");
        }
        return navBarHeight;
    }

    public static int dip2px(Context context, float dpValue) {
        if (context == null) {
            // -1 signals a missing context.
            return -1;
        }

        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values. For example,
        // density 2.75 and 10 dp give 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * getRealMetrics reports the full display width including system decoration. -1 is returned
     * for a null context or when no WindowManager is available.
     */
    public static int getRealWindowWidth(Context context) {
        if (context == null) {
            return -1;
        }

        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getRealMetrics(displayMetrics);
            return displayMetrics.widthPixels;
        } else {
            HCLog.e(TAG, "getWindowWidth: get WindowManager failed");
        }
        return -1;
    }

    /**
     * 内容布局宽度，不包括非应用组件如Navigation bar等的宽度
     *
     * @param context 上下文
     * @return 内容布局可用宽度，即非全屏时的窗口宽度
     */
    public static int getDisplayWindowWidth(Context context) {
        if (context == null) {
            return -1;
        }

        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // getMetrics leaves out areas such as the navigation bar, giving the width the app can
            // use.
            display.getMetrics(displayMetrics);
            return displayMetrics.widthPixels;
        } else {
            HCLog.e(TAG, "getWindowWidth: get WindowManager failed");
        }
        return -1;
    }

    /**
     * The height variants mirror the width ones but return 0, not -1, for a null context; a
     * missing WindowManager still gives -1.
     */
    public static int getRealWindowHeight(Context context) {
        if (context == null) {
            return 0;
        }

        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getRealMetrics(displayMetrics);
            return displayMetrics.heightPixels;
        } else {
            HCLog.e(TAG, "getWindowWidth: get WindowManager failed");
            return -1;
        }
    }

    public static int getDisplayWindowHeight(Context context) {
        if (context == null) {
            return 0;
        }

        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            return displayMetrics.heightPixels;
        } else {
            HCLog.e(TAG, "getWindowWidth: get WindowManager failed");
            return -1;
        }
    }

    /**
     * Returns a Surface.ROTATION_* constant, or 0 (the same value as ROTATION_0) when no activity
     * is given.
     */
    public static int getRotation(Activity activity) {
        if (activity == null) {
            return 0;
        }

        return activity.getWindowManager().getDefaultDisplay().getRotation();
    }

    public static void addViewToContain(View videoView, ViewGroup videoContain) {
        if (videoView == null || videoContain == null) {
            HCLog.i(TAG, "Some Is Null");
            return;
        }
        HCLog.i(TAG, "addViewToContain videoView: " + videoView + " videoContain: " + videoContain);
        // A View can have only one parent, so the view is detached from any other parent before
        // being added. It is hidden during the move and shown again at the end.
        ViewGroup parent = (ViewGroup) videoView.getParent();
        videoView.setVisibility(View.GONE);
        if (parent == null) {
            HCLog.i(TAG, "No Parent");
            // The container is cleared first, so after the add it holds only this view.
            videoContain.removeAllViews();
            videoContain.addView(videoView);
        } else {
            if (!parent.equals(videoContain)) {
                videoContain.removeAllViews();

                parent.removeView(videoView);
                HCLog.i(TAG, "Diferent Parent");
                videoContain.addView(videoView);
            } else {
                // With the same parent, the children are left as they are and only visibility is
                // restored below.
                HCLog.i(TAG, "Same Parent");
            }
        }
        videoContain.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);
    }


    //当前显示发生的方向
    public static int getCurrDispalyRotation(Activity activity){
        // Maps rotation to quarter turns in the opposite direction: 90° gives 3, 180° gives 2 and
        // 270° gives 1. An unrecognised value, a SecurityException or a null activity leaves 0.
        int result = 0;
        if (activity != null) {
            try {
                int currOri = activity.getWindowManager().getDefaultDisplay().getRotation();
                if (currOri == Surface.ROTATION_0) {
                    result = 0;
                } else if (currOri == Surface.ROTATION_90) {
                    result = 3;
                } else if (currOri == Surface.ROTATION_180) {
                    result = 2;
                } else if (currOri == Surface.ROTATION_270) {
                    result = 1;
                }
            } catch (SecurityException e) {
                HCLog.i(TAG, "getCurrDispalyRotation exception:" + e.getMessage());
            }
        }
        return result;
    }

    /**
     *     设置camera预览的角度
     */
    public static void setCameraDisplayOrientation(Activity activity, int cameraId, android.hardware.Camera camera) {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        // Sensor orientation and facing come from the camera's static info, and the display
        // rotation is converted to degrees to combine with them.
        android.hardware.Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay()
                .getRotation();
        int degrees = 0;
        switch(rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        int result;
        // Front camera: add the angles, then compensate for mirroring. For example, sensor 270 and
        // display 0 give (270 + 0) % 360 = 270, then (360 − 270) % 360 = 90. Back camera:
        // subtract; sensor 90 and display 90 give (90 − 90 + 360) % 360 = 0, where adding 360
        // keeps the value non-negative before the modulo.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }
}
