package com.huawei.hwmfoundation.foregroundservice.listener;

import android.content.Intent;

/**
 * Lifecycle callbacks of the foreground service.
 */
public interface IServiceStatusListener {
    void onCreate();

    /**
     * HWForegroundService ignores the returned value and always answers START_NOT_STICKY.
     */
    int onStartCommand(Intent intent, int flags, int startId);

    void onDestroy();
}
