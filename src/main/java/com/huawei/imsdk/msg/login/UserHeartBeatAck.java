/*
 * Answer carrying only the BaseAckMsg result fields, under command code 4363.
 */
package com.huawei.imsdk.msg.login;

import com.huawei.imsdk.msg.BaseAckMsg;

public class UserHeartBeatAck extends BaseAckMsg {
    public UserHeartBeatAck() {
        super(4363);
    }
}
