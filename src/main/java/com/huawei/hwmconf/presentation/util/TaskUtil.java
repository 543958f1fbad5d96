/*
 * Lets an activity that is being recreated from saved state finish itself when it is the only
 * entry in HCActivityManager's activity stack, and removes that entry from the stack too.
 */
package com.huawei.hwmconf.presentation.util;

import android.app.Activity;
import android.os.Bundle;

import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;

public class TaskUtil {
    private static final String TAG = TaskUtil.class.getSimpleName();

    public static boolean isAppDie() {
        // True only when exactly one activity is tracked; an empty stack or several activities
        // give false.
        return HCActivityManager.getActivityStack().size() == 1;
    }

    /**
     * Does nothing for a null activity or while other activities remain in the stack.
     */
    public static void check2kill(Activity act) {
        if (act == null) {
            return;
        }

        if (isAppDie()) {
            act.finish();
            // 栈底，说明应用资源销毁了，本来就需要finish的Activity才是入栈顺序的第一位， 直接移除第一位即可
            HCActivityManager.getActivityStack().remove(0);
            HCLog.i(TAG, "check2kill finish:" + act);
            return;
        }
    }

    public static void check2kill(Activity act, Bundle savedInstanceState) {
        // savedInstanceState 非空说明 Activity 是被系统重建的
        if (savedInstanceState != null) {
            HCLog.i(TAG, "onCreate check2kill bundle:" + savedInstanceState);
            check2kill(act);
        }
    }
}
