/*
 * Holds one conference's ID, subject, guest, chair and audience passwords, and its locked and
 * encryption flags, each behind a getter and setter.
 */
package com.huawei.hwmconf.presentation.model;

public class ConfInfoModel {
    /*会议ID，默认为空*/
    private String confId;

    /*会议主题，默认为空*/
    private String confSubject;

    /*会议访客密码，默认为空*/
    private String confGuestPwd;

    /*会议主席密码，默认为空*/
    private String confChairPwd;

    /*听众密码，默认为空*/
    private String audiencePwd;

    /*会议是否锁定，默认不锁定*/
    private boolean isConfLocked;

    /*会议当前会议是否加密，true:加密；false:未加密，默认加密*/
    private boolean isConfEncryption = true;

    public String getConfSubject() {
        return confSubject;
    }

    public void setConfSubject(String confSubject) {
        this.confSubject = confSubject;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    /**
     * Returns the stored string unchanged; all three password getters return null until their
     * setter is called.
     */
    public String getConfGuestPwd() {
        return confGuestPwd;
    }

    public void setConfGuestPwd(String confGuestPwd) {
        this.confGuestPwd = confGuestPwd;
    }

    public String getConfChairPwd() {
        return confChairPwd;
    }

    public void setConfChairPwd(String confChairPwd) {
        this.confChairPwd = confChairPwd;
    }

    public boolean isConfLocked() {
        return isConfLocked;
    }

    public void setConfLocked(boolean confLocked) {
        isConfLocked = confLocked;
    }

    /**
     * This is the only boolean here that starts true, so a fresh model reports encryption before
     * any data arrives.
     */
    public boolean isConfEncryption() {
        return isConfEncryption;
    }

    /**
     * Code that learns a conference is not encrypted must call this with false, or the model keeps
     * reporting the default.
     */
    public void setConfEncryption(boolean confEncryption) {
        isConfEncryption = confEncryption;
    }

    public String getAudiencePwd() {
        return audiencePwd;
    }

    public void setAudiencePwd(String audiencePwd) {
        this.audiencePwd = audiencePwd;
    }
}
