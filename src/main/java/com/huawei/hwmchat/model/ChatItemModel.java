/*
 * Carries one chat line as the chat list shows it: sender name, text, time, direction and delivery
 * status, plus server and client message ids and flags for chairman and external senders. String
 * fields start empty so they can be read without null checks, while timeStamp and itemType stay
 * null until set.
 */
package com.huawei.hwmchat.model;

import java.sql.Timestamp;

/**
 * One line of the conference chat as the chat view shows it.
 */
public class ChatItemModel {
    private Timestamp timeStamp;
    private String content = "";
    /**
     * ChatFragment draws MsgSendText lines right-aligned in blue and every other value, null
     * included, as received.
     */
    private ItemType itemType;
    private String status = "";
    private String messageId = "";
    private String clientMessageId = "";
    private String name = "";
    private boolean chairman;
    private boolean external;

    public Timestamp getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Timestamp timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getClientMessageId() {
        return clientMessageId;
    }

    public void setClientMessageId(String clientMessageId) {
        this.clientMessageId = clientMessageId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChairman() {
        return chairman;
    }

    public void setChairman(boolean chairman) {
        this.chairman = chairman;
    }

    public boolean isExternal() {
        return external;
    }

    public void setExternal(boolean external) {
        this.external = external;
    }
}
