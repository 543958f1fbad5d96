/*
 * Deletes the notification channels with the given ids that exist, and does nothing below Android
 * O. deleteHistoryChannels checks each id with existedChanel before deleting it.
 */
package com.huawei.hwmfoundation.foregroundservice.util;

import android.app.NotificationManager;
import android.os.Build;

/**
 * Notification channel helpers.
 */
public class Utils {
    private Utils() {
    }

    public static void deleteHistoryChannels(NotificationManager manager, String[] channelIds) {
        if (manager == null || channelIds == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        for (String channelId : channelIds) {
            if (existedChanel(manager, channelId)) {
                manager.deleteNotificationChannel(channelId);
            }
        }
    }

    /**
     * Returns false for a null manager or id, or below Android O, so the platform lookup runs only
     * where channels exist.
     */
    public static boolean existedChanel(NotificationManager manager, String channelId) {
        return manager != null && channelId != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && manager.getNotificationChannel(channelId) != null;
    }
}
