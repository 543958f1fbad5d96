/*
 * Finds the calling process among the running app processes and reports whether its importance is
 * anything other than foreground.
 */
package com.huawei.hwmfoundation.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Detects that another window covers the app, i.e. the app's process is not in the foreground.
 */
public class AntiHijackingUtil {
    private AntiHijackingUtil() {
    }

    public static boolean isReflectScreen(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        // No activity manager or no process list counts as not covered, and so does a process
        // missing from the list.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == android.os.Process.myPid()) {
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
