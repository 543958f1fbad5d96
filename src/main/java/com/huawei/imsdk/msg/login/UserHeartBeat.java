/*
 * Message with no payload at all, only its fixed command code 4362.
 */
package com.huawei.imsdk.msg.login;

import com.huawei.imsdk.msg.BaseMsg;

public class UserHeartBeat extends BaseMsg {
    public UserHeartBeat() {
        super(4362);
    }
}
