/*
 * Mutable holder of a notification's tap intent, title, text and small icon resource id, filled
 * through setters and read back through getters.
 */
package com.huawei.hwmfoundation.foregroundservice.entity;

import android.app.PendingIntent;

/**
 * Content of a notification shown by the foreground service.
 */
public class Message {
    private PendingIntent intent;
    private String contentTitle;
    private String contentText;
    private int smallIcon;

    public PendingIntent getIntent() {
        return intent;
    }

    public void setIntent(PendingIntent intent) {
        this.intent = intent;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    @Override
    public String toString() {
        // Reports only whether an intent is set, not the PendingIntent itself.
        return "Message{contentTitle=" + contentTitle + ", contentText=" + contentText + ", smallIcon=" + smallIcon
            + ", hasIntent=" + (intent != null) + "}";
    }
}
