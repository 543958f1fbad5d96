/*
 * Sets up two Android notification channels, a high-importance meeting channel and a
 * low-importance normal one, and builds Notification objects aimed at one of them. init must run
 * first: it stores the context and NotificationManager. On Android O and later it also passes
 * historyChannels to Utils for deletion, swaps the public channel-id fields to the caller's ids
 * and creates any missing channels. A level picks the channel: 3 and above selects meeting,
 * anything lower selects normal. setNotification caches a built notification, getNotification
 * returns that cache or a default, and release clears it.
 */
package com.huawei.hwmfoundation.foregroundservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.hwmfoundation.foregroundservice.entity.Message;
import com.huawei.hwmfoundation.foregroundservice.util.Utils;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HWNotificationManager {
    private static final String TAG = HWNotificationManager.class.getSimpleName();
    private static HWNotificationManager mHWNotificationManager = null;
    /**
     * Public and mutable: on Android O and later init replaces both ids with the caller's, and
     * every later channel choice reads the current values.
     */
    public static String NOTIFICATION_CHANNEL_MEETING = "cloudlink_channelId";
    public static String NOTIFICATION_CHANNEL_NORMAL = "cloudlink_channelId_normal";

    private Context mContext;
    private NotificationManager notificationManager;
    private Notification mNotification;
    private String mChannelId;

    private static final String channelDefaultName = "会议邀请通知";
    private static final String channelLowName = "普通通知";
    private static final String ChannelIdNone = "HWNotificationManager_None";
    private static final String ChannelIdDefault = "HWNotificationManager_Default";
    private static final String ChannelIdLow = "HWNotificationManager_Low";

    // 历史渠道，需要清除这些渠道
    private static String[] historyChannels = {ChannelIdNone, "my_channel_01",
        ChannelIdDefault, ChannelIdLow};
    /**
     * Set true only once init gets a non-null context and never reset, so later init calls, even
     * with other ids, are ignored.
     */
    private boolean hasInit = false;

    private HWNotificationManager() {
    }

    public static HWNotificationManager getInstance() {
        synchronized (HWNotificationManager.class) {
            if (mHWNotificationManager == null) {
                mHWNotificationManager = new HWNotificationManager();
            }
            return mHWNotificationManager;
        }
    }

    public boolean hasInit() {
        return hasInit;
    }

    public void init(Context context, String notifyChannelNameMeeting, String notifyChannelNameNormal,
                     String notifyChannelIdMeeting, String notifyChannelIdNormal) {
        HCLog.i(TAG, "init start!");
        // 多次初始化
        if (hasInit) {
            HCLog.i(TAG, "init : hasInit == " + hasInit);
            return;
        }
        if (context == null) {
            return;
        }
        hasInit = true;
        mContext = context;
        notificationManager =
            (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            HCLog.i(TAG, "init : the VERSION is after VERSION_CODES.O !");
            // 通道id变化时，默认的通道id也加入待删除的历史渠道
            if (!NOTIFICATION_CHANNEL_MEETING.equals(notifyChannelIdMeeting)) {
                List<String> list = new ArrayList<>(Arrays.asList(historyChannels));
                list.add("cloudlink_channelId");
                list.add("cloudlink_channelId_normal");
                historyChannels = list.toArray(new String[list.size()]);
                HCLog.i(TAG, "init : his" + historyChannels.length);
            }
            // Assigned only inside the Android O branch, so on older versions the built-in ids
            // stay in use.
            NOTIFICATION_CHANNEL_MEETING = notifyChannelIdMeeting;
            NOTIFICATION_CHANNEL_NORMAL = notifyChannelIdNormal;
            // 删除之前的历史channel
            Utils.deleteHistoryChannels(notificationManager, historyChannels);
            // 创建通知通道
            createNotificationChannel(notificationManager, notifyChannelNameMeeting,
                    notifyChannelNameNormal, notifyChannelIdMeeting, notifyChannelIdNormal);
        }
    }

    /**
     * Creates each channel only when no channel with that id exists, so an existing channel keeps
     * its earlier name and settings. Null names become empty strings before use.
     */
    private void createNotificationChannel(NotificationManager notificationManager,
                                           String notifyChannelNameMeeting, String notifyChannelNameNormal,
                                           String notifyChannelIdMeeting, String notifyChannelIdNormal) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 判空处理
            if( notifyChannelNameMeeting == null){
                notifyChannelNameMeeting = "";
            }
            if (!Utils.existedChanel(notificationManager, notifyChannelIdMeeting)) {
                NotificationChannel channelMeeting = new NotificationChannel(notifyChannelIdMeeting,
                        notifyChannelNameMeeting, NotificationManager.IMPORTANCE_HIGH);
                // The meeting channel gets high importance with the default notification sound,
                // lights, vibration, an opaque green light colour (ARGB 0xff00ff00) and private
                // lockscreen visibility.
                channelMeeting.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                channelMeeting.enableLights(true);
                channelMeeting.enableVibration(true);
                channelMeeting.setLightColor(0xff00ff00);
                channelMeeting.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                notificationManager.createNotificationChannel(channelMeeting);
            }
            if (!Utils.existedChanel(notificationManager, notifyChannelIdNormal)) {
                // 判空处理
                if( notifyChannelNameNormal == null){
                    notifyChannelNameNormal = "";
                }
                // The normal channel gets low importance and no extra sound, light or vibration
                // settings.
                NotificationChannel channelNormal = new NotificationChannel(notifyChannelIdNormal,
                        notifyChannelNameNormal, NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(channelNormal);
            }
        }
    }

    /**
     * Caches both the channel id and the built notification; getNotification returns this cached
     * one until release clears it.
     */
    public void setNotification(Message notification, int NotificationLevel) {
        HCLog.i(TAG, " setNotification notification = " + notification + " level = " + NotificationLevel);
        mChannelId = getChannelId(NotificationLevel);
        mNotification = createNotification(notification, mChannelId);
    }

    public Notification createNotification(Message notification, int NotificationLevel) {
        HCLog.i(TAG, " setNotification notification = " + notification + " level = " + NotificationLevel);
        return createNotification(notification, getChannelId(NotificationLevel));
    }

    /**
     * Posts directly through the system NotificationManager, which only init sets; a later notify
     * with the same id updates this notification.
     */
    public void notify(int id, Message notification, int NotificationLevel) {
        Notification notification_ = createNotification(notification, getChannelId(NotificationLevel));
        notificationManager.notify(id, notification_);
    }

    private Notification createNotification(Message notification, String channelId) {
        // Without a Message, the default notification is built on the requested channel.
        if (notification == null) {
            return getDefaultNotification(channelId);
        }

        HCLog.i(TAG, " getNotification message == " + notification.toString()
                + " channelId == " + channelId);

        Notification.Builder builder = new Notification.Builder(mContext);
        if (notification.getIntent() != null) {
            builder.setContentIntent(notification.getIntent());
            // 会议通道时使用全屏intent
            if (channelId.equals(NOTIFICATION_CHANNEL_MEETING)) {
                builder.setFullScreenIntent(notification.getIntent(), true);
            }
        }

        builder.setContentTitle(notification.getContentTitle());
        builder.setContentText(notification.getContentText());
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(notification.getSmallIcon());
        // 设置优先级
        builder.setPriority(Notification.PRIORITY_HIGH);
        // 设置通知类别
        builder.setCategory(
                Notification.CATEGORY_CALL);

        // The priority and call category above are the same for both channels; the channel id is
        // set only from Android O, where channels exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
        Notification notification_ = builder.build();
        notification_.defaults = Notification.DEFAULT_SOUND;
        return notification_;
    }

    public Notification getNotification() {
        // Returns null only when nothing is cached and init never stored a context.
        return mNotification == null ? getDefaultNotification() : mNotification;
    }

    public boolean callNotificationEnable(){
        // From Android O, reports whether the meeting channel's importance is anything but
        // IMPORTANCE_NONE, the value it has when the user has turned the channel off; earlier
        // versions have no channels and always report true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channelNormal = notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_MEETING);
            int importance = channelNormal.getImportance();
            if (importance == NotificationManager.IMPORTANCE_NONE) {
                HCLog.i(TAG, "notification channel is diable");
                return false;
            } else {
                HCLog.i(TAG, "notification channel is enable");
                return true;
            }
        }else {
            return true;
        }
    }

    public void release() {
        HCLog.i(TAG, " release !");
        // Channels and hasInit are untouched, so after release getNotification builds a default on
        // the normal channel until setNotification runs again.
        mNotification = null;
        mChannelId = null;
    }

    private String getChannelId(int level) {
        HCLog.i(TAG, " getChannelId level == " + level + " ChannelId == " + mChannelId);
        // Levels 3 and up map to the meeting channel, and anything lower, including zero and
        // negatives, maps to normal: level 3 gives the meeting id and level 2 the normal id. The
        // log shows the cached mChannelId, not the returned one.
        return level >= 3 ? NOTIFICATION_CHANNEL_MEETING : NOTIFICATION_CHANNEL_NORMAL;
    }

    /**
     * Builds the fixed-text fallback on the given channel without touching the cached mChannelId.
     */
    private Notification getDefaultNotification(String channelId) {
        HCLog.i(TAG, " getDefaultNotification ");
        Notification.Builder builder = new Notification.Builder(mContext);
        builder.setContentTitle("WeLink");
        builder.setContentText("进行中");
        builder.setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_SOUND;
        return notification;
    }

    private Notification getDefaultNotification() {
        HCLog.i(TAG, " getDefaultNotification ");
        if (mContext == null) {
            return null;
        }
        Notification.Builder builder = new Notification.Builder(mContext);
        builder.setContentTitle("WeLink");
        builder.setContentText("进行中");
        builder.setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // An empty cache falls back to the normal channel and stores it in mChannelId, so that
            // choice stays cached until release.
            if (TextUtils.isEmpty(mChannelId)) {
                mChannelId = NOTIFICATION_CHANNEL_NORMAL;
            }
            builder.setChannelId(mChannelId);
        }
        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_SOUND;
        return notification;
    }
}
