/*
 * Message sending one ChatInfo together with clientMsgId, isOnlyPc and clientSendTime, under
 * command code 4610.
 */
package com.huawei.imsdk.msg.chat;

import com.huawei.imsdk.msg.BaseMsg;
import com.huawei.imsdk.msg.data.ChatInfo;

public class GroupChat extends BaseMsg {
    public ChatInfo chatInfo;

    public String clientMsgId = "";

    public int isOnlyPc;

    public long clientSendTime;

    public GroupChat() {
        super(4610);
    }
}
