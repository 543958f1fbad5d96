/*
 * Pairs a GroupChat message with a serial number string called sno. The no-argument constructor
 * fills both fields with defaults, and setters can replace either field later.
 */
package com.huawei.imsdk;

import com.huawei.imsdk.msg.chat.GroupChat;

public class ChatMessageDataModel {

    private GroupChat groupChat;

    private String sno;

    public ChatMessageDataModel(GroupChat groupChat, String sno) {
        this.groupChat = groupChat;
        this.sno = sno;
    }

    public ChatMessageDataModel() {
        this.groupChat = new GroupChat();
        // The default of "-1" means getSno returns a non-null string until a setter or the other
        // constructor supplies something else.
        this.sno = "-1";
    }



    /**
     * @return groupChat
     */
    public GroupChat getGroupChat() {
        return groupChat;
    }

    /**
     * @param groupChat the groupChat to set
     */
    public void setGroupChat(GroupChat groupChat) {
        this.groupChat = groupChat;
    }

    /**
     * @return sno
     */
    public String getSno() {
        return sno;
    }

    /**
     * @param sno the sno to set
     */
    public void setSno(String sno) {
        this.sno = sno;
    }
}
