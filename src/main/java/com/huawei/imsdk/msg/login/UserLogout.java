/*
 * Message with no payload at all, only its fixed command code 4354.
 */
package com.huawei.imsdk.msg.login;

import com.huawei.imsdk.msg.BaseMsg;

public class UserLogout extends BaseMsg {
    public UserLogout() {
        super(4354);
    }
}
