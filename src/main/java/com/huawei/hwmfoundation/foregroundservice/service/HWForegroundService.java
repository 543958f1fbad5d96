/*
 * On create and on every start command, the service first puts the stored notification in the
 * foreground and then forwards the event to each registered status listener. On destroy it leaves
 * the foreground state and removes the notification before telling the listeners, then finishes
 * the Service teardown.
 */
package com.huawei.hwmfoundation.foregroundservice.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.huawei.hwmfoundation.foregroundservice.HWForegroundServiceManager;
import com.huawei.hwmfoundation.foregroundservice.HWNotificationManager;
import com.huawei.hwmfoundation.foregroundservice.listener.IServiceStatusListener;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;

/**
 * Foreground service showing the notification stored in HWNotificationManager and reporting its
 * lifecycle to the listeners of HWForegroundServiceManager.
 */
public class HWForegroundService extends Service {
    private static final String TAG = HWForegroundService.class.getSimpleName();
    /**
     * Fixed id, so each startForeground call replaces the same notification instead of adding
     * another.
     */
    private static final int NOTIFICATION_ID = 0x1001;

    /**
     * Copies the manager's list for each event, so listeners that add or remove themselves during
     * a callback do not change the loop in progress.
     */
    private static ArrayList<IServiceStatusListener> listeners() {
        return new ArrayList<>(HWForegroundServiceManager.getInstance().getListeners());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HCLog.i(TAG, "onCreate");
        showNotification();
        for (IServiceStatusListener listener : listeners()) {
            listener.onCreate();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        HCLog.i(TAG, "onStartCommand");
        showNotification();
        for (IServiceStatusListener listener : listeners()) {
            listener.onStartCommand(intent, flags, startId);
        }
        // The listeners' return values are ignored. START_NOT_STICKY tells the system not to
        // recreate the service after killing it.
        return START_NOT_STICKY;
    }

    private void showNotification() {
        Notification notification = HWNotificationManager.getInstance().getNotification();
        // Without a stored notification, startForeground is skipped and the service keeps running
        // as an ordinary started service.
        if (notification != null) {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public void onDestroy() {
        HCLog.i(TAG, "onDestroy");
        stopForeground(true);
        for (IServiceStatusListener listener : listeners()) {
            listener.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind to the service; it can only be started.
        return null;
    }
}
