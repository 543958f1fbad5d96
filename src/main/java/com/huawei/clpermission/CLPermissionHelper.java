/*
 * Static helpers that turn the SDK's permission type strings into Android permission arrays and
 * default request codes, check grant state, and show a rationale dialog. hasPermissionWithType
 * builds on convertPermissionType2Perm, so an unknown type throws there.
 * getDefaultRequestCodeFromType instead falls back to 100.
 */
package com.huawei.clpermission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * Maps the SDK's permission types to Android permissions and request codes, and checks them.
 */
public class CLPermissionHelper {
    private CLPermissionHelper() {
    }

    public static String[] convertPermissionType2Perm(String type) {
        // A null type is switched as the empty string. It then reaches default and throws
        // IllegalArgumentException instead of a NullPointerException from the switch.
        switch (type == null ? "" : type) {
            case "CAMERA_PERMISSION":
                return new String[] {Manifest.permission.CAMERA};
            case "AUDIO_PERMISSION":
                return new String[] {Manifest.permission.RECORD_AUDIO};
            case "PHONE_PERMISSION":
                return new String[] {Manifest.permission.READ_PHONE_STATE};
            case "STORAGE_PERMISSION":
                return new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            case "AUDIO_AND_CAMERA_PERMISSION":
                return new String[] {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
            case "AUDIO_PHONE_STATE_PERMISSION":
                return new String[] {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};
            case "AUDIO_CAMERA_PHONE_STATE_PERMISSION":
                return new String[] {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                    Manifest.permission.READ_PHONE_STATE};
            case "TAKE_PICTURE_PERMISSION":
                return new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            default:
                throw new IllegalArgumentException("unknown permission type: " + type);
        }
    }

    public static int getDefaultRequestCodeFromType(String type) {
        // Same null handling as above, but an unknown or null type returns 100 instead of
        // throwing. The known codes are 101 to 105 and 112 to 114.
        switch (type == null ? "" : type) {
            case "CAMERA_PERMISSION":
                return 101;
            case "AUDIO_PERMISSION":
                return 102;
            case "PHONE_PERMISSION":
                return 103;
            case "STORAGE_PERMISSION":
                return 104;
            case "AUDIO_AND_CAMERA_PERMISSION":
                return 105;
            case "AUDIO_PHONE_STATE_PERMISSION":
                return 112;
            case "AUDIO_CAMERA_PHONE_STATE_PERMISSION":
                return 113;
            case "TAKE_PICTURE_PERMISSION":
                return 114;
            default:
                return 100;
        }
    }

    public static boolean hasPermissionWithType(Context context, String type) {
        // Every mapped permission must be granted. For STORAGE_PERMISSION with read granted but
        // write not, the loop returns false at the second entry.
        for (String permission : convertPermissionType2Perm(type)) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when one of the permissions is refused and the system will no longer ask for it.
     */
    public static boolean somePermissionPermanentlyDenied(Activity activity, List<String> permissions) {
        // Stops at the first refused permission that has no rationale; an empty list gives false.
        // The platform also shows no rationale for a permission that was never requested, so the
        // result is meaningful only after a request has been made.
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                    && !activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Explains why a permission is needed; confirming asks for it again.
     */
    public static void showRequestPermissionRationale(Activity activity, String message, String confirm,
            String cancel, int theme, int requestCode, String... permissions) {
        // Back presses and outside taps cannot close the dialog, and cancel only dismisses it.
        // Confirm calls the activity's own requestPermissions, so the answer goes to the
        // activity's onRequestPermissionsResult, not to a CLEasyPermission listener.
        new AlertDialog.Builder(activity, theme)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(confirm, (dialog, which) -> activity.requestPermissions(permissions, requestCode))
                .show();
    }
}
