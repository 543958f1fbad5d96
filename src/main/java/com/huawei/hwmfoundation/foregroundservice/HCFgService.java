/*
 * Offers static entry points that forward each call to the foreground service handle returned by
 * Foundation.getForegroundServiceHandle(). Each method first checks that handle and returns
 * without doing anything when it is null, so calls made before a handle is registered are silently
 * dropped rather than failing.
 */
package com.huawei.hwmfoundation.foregroundservice;

import android.content.Context;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.foregroundservice.entity.Message;
import com.huawei.hwmfoundation.foregroundservice.listener.IServiceStatusListener;

public class HCFgService {
    private static final String TAG = HCFgService.class.getSimpleName();

    /**
     * Private so the class is used only through its static methods.
     */
    private HCFgService() {
    }

    /**
     * Passes the context and both notification channel names and ids to the handle; with no
     * handle, no channels are set up through this path.
     */
    public static void init(Context context, String notifyChannelNameMeeting, String notifyChannelNameNormal,
                            String notifyChannelIdMeeting, String notifyChannelIdNormal) {
        if (Foundation.getForegroundServiceHandle() == null) {
            return;
        }
        Foundation.getForegroundServiceHandle().init(context, notifyChannelNameMeeting, notifyChannelNameNormal,
                notifyChannelIdMeeting, notifyChannelIdNormal);
    }

    public static void addStatusChangeListener(IServiceStatusListener listener) {
        if (Foundation.getForegroundServiceHandle() == null) {
            return;
        }
        Foundation.getForegroundServiceHandle().addStatusChangeListener(listener);
    }

    public static void removeListener(IServiceStatusListener listener) {
        if (Foundation.getForegroundServiceHandle() == null) {
            return;
        }
        Foundation.getForegroundServiceHandle().removeListener(listener);
    }

    public static void startForegroundService(int notificationLevel) {
        if (Foundation.getForegroundServiceHandle() == null) {
            return;
        }
        Foundation.getForegroundServiceHandle().startForegroundService(notificationLevel);
    }

    /**
     * Same null guard as the level-only overload; the Message supplies the notification content
     * that is passed on with the level.
     */
    public static void startForegroundService(Message notification, int notificationLevel) {
        if (Foundation.getForegroundServiceHandle() == null) {
            return;
        }
        Foundation.getForegroundServiceHandle().startForegroundService(notification, notificationLevel);
    }

    public static void stopForegroundService() {
        if (Foundation.getForegroundServiceHandle() == null) {
            return;
        }
        Foundation.getForegroundServiceHandle().stopForegroundService();
    }
}
