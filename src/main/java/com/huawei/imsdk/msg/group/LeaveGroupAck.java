/*
 * Answer carrying only the BaseAckMsg result fields, under command code 4927.
 */
package com.huawei.imsdk.msg.group;

import com.huawei.imsdk.msg.BaseAckMsg;

public class LeaveGroupAck extends BaseAckMsg {
    public LeaveGroupAck() {
        super(4927);
    }
}
