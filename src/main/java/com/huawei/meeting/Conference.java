package com.huawei.meeting;

/**
 * Process-wide settings of the native data-conference engine.
 */
public final class Conference {
    private static final Conference INSTANCE = new Conference();

    private Conference() {
    }

    public static Conference getInstance() {
        return INSTANCE;
    }

    /**
     * Native like the engine's other calls; the library must be loaded first.
     */
    public native int SetLocalIp(String ip);
}
