/*
 * Request carrying groupId, msgId, msgCount and queryDirection, under command code 5376.
 */
package com.huawei.imsdk.msg.msg;

import com.huawei.imsdk.msg.BaseMsg;

public class QueryRoamingMsg extends BaseMsg {
    public long groupId;

    public long msgId;

    public int msgCount;

    public byte queryDirection;

    public QueryRoamingMsg() {
        super(5376);
    }
}
