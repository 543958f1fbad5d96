package com.huawei.hwmconf.sdk.dependency;

import com.huawei.hwmfoundation.foregroundservice.entity.Message;

/**
 * Supplies the notification shown while the screen is shared.
 */
public interface IScreenShareNotificationHandle {
    /**
     * Called to get the message shown while the screen is shared.
     */
    Message configNotification();
}
