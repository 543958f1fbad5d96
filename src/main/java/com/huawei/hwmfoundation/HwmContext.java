package com.huawei.hwmfoundation;

import android.os.Handler;
import android.os.Looper;

/**
 * Process wide helpers bound to the main looper.
 */
public class HwmContext {
    private static final HwmContext INSTANCE = new HwmContext();

    /**
     * Bound to the main looper, so posted work always runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HwmContext() {
    }

    public static HwmContext getInstance() {
        return INSTANCE;
    }

    /**
     * Runs at once when called on the main thread, otherwise posts to it.
     */
    public void runOnMainThread(Runnable runnable) {
        // Callers on the main thread get synchronous execution, not a deferred one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
