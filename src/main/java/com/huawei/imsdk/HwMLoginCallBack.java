/*
 * Callbacks of an IM login session. They report the first login and later re-logins, deliver
 * incoming text messages, and pass on kick-out notices with the device, time and cause.
 */
package com.huawei.imsdk;

import com.huawei.imsdk.msg.data.ChatInfo;
import com.huawei.imsdk.msg.data.DeviceInfo;

/**
 * Login results and pushed messages of the IM client.
 */
public interface HwMLoginCallBack {
    void onLoginSuccess();

    void onLoginError(int errorId, String errorDescription);

    void onReLoginSuccess(long lastMessageId);

    void onReLoginFail(int errorId, String errorDescription);

    void onReceiveTextMessage(ChatInfo chatInfo);

    void onReceiveKickoutNotify(DeviceInfo operateDevice, long operateTime, int kickoutCause);
}
