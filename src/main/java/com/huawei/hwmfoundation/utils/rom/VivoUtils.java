package com.huawei.hwmfoundation.utils.rom;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class VivoUtils {
    private VivoUtils() {
    }

    /**
     * 0 when the app may use the front camera, -1 otherwise.
     */
    public static int getFrontCamState(Context context) {
        // A null context counts as not granted; only the camera permission is checked.
        return context != null
            && context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED ? 0 : -1;
    }
}
