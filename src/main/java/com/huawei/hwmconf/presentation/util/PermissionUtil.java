/*
 * Requests permission types through CLEasyPermission, re-checks the outcome per request code and
 * reports onGrant or onDeny to a CLPPermissionGrentListener. When a permission stays denied,
 * handlePermissionReject takes the first denied entry and shows either a rationale dialog or a
 * dialog leading to the app's system settings page. Cancels and settings visits are also posted on
 * the default EventBus as PermissionCancel events carrying the request code.
 * checkAndRequestPermission skips the request when the type is already held. For camera types on a
 * ROM flagged by RomUtils, it also requires a front-camera state check.
 */
package com.huawei.hwmconf.presentation.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.huawei.cloudlink.permission.R;
import com.huawei.clpermission.CLEasyPermission;
import com.huawei.clpermission.CLGrantResult;
import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.clpermission.CLPermissionHelper;
import com.huawei.clpermission.CLPermissionRequestListener;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.eventbus.PermissionCancel;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.rom.RomUtils;
import com.huawei.hwmfoundation.utils.rom.VivoUtils;
import com.huawei.hwmlogger.HCLog;

import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PermissionUtil {
    private static final String TAG = PermissionUtil.class.getSimpleName();

    /**
     * 请求权限，并且展示dialog显示拒绝权限或取消授权的文字
     *
     * @param activity                  调用者
     * @param type                      权限类型
     * @param requestCode               请求码
     * @param clpPermissionGrentListener 监听器
     */
    public static void requestPermission(Activity activity, String type, int requestCode,
                                         CLPPermissionGrentListener clpPermissionGrentListener) {
        // Defaults to showing the denial dialogs.
        requestPermission(activity, type, requestCode, true, clpPermissionGrentListener);
    }

    /**
     * 请求权限
     *
     * @param activity                  调用者
     * @param type                      权限类型
     * @param requestCode               请求码
     * @param showDialog                是否显示dialog
     * @param clpPermissionGrentListener 监听器
     */

    public static void requestPermission(Activity activity, String type, int requestCode, boolean showDialog,
                                         CLPPermissionGrentListener clpPermissionGrentListener) {
        HCLog.i(TAG, "call requestPermissions. type: " + type);

        try {
            // A null activity or listener returns without any listener callback.
            if (activity == null || clpPermissionGrentListener == null) {
                HCLog.e(TAG, " requestPermission activity or clpPermissionGrentListener is null ");
                return;
            }

            // Zero means no code was given, so the helper's default for the type is used;
            // checkAndRequestPermission always passes zero.
            int mRequestCode = (requestCode == 0 ? CLPermissionHelper.getDefaultRequestCodeFromType(type) : requestCode);
            // The type string is turned into the platform permission names that are actually
            // requested.
            String[] arr = CLPermissionHelper.convertPermissionType2Perm(type);

            CLEasyPermission.with(activity).addPermissions(arr).setRequestCode(mRequestCode).request(new CLPermissionRequestListener() {
                @Override
                public void onGrant(Map<String, CLGrantResult> result, int grantRequestCode) {
                    HCLog.i(TAG, "request permission on grant:" + result.toString());
                    HCLog.i(TAG, "on grant requestCode" + grantRequestCode);
                    // The library's grant callback is not final: handlePermissionGranted re-checks
                    // the type before choosing onGrant or onDeny.
                    handlePermissionGranted(activity, showDialog, result, grantRequestCode, clpPermissionGrentListener);
                }

                @Override
                public void onCancel(String type) {
                    HCLog.w(TAG, "requestPermission onCancel");
                    // The cancel event carries true and the code in use, and a denial is then
                    // reported.
                    EventBus.getDefault().post(new PermissionCancel(true, mRequestCode));
                    clpPermissionGrentListener.onDeny();
                }
            });
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException here is only logged, and the listener is not called.
            HCLog.e(TAG, e.toString());
        }
    }
    /**
     * 判断权限
     */

    private static void handlePermissionGranted(Activity activity, boolean showDialog, Map<String, CLGrantResult> result, int grantRequestCode, CLPPermissionGrentListener clpPermissionGrentListener) {
        // Each known code is re-checked against a fixed type string, not the type passed in. Any
        // failed check ends in onDeny, and onGrant is reached only after a check passes.
        if (grantRequestCode == 102) {
            if (!PermissionUtil.hasPermission("AUDIO_PERMISSION")) {
                handlePermissionReject(activity, result, grantRequestCode, false);
                clpPermissionGrentListener.onDeny();
                return;
            }
        } else if (grantRequestCode == 101) {
            if (!PermissionUtil.hasPermission("CAMERA_PERMISSION")) {
                // Only this code skips the reject dialog when showDialog is false; for codes 102,
                // 104 and 114 the dialog path runs either way.
                if (showDialog) {
                    handlePermissionReject(activity, result, grantRequestCode, false);
                }
                clpPermissionGrentListener.onDeny();
                return;
            }
        } else if (grantRequestCode == 105) {
            if (!PermissionUtil.hasPermission("AUDIO_AND_CAMERA_PERMISSION")) {
                if (!showDialog) {
                    // 不需要弹出权限设置面板，必须要手动去掉CAMERA权限的请求，否则handlePermissionReject中还是会弹出面板（CAMERA权限未答复）
                    result.remove("android.permission.CAMERA");
                }
                // With showDialog true the entries stay, so the dialog may name any denied
                // permission in the result.
                handlePermissionReject(activity, result, grantRequestCode, false);
                clpPermissionGrentListener.onDeny();
                return;
            }
        } else if (grantRequestCode == 112) {
            if (!PermissionUtil.hasPermission("AUDIO_PHONE_STATE_PERMISSION")) {
                if (!showDialog) {
                    // 不需要弹出权限设置面板，必须要手动去掉READ_PHONE_STATE权限的请求，否则handlePermissionReject中还是会弹出面板
                    result.remove("android.permission.READ_PHONE_STATE");
                }
                handlePermissionReject(activity, result, grantRequestCode, false);
                clpPermissionGrentListener.onDeny();
                return;
            }
        } else if (grantRequestCode == 113) {
            if (!PermissionUtil.hasPermission("AUDIO_CAMERA_PHONE_STATE_PERMISSION")) {
                if (!showDialog) {
                    // 不需要弹出权限设置面板，必须要手动去掉CAMERA和READ_PHONE_STATE权限的请求，否则handlePermissionReject中还是会弹出面板
                    result.remove("android.permission.CAMERA");
                    result.remove("android.permission.READ_PHONE_STATE");
                }
                handlePermissionReject(activity, result, grantRequestCode, false);
                clpPermissionGrentListener.onDeny();
                return;
            }
        } else if (grantRequestCode == 104) {
            if (!PermissionUtil.hasPermission("STORAGE_PERMISSION")) {
                handlePermissionReject(activity, result, grantRequestCode, false);
                clpPermissionGrentListener.onDeny();
                return;
            }
        } else if (grantRequestCode == 114) {
            if (!PermissionUtil.hasPermission("TAKE_PICTURE_PERMISSION")) {
                handlePermissionReject(activity, result, grantRequestCode, false);
                clpPermissionGrentListener.onDeny();
                return;
            }
        } else {
            // An unknown code logs and returns without calling either listener method.
            HCLog.i(TAG, "unknown request code");
            return;
        }
        clpPermissionGrentListener.onGrant();
    }

    public static boolean hasPermission(String type) {
        // Checks against the application context, not the calling activity.
        return CLPermissionHelper.hasPermissionWithType(Utils.getApp(), type);
    }

    private static void handlePermissionReject(Activity activity, Map<String, CLGrantResult> result, int requestCode,
                                               boolean needEntryAV) {
        if (activity == null) {
            return;
        }
        // Stops at the first DENIED entry, so at most one dialog is shown per result.
        for (String key : result.keySet()) {
            CLGrantResult grantResult = result.get(key);
            if (grantResult == null) {
                continue;
            }
            if (grantResult.getValue() == CLGrantResult.DENIED.getValue()) {
                //其中一个不授权，弹出引导框
                if (CLEasyPermission.shouldShowRationalDialog(activity, key) && needEntryAV) {
                    showPermissionRationaleDialog(activity, key, requestCode);
                } else {
                    showPermissionSettingDialog(activity, key, requestCode);
                }
                break;
            }
        }
    }

    /**
     * 打开权限引导
     *
     * @param permTitile 权限
     */
    private static void showPermissionRationaleDialog(Activity activity, String permTitile, int mRequestCode) {
        if (null == activity) {
            return;
        }
        String message;
        String rationale = Utils.getApp().getResources().getString(R.string.hwmconf_permission_rationale);
        // Only audio, camera and storage get a rationale message; any other name returns with no
        // dialog.
        switch (permTitile) {
            case "android.permission.RECORD_AUDIO":
                // The rationale template takes the permission's display name as its format
                // argument.
                message = String.format(Locale.getDefault(), rationale,
                        activity.getResources().getString(R.string.hwmconf_permission_audio));
                break;
            case "android.permission.CAMERA":
                message = String.format(Locale.getDefault(), rationale,
                        activity.getResources().getString(R.string.hwmconf_permission_camera));
                break;
            case "android.permission.READ_EXTERNAL_STORAGE":
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                message = String.format(Locale.getDefault(), rationale,
                        activity.getResources().getString(R.string.hwmconf_launcher_permission_storage));
                break;
            default:
                return;
        }
        CLPermissionHelper.showRequestPermissionRationale(activity,
                message,
                activity.getResources().getString(R.string.hwmconf_permission_dialog_confirm_string),
                activity.getResources().getString(R.string.hwmconf_permission_dialog_cancel_string),
                com.huawei.hwmmobileconfui.R.style.hwmconf_PermissionTheme,
                mRequestCode,
                permTitile);
    }

    /**
     * 申请权限时设置界面
     */
    private static void showPermissionSettingDialog(Activity activity, String permName, int requestCode) {
        HCLog.i(TAG, "showPermissionSettingDialog ENTER");
        if (null == activity) {
            return;
        }
        // When the library says a rationale should be shown, no settings dialog appears.
        if (CLEasyPermission.shouldShowRationalDialog(activity, permName)) {
            HCLog.i(TAG, "not should setting alert");
            return;
        }
        String permission;
        String message = activity.getResources().getString(R.string.hwmconf_permission_go_setting);
        // Audio uses the go_setting template, while camera, storage and phone state use
        // go_setting3; any other name logs and returns.
        if ("android.permission.RECORD_AUDIO".equals(permName)) {
            permission = String.format(Locale.getDefault(), message,
                    activity.getResources().getString(R.string.hwmconf_permission_audio));
        } else if ("android.permission.CAMERA".equals(permName)) {
            message = activity.getResources().getString(R.string.hwmconf_permission_go_setting3);
            permission = String.format(Locale.getDefault(), message,
                    activity.getResources().getString(R.string.hwmconf_permission_camera));
        } else if ("android.permission.READ_EXTERNAL_STORAGE".equals(permName)
                || "android.permission.WRITE_EXTERNAL_STORAGE".equals(permName)) {
            message = activity.getResources().getString(R.string.hwmconf_permission_go_setting3);
            permission = String.format(Locale.getDefault(), message,
                    activity.getResources().getString(R.string.hwmconf_launcher_permission_storage));
        } else if ("android.permission.READ_PHONE_STATE".equals(permName)) {
            message = activity.getResources().getString(R.string.hwmconf_permission_go_setting3);
            permission = String.format(Locale.getDefault(), message,
                    activity.getResources().getString(R.string.hwmconf_launcher_permission_phone));
        } else {
            HCLog.e(TAG, "perm error");
            return;
        }
        showDoalog(activity, requestCode, permission);
    }

    private static void showDoalog(Activity activity, int requestCode, String permission) {
        // 打开应用程序设置
        ConfUI.getInstance();
        // Cancel posts PermissionCancel with true. Confirm opens the settings page with the
        // request code and posts PermissionCancel with false before dismissing.
        ConfUI.getiBaseDailogHandle().twoButtonAlertDialog(null, permission,
                activity.getString(R.string.hwmconf_cancel_text), (topDialog, buttonView, which) -> {
                    topDialog.dismiss();
                    EventBus.getDefault().post(new PermissionCancel(true, requestCode));
                }, activity.getString(R.string.hwmconf_confirm), (topDialog, buttonView, which) -> {
                    // The package-scheme URI points the system app-details screen at this app.
                    activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    .setData(Uri.fromParts("package",
                                            activity.getPackageName(),
                                            null)),
                            requestCode);
                    EventBus.getDefault().post(new PermissionCancel(false, requestCode));
                    topDialog.dismiss();
                }, activity);
    }

    /**
     * 检查并申请权限
     *
     * @param perm                      所需要的权限
     * @param clpPermissionGrentListener 权限监听器
     */
    public static void checkAndRequestPermission(Activity activity, String perm,
                                                 CLPPermissionGrentListener clpPermissionGrentListener) {
        // Defaults to showing dialogs on denial.
        checkAndRequestPermission(activity, perm, true, clpPermissionGrentListener);
    }

    /**
     * 检查并申请权限
     *
     * @param perm                      所需要的权限
     * @param showDialog                是否需要展示dialog显示拒绝权限或取消授权的文字
     * @param clpPermissionGrentListener 权限监听器
     */
    public static void checkAndRequestPermission(Activity activity, String perm, boolean showDialog,
                                                 CLPPermissionGrentListener clpPermissionGrentListener) {
        // When the type is already held there is no system prompt; otherwise the request goes out
        // with code zero so the type's default code applies.
        if (PermissionUtil.hasPermission(perm)) {
            if (("CAMERA_PERMISSION".equals(perm)
                    || "AUDIO_AND_CAMERA_PERMISSION".equals(perm)
                    || "AUDIO_CAMERA_PHONE_STATE_PERMISSION".equals(perm))
                    && RomUtils.checkIsVivoRom()) {
                // For types that include the camera, the front camera state must be 0 or 1 for a
                // grant.
                int frontCamState = VivoUtils.getFrontCamState(activity);
                if (frontCamState == 0 || frontCamState == 1) {
                    HCLog.i(TAG, "checkAndRequestPermission vivo front cam:" + frontCamState);
                    clpPermissionGrentListener.onGrant();
                } else {
                    // The denial is reported before the optional settings dialog, which names
                    // CAMERA and uses request code 0.
                    clpPermissionGrentListener.onDeny();
                    HCLog.i(TAG, "checkAndRequestPermission vivo front cam:" + frontCamState);
                    if (showDialog) {
                        showPermissionSettingDialog(activity, "android.permission.CAMERA", 0);
                    }
                }
            } else {
                clpPermissionGrentListener.onGrant();
            }
        } else {
            PermissionUtil.requestPermission(activity, perm, 0, showDialog, clpPermissionGrentListener);
        }
    }

    /**
     * 是否有相机权限
     *
     * @return true(有)，false（无）
     */
    public static boolean hasCamPermission() {
        // On that ROM only front camera state 0 counts, which is stricter than the 0 or 1 accepted
        // in checkAndRequestPermission.
        boolean result = PermissionUtil.hasPermission("CAMERA_PERMISSION");
        if (result && RomUtils.checkIsVivoRom()) {
            Context context = Utils.getApp();
            if (VivoUtils.getFrontCamState(context) == 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return result;
        }
    }

}
