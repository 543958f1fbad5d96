/*
 * Answer carrying only the BaseAckMsg result fields, under command code 4355.
 */
package com.huawei.imsdk.msg.login;

import com.huawei.imsdk.msg.BaseAckMsg;

public class UserLogoutAck extends BaseAckMsg {
    public UserLogoutAck() {
        super(4355);
    }
}
