/*
 * Answer carrying only the BaseAckMsg result fields, under command code 4353.
 */
package com.huawei.imsdk.msg.login;

import com.huawei.imsdk.msg.BaseAckMsg;

public class UserLoginAck extends BaseAckMsg {
    public UserLoginAck() {
        super(4353);
    }
}
