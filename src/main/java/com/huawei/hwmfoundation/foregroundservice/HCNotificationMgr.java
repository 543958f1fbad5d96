/*
 * Exposes the HWNotificationManager singleton through static methods, each forwarding its
 * arguments and returning its result unchanged. Unlike HCFgService there is no null guard, because
 * getInstance creates the manager on first use; behaviour before init, such as a null result from
 * getNotification, comes from that manager.
 */
package com.huawei.hwmfoundation.foregroundservice;

import android.app.Notification;
import android.content.Context;

import com.huawei.hwmfoundation.foregroundservice.entity.Message;

public class HCNotificationMgr {
    private static final String TAG = HCNotificationMgr.class.getSimpleName();

    private HCNotificationMgr() {
    }

    public static void init(Context context, String notifyChannelNameMeeting, String notifyChannelNameNormal,
                            String notifyChannelIdMeeting, String notifyChannelIdNormal) {
        HWNotificationManager.getInstance().init(context, notifyChannelNameMeeting, notifyChannelNameNormal,
                notifyChannelIdMeeting, notifyChannelIdNormal);
    }

    public static void setNotification(Message notification, int notificationLevel) {
        HWNotificationManager.getInstance().setNotification(notification, notificationLevel);
    }

    /**
     * Builds a notification for the level's channel without caching it, unlike setNotification.
     */
    public static Notification createNotification(Message notification, int notificationLevel) {
        return HWNotificationManager.getInstance().createNotification(notification, notificationLevel);
    }

    public static void notify(int id, Message notification, int notificationLevel) {
        HWNotificationManager.getInstance().notify(id, notification, notificationLevel);
    }

    public static Notification getNotification() {
        return HWNotificationManager.getInstance().getNotification();
    }

    /**
     * Clears only the cached notification and channel id; channels and the init flag stay as they
     * are.
     */
    public static void release() {
        HWNotificationManager.getInstance().release();
    }

    public static boolean hasInit() {
        return HWNotificationManager.getInstance().hasInit();
    }
}
