package com.huawei.hwmconf.presentation.model;

/**
 * What a join by conference id needs: id, password, access code, nickname and the initial camera
 * and microphone state. A join with the camera on is a video join.
 */
public class JoinConfModel {
    private String confId;
    private String confPwd;
    private String accessCode;
    /**
     * Only the anonymous join sends the nickname.
     */
    private String nickName;
    /**
     * Both flags default to false, so a model left unset joins with the mic and camera off.
     */
    private boolean isOpenCamera;
    private boolean isOpenMic;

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

    public String getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isOpenCamera() {
        return isOpenCamera;
    }

    public void setOpenCamera(boolean openCamera) {
        isOpenCamera = openCamera;
    }

    public boolean isOpenMic() {
        return isOpenMic;
    }

    public void setOpenMic(boolean openMic) {
        isOpenMic = openMic;
    }

    /**
     * Returns the camera flag: the join is a video join exactly when the camera starts on.
     */
    public boolean isVideo() {
        return isOpenCamera;
    }
}
