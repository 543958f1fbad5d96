/*
 * Pairs an int messageId with an int isOpen flag, both stored as given. The empty constructor
 * leaves them at 0, and nothing checks that isOpen stays within 0 and 1.
 */
package com.huawei.conflogic;

public class HwmConfCloudRecord {
    private int messageId;
    private int isOpen;

    public HwmConfCloudRecord() {
    }

    public HwmConfCloudRecord(int messageId, int isOpen) {
        this.messageId = messageId;
        this.isOpen = isOpen;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }
}
