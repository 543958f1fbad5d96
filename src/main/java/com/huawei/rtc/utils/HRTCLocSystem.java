package com.huawei.rtc.utils;

import android.content.Context;

/**
 * Application context of the RTC engine, set when the engine is created.
 */
public final class HRTCLocSystem {
    /**
     * Null until setContext runs; a later call replaces the earlier context.
     */
    private static Context context;

    private HRTCLocSystem() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }
}
