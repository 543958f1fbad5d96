package com.huawei.hwmconf.sdk.util;

import android.app.Application;

/**
 * Holds the application the conference SDK was initialised with.
 */
public final class Utils {
    private static Application sApp;

    private Utils() {
    }

    /**
     * Until this is called, getApp returns null.
     */
    public static void init(Application application) {
        sApp = application;
    }

    public static Application getApp() {
        return sApp;
    }
}
