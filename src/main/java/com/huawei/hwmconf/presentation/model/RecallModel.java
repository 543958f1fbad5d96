/*
 * Mutable holder for rejoining a conference: the access number, conference id and password, plus
 * the media state to restore. Every field is null or false until it is set.
 */
package com.huawei.hwmconf.presentation.model;

/**
 * The conference to rejoin on a recall and the microphone and camera state to rejoin with.
 */
public class RecallModel {
    private String confAccessNum;
    private String confId;
    private String confPwd;
    /**
     * Stored on its own, unlike JoinConfModel, where video is derived from the camera flag, so
     * here video and camera-open can differ.
     */
    private boolean isVideo;
    private boolean isConfMute;
    private boolean isOpenCamera;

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

    public String getConfPwd() {
        return confPwd;
    }

    public void setConfPwd(String confPwd) {
        this.confPwd = confPwd;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public boolean isConfMute() {
        return isConfMute;
    }

    public void setConfMute(boolean confMute) {
        isConfMute = confMute;
    }

    public boolean isOpenCamera() {
        return isOpenCamera;
    }

    public void setOpenCamera(boolean openCamera) {
        isOpenCamera = openCamera;
    }
}
