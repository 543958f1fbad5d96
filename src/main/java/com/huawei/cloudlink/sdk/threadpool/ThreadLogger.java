/*
 * Debug lines go to HCLog only while the public DEBUG flag is true. Timeouts go to the tracker set
 * through setThreadPoolTracker and are dropped while none is set.
 */
package com.huawei.cloudlink.sdk.threadpool;

import com.huawei.hwmlogger.HCLog;

/**
 * Logging and timeout reporting of the SDK thread pool.
 */
public class ThreadLogger {
    private static final String TAG = "ThreadPool";
    public static boolean DEBUG = false;
    private static volatile ICloudLinkThreadPoolTracker tracker;

    private ThreadLogger() {
    }

    public static void setThreadPoolTracker(ICloudLinkThreadPoolTracker threadPoolTracker) {
        tracker = threadPoolTracker;
    }

    public static void d(String msg) {
        if (DEBUG) {
            HCLog.d(TAG, msg);
        }
    }

    static void timeOut(String threadName, String task, long costMs) {
        // The volatile field is read once, so a concurrent change between the null check and the
        // call cannot switch trackers or null it out.
        ICloudLinkThreadPoolTracker current = tracker;
        if (current != null) {
            // Argument order: module "threadpool", the thread name as monitor point, the cost in
            // ms as info, and the task's toString last.
            current.threadTimeOutWarning("threadpool", threadName, String.valueOf(costMs), task);
        }
    }
}
