/*
 * Holds the values of an incoming conference as plain fields: handle, number, video flag, subject,
 * conference id and group uri. The constructor takes them in the order confHandle, number,
 * isVideo, subject, confId, groupUri. The accessors for the last two are named getConfid/setConfid
 * and getGroupuri/setGroupuri.
 */
package com.huawei.conflogic;

public class HwmConfIncomingInfo {
    private int confHandle;
    private String number;
    /**
     * Stored as an int, not a boolean. Any value is accepted, and the empty constructor leaves it
     * at 0.
     */
    private int isVideo;
    private String subject;
    private String confId;
    private String groupUri;

    public HwmConfIncomingInfo() {
    }

    public HwmConfIncomingInfo(int confHandle, String number, int isVideo,
                               String subject, String confId, String groupUri) {
        this.confHandle = confHandle;
        this.number = number;
        this.isVideo = isVideo;
        this.subject = subject;
        this.confId = confId;
        this.groupUri = groupUri;
    }

    public int getConfHandle() {
        return confHandle;
    }

    public void setConfHandle(int confHandle) {
        this.confHandle = confHandle;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getGroupuri() {
        return groupUri;
    }

    public void setGroupuri(String groupUri) {
        this.groupUri = groupUri;
    }

    public String getConfid() {
        return confId;
    }

    public void setConfid(String confId) {
        this.confId = confId;
    }
}
