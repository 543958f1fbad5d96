/*
 * Sends a badge count for one activity class of this package to a launcher content provider by
 * calling its change_badge method with a Bundle.
 */
package com.huawei.hwmfoundation.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.huawei.hwmlogger.HCLog;

/**
 * Sets the launcher icon badge through the launcher's badge provider.
 */
public class HuaweiBadgeUtil {
    private static final String TAG = HuaweiBadgeUtil.class.getSimpleName();
    private static final Uri BADGE_URI = Uri.parse("content://com.huawei.android.launcher.settings/badge/");

    private HuaweiBadgeUtil() {
    }

    public static void updateBadgeNum(Context context, int badgeNum, String className) {
        Bundle extra = new Bundle();
        extra.putString("package", context.getPackageName());
        extra.putString("class", className);
        // Negative counts are sent as 0, e.g. -3 becomes 0.
        extra.putInt("badgenumber", Math.max(badgeNum, 0));
        try {
            context.getContentResolver().call(BADGE_URI, "change_badge", null, extra);
        } catch (RuntimeException e) {
            HCLog.w(TAG, "updateBadgeNum: " + e.toString());
        }
    }
}
