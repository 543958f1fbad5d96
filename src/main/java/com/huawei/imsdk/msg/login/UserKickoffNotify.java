/*
 * Message naming the DeviceInfo that acted, operateTime and kickoutCause, under command code 4380.
 */
package com.huawei.imsdk.msg.login;

import com.huawei.imsdk.msg.BaseMsg;
import com.huawei.imsdk.msg.data.DeviceInfo;

public class UserKickoffNotify extends BaseMsg {
    public DeviceInfo operateDevice;

    public long operateTime;

    public int kickoutCause;

    public UserKickoffNotify() {
        super(4380);
    }
}
