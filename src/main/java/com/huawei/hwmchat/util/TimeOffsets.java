/*
 * Keeps one process-wide long offset, starting at zero, in a lazily created singleton that callers
 * read and overwrite; nothing here computes or applies it.
 */
package com.huawei.hwmchat.util;

public class TimeOffsets {

    private static volatile TimeOffsets mInstance;

    private long offsetByServer = 0;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the locked second check stops two threads each creating one.
     */
    public static TimeOffsets getInstance() {
        if (null == mInstance) {
            synchronized (TimeOffsets.class) {
                if (null == mInstance) {
                    mInstance = new TimeOffsets();
                }
            }
        }
        return mInstance;
    }

    public long getOffsetByServer() {
        return offsetByServer;
    }

    public void setOffsetByServer(long offsetByServer) {
        this.offsetByServer = offsetByServer;
    }

}
