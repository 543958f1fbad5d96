/*
 * Thread pool tracker that writes each timeout warning as one error-level log line with the
 * module, monitor point, info and user restore callback text; the info value is labelled errorCode
 * in that line.
 */
package com.huawei.cloudlink.adapter;

import com.huawei.cloudlink.sdk.threadpool.ICloudLinkThreadPoolTracker;
import com.huawei.hwmlogger.HCLog;

public class ThreadPoolTrackerImpl implements ICloudLinkThreadPoolTracker {

    static final String TAG = ThreadPoolTrackerImpl.class.getSimpleName();

    @Override
    public void threadTimeOutWarning(String module, String monitorPoint, String info, String
            userRestoreCallbackStr) {
        HCLog.e(TAG, "module:" + module + ",monitorPoint:" + monitorPoint + ", errorCode:" + info
                + ", msg: " + userRestoreCallbackStr);
    }
}
