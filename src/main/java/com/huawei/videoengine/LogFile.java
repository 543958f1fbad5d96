package com.huawei.videoengine;

/**
 * Whether the video engine also writes its log to logcat.
 */
public final class LogFile {
    private LogFile() {
    }

    /**
     * Always true, so logcat output is never switched off.
     */
    public static boolean isOpenLogcat() {
        return true;
    }
}
