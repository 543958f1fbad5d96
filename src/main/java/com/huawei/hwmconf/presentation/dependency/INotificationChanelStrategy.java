package com.huawei.hwmconf.presentation.dependency;

/**
 * Id and user-visible name of the notification channel the meeting notifications use.
 */
public interface INotificationChanelStrategy {

    /**
     * Must stay stable, since the system keys notification channels by this id.
     */
    String buildChannelId();

    String buildChannelName();
}
