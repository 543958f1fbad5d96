// Stand-in for RxKit's RxAppTool: the installed app's version code.
package com.tamsiree.rxkit;

import android.content.Context;
import android.content.pm.PackageManager;

public final class RxAppTool {
    private RxAppTool() {
    }

    public static int getAppVersionCode(Context context) {
        try {
            return (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
