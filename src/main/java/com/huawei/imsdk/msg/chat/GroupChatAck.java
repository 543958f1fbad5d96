/*
 * Answer with the BaseAckMsg result fields plus clientMsgId and messageId; command code 4611.
 */
package com.huawei.imsdk.msg.chat;

import com.huawei.imsdk.msg.BaseAckMsg;

public class GroupChatAck extends BaseAckMsg {
    public String clientMsgId = "";

    public long messageId;

    public GroupChatAck() {
        super(4611);
    }
}
