/*
 * Posts message notifications on a normal-importance channel, cancels them by id, and tells
 * whether an incoming call should be shown as a notification. showMessageNotify stores the
 * notification manager in a static field, which cancelMessageNotify then uses. Cancelling
 * therefore does nothing until a notification has been posted once.
 */
package com.huawei.hwmcommonui.utils;

import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

public class NotifyUtil {
    public static final String NOTIFICATION_CHANNEL_MEETING = "hwmconf_channel_meeting";

    public static final String NOTIFICATION_CHANNEL_NORMAL = "hwmconf_channel_normal";

    private static NotificationManager notificationManager;

    private NotifyUtil() {
    }

    /**
     * Posts a message notification whose id is the owner's hash code, so cancelMessageNotify(owner.hashCode())
     * removes it.
     */
    public static void showMessageNotify(Context context, int notifyType, String owner, String title,
            String description, boolean showOnForeground, int smallIcon) {
        notificationManager = (NotificationManager) context.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O on, a notification needs a channel; the channel id also serves as its
            // visible name.
            notificationManager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_NORMAL,
                    NOTIFICATION_CHANNEL_NORMAL, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // showOnForeground selects high priority instead of default; notifyType 0 marks the
        // notification as a message, and any other value as an event.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_NORMAL)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(description)
                .setAutoCancel(true)
                .setPriority(showOnForeground ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(notifyType == 0 ? NotificationCompat.CATEGORY_MESSAGE : NotificationCompat.CATEGORY_EVENT);
        // A second notification for the same owner gets the same id and replaces the first.
        notificationManager.notify(owner.hashCode(), builder.build());
    }

    public static void cancelMessageNotify(int notifyId) {
        if (notificationManager != null) {
            notificationManager.cancel(notifyId);
        }
    }

    /**
     * An incoming call goes through a notification when the screen is off or locked.
     */
    public static boolean shouldNotifyCall(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // isInteractive is false while the screen is off.
        return (powerManager != null && !powerManager.isInteractive())
                || (keyguardManager != null && keyguardManager.isKeyguardLocked());
    }
}
