package com.huawei.imsdk;

import com.huawei.imsdk.msg.data.ChatInfo;
import com.huawei.imsdk.msg.data.DeviceInfo;

/**
 * Connection and push events of one IM connection.
 */
interface HwMListener {
    void onConnectSuccess();

    void onConnectError(int code, String errorDesc);

    void onReceiveTextMessage(ChatInfo chatInfo);

    /**
     * Receives the three fields a UserKickoffNotify carries: the device that acted, when it acted,
     * and the cause.
     */
    void onReceiveKickoutNotify(DeviceInfo operateDevice, long operateTime, int kickoutCause);
}
