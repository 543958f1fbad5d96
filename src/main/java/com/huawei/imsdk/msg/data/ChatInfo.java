/*
 * Plain field holder for one chat message: message and group ids, sender names, content, client
 * and server send times, and a nested ChatPrivateInfo; nothing here sets defaults or checks any
 * field.
 */
package com.huawei.imsdk.msg.data;

/**
 * One chat message as the server carries it.
 */
public class ChatInfo {
    public long msgId;

    public String userAccount;

    public int chatType;

    public long groupId;

    public int chatContentType;

    public String appId;

    public long clientSendTime;

    public long serverSendTime;

    public String content;

    public String senderName;

    public String senderNativeName;

    public int isPrivateChat;

    public ChatPrivateInfo chatPrivateInfo;

    public int isMeetingMsg;
}
