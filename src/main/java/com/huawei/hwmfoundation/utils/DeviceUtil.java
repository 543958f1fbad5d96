/*
 * Gathers static helpers for device facts, network state, system intents, a shared screen wake
 * lock and apk signature checks. Intent launches log a missing activity through HCLog instead of
 * throwing. The wake lock is created on the first setKeepScreenOn and freed by releaseWakeLock,
 * both synchronized on the class. verifyApk combines getPackageInfoFromApk, signatureSha256 and
 * getSignSHA256 to compare an archive with the running app.
 */
package com.huawei.hwmfoundation.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.FileUriExposedException;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.huawei.hwmfoundation.utils.network.NetworkType;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmlogger.HCLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Collections;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Device, package and screen helpers.
 */
public class DeviceUtil {
    private static final String TAG = DeviceUtil.class.getSimpleName();
    /**
     * Created once from the application context and reused afterwards. It is touched only inside
     * the two synchronized methods.
     */
    private static PowerManager.WakeLock wakeLock;

    private DeviceUtil() {
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isHuawei() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings may return null; the caller always gets a string.
        return id == null ? "" : id;
    }

    public static float getDensity() {
        return LayoutUtil.getScreenDensity();
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static Point getPhonePixel(Activity activity) {
        Point point = new Point();
        // getRealSize includes the system bars.
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        return point;
    }

    public static int getStatusBarHeight(Context context) {
        return LayoutUtil.getStatusBarHeight(context);
    }

    public static String getNetWorkType(Context context) {
        return NetworkUtils.getNetworkType(context).toString();
    }

    public static boolean isNetworkConnected(Context context) {
        // Any type other than NETWORK_NO counts as connected.
        return NetworkUtils.getNetworkType(context) != NetworkType.NETWORK_NO;
    }

    /**
     * Carrier name, access type and access sub type.
     */
    public static String[] getCurrentNetInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // No telephony service or a null operator name gives an empty carrier.
        String carrier = tm == null || tm.getNetworkOperatorName() == null ? "" : tm.getNetworkOperatorName();
        NetworkType type = NetworkUtils.getNetworkType(context);
        String access;
        // Any type other than Wi-Fi, Ethernet or none is labelled mobile. With no network, both
        // the access and sub type are empty.
        switch (type) {
            case NETWORK_WIFI:
                access = "Wi-Fi";
                break;
            case NETWORK_ETHERNET:
                access = "Ethernet";
                break;
            case NETWORK_NO:
                access = "";
                break;
            default:
                access = "2G/3G/4G/5G";
                break;
        }
        return new String[] {carrier, access, type == NetworkType.NETWORK_NO ? "" : type.toString()};
    }

    public static boolean isInSIMCall(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Ringing or off hook counts as a call. Without permission, getCallState can throw
            // SecurityException, which is logged and read as false.
            return tm != null && tm.getCallState() != TelephonyManager.CALL_STATE_IDLE;
        } catch (SecurityException e) {
            HCLog.e(TAG, "isInSIMCall: " + e.toString());
            return false;
        }
    }

    public static void showInstalledAppDetails(Context context, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        // NEW_TASK lets a non-activity context start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            HCLog.e(TAG, "showInstalledAppDetails: " + e.toString());
        }
    }

    public static void sendMsg(Activity activity, String phoneNumber, String msg) {
        // A null number becomes "smsto:", which carries no recipient.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phoneNumber == null ? "" : phoneNumber)));
        intent.putExtra("sms_body", msg);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            HCLog.e(TAG, "sendMsg: " + e.toString());
        }
    }

    public static void hideInputKeyboard(Activity activity) {
        View view = activity == null ? null : activity.getCurrentFocus();
        // The keyboard is hidden only when a view has focus, because the manager needs that view's
        // window token.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @SuppressWarnings("deprecation")
    public static synchronized void setKeepScreenOn(Context context) {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on. ON_AFTER_RELEASE keeps it lit a little
            // longer after release.
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, TAG);
        }
        if (!wakeLock.isHeld()) {
            // Times out after ten minutes (10 * 60 * 1000 ms). A held lock is not acquired again,
            // so the timeout is not extended.
            wakeLock.acquire(10 * 60 * 1000L);
        }
    }

    public static synchronized void releaseWakeLock() {
        // The isHeld check avoids the exception release throws on a lock that is no longer held,
        // e.g. after its timeout.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    public static void installApk(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Both a missing installer activity and FileUriExposedException are logged instead of
        // thrown.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            HCLog.e(TAG, "installApk: " + e.toString());
        } catch (FileUriExposedException e) {
            HCLog.e(TAG, "installApk: " + e.toString());
        }
    }

    @SuppressWarnings("deprecation")
    public static PackageInfo getPackageInfoFromApk(Context context, String apkPath) {
        // GET_SIGNATURES fills the signatures that signatureSha256 reads. The result is null when
        // the archive cannot be parsed.
        return context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
    }

    public static ApplicationInfo getApplicationInfoFromApk(Context context, String apkPath) {
        PackageInfo info = getPackageInfoFromApk(context, apkPath);
        return info == null ? null : info.applicationInfo;
    }

    private static String signatureSha256(PackageInfo info) {
        // Without package info or signatures the result is an empty string; otherwise only the
        // first signature is hashed.
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        Signature signature = info.signatures[0];
        return FileUtil.encryptSHA256(signature.toByteArray());
    }

    /**
     * SHA-256 of the certificate the apk at the path is signed with.
     */
    public static String getApkSigInfo(String apkPath) {
        // Reads the archive itself and parses the first META-INF entry ending in .RSA, .DSA or .EC
        // as X.509. Names are upper-cased with Locale.ROOT, so the case of the suffix does not
        // matter.
        try (ZipFile zip = new ZipFile(apkPath)) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                String name = entry.getName().toUpperCase(Locale.ROOT);
                if (name.startsWith("META-INF/") && (name.endsWith(".RSA") || name.endsWith(".DSA") || name.endsWith(".EC"))) {
                    try (InputStream in = zip.getInputStream(entry)) {
                        for (Certificate cert : CertificateFactory.getInstance("X.509").generateCertificates(in)) {
                            // Returning inside the loop hashes only the first certificate. A block
                            // with no certificates lets the search continue.
                            return FileUtil.encryptSHA256(cert.getEncoded());
                        }
                    }
                }
            }
        } catch (IOException | CertificateException e) {
            HCLog.e(TAG, "getApkSigInfo: " + e.toString());
        }
        // Reached on read errors, or when no signature block holds a certificate.
        return "";
    }

    @SuppressWarnings("deprecation")
    public static String getSignSHA256(Context context) {
        try {
            return signatureSha256(context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True when the apk carries this app's package name and signing certificate.
     */
    public static boolean verifyApk(Context context, String apkPath) {
        PackageInfo info = getPackageInfoFromApk(context, apkPath);
        // The package name and the first-signature hash must both match. An empty hash is rejected
        // first, so an unsigned archive never passes.
        return info != null && context.getPackageName().equals(info.packageName)
            && !StringUtil.isEmpty(signatureSha256(info)) && signatureSha256(info).equals(getSignSHA256(context));
    }
}
