/*
 * Lets callers attach key-value header data and a user id to crash reports.
 */
package com.huawei.hwmfoundation.depency;

import android.content.Context;

/**
 * 崩溃上报接口
 */
public interface ICrashReportHandle {
    void putHeaderData(Context context, String key, String value);

    void setUserId(String userId);
}
