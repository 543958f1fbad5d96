/*
 * Answer with the BaseAckMsg result fields plus maxMsgId and a list of ChatInfo messages; command
 * code 5377.
 */
package com.huawei.imsdk.msg.msg;

import com.huawei.imsdk.msg.BaseAckMsg;
import com.huawei.imsdk.msg.data.ChatInfo;

import java.util.List;

public class QueryRoamingMsgAck extends BaseAckMsg {
    public long maxMsgId;

    public List<ChatInfo> chatInfoList;

    public QueryRoamingMsgAck() {
        super(5377);
    }
}
