/*
 * Thin wrappers over the activity's runtime-permission calls that do nothing on a null activity.
 */
package com.huawei.hwmfoundation.utils.emailcomposer;

import android.app.Activity;
import android.content.pm.PackageManager;

public class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean hasPermission(Activity activity, String permission) {
        // A null activity reads as not granted.
        return activity != null && activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, int requestCode, String... permissions) {
        if (activity != null) {
            // The answer arrives in the activity's onRequestPermissionsResult with this request
            // code.
            activity.requestPermissions(permissions, requestCode);
        }
    }
}
