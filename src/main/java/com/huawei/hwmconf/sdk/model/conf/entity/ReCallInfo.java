/*
 * Stores what is needed to join a conference again: conference ID, access number, password, video
 * choice, and whether the microphone and camera should be on. All fields start as null or false
 * and change only through setters.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

/**
 * 再次入会信息
 *
 */
public class ReCallInfo {
    /**
     * 再次入会得会议号
     */
    private String confId;
    /**
     * 再次入会得会议接入号
     */
    private String confAccessNum;
    /**
     * 再次入会的密码
     */
    private String confPwd;
    /**
     * 再次入会时是否入视频会
     */
    private boolean isVideo;
    /**
     * 是否开麦
     */
    private boolean isOpenMic;
    /**
     * 是否开摄像头
     */
    private boolean isOpenCam;

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public String getConfPwd() {
        return confPwd;
    }

    public void setConfPwd(String confPwd) {
        this.confPwd = confPwd;
    }

    public String getConfAccessNum() {
        return confAccessNum;
    }

    public void setConfAccessNum(String confAccessNum) {
        this.confAccessNum = confAccessNum;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    /**
     * Uses a get prefix for a boolean, unlike isVideo, so callers read it with getOpenMic rather
     * than isOpenMic; getOpenCam follows the same pattern.
     */
    public boolean getOpenMic() {
        return isOpenMic;
    }

    public void setOpenMic(boolean openMic) {
        isOpenMic = openMic;
    }

    public boolean getOpenCam() {
        return isOpenCam;
    }

    public void setOpenCam(boolean openCam) {
        isOpenCam = openCam;
    }
}
