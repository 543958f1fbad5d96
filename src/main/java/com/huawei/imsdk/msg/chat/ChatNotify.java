/*
 * Non-ack message carrying one ChatInfo chat message, with fixed command code 4612.
 */
package com.huawei.imsdk.msg.chat;

import com.huawei.imsdk.msg.BaseMsg;
import com.huawei.imsdk.msg.data.ChatInfo;

public class ChatNotify extends BaseMsg {
    public ChatInfo imChat;

    public ChatNotify() {
        super(4612);
    }
}
