/*
 * Declares control of the foreground service: set it up with notification channel names and ids
 * for meeting and normal use, start it with or without a custom message at a notification level,
 * stop it, and follow its lifecycle through status listeners.
 */
package com.huawei.hwmfoundation.depency;

import android.content.Context;

import com.huawei.hwmfoundation.foregroundservice.entity.Message;
import com.huawei.hwmfoundation.foregroundservice.listener.IServiceStatusListener;

/**
 * 前台服务接口
 */
public interface IForegroundServiceHandle {
    void init(Context context, String notifyChannelNameMeeting, String notifyChannelNameNormal,
              String notifyChannelIdMeeting, String notifyChannelIdNormal);

    void addStatusChangeListener(IServiceStatusListener listener);

    void removeListener(IServiceStatusListener listener);

    void startForegroundService(int notificationLevel);

    void startForegroundService(Message notification, int notificationLevel);

    void stopForegroundService();
}
