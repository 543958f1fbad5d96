/*
 * Answer carrying only the BaseAckMsg result fields, under command code 4867.
 */
package com.huawei.imsdk.msg.group;

import com.huawei.imsdk.msg.BaseAckMsg;

public class DisbandGroupAck extends BaseAckMsg {
    public DisbandGroupAck() {
        super(4867);
    }
}
