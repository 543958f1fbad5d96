package com.huawei.cloudlink.sdk.threadpool;

/**
 * Told when a pooled task runs longer than the pool allows.
 */
public interface ICloudLinkThreadPoolTracker {
    /**
     * ThreadLogger passes "threadpool", the thread name, the cost in ms and the task text.
     */
    void threadTimeOutWarning(String module, String monitorPoint, String info, String userRestoreCallbackStr);
}
