/*
 * Carries the outcome of a join-conference attempt in plain mutable fields filled through setters.
 * These hold the numeric result, the access code, the conference ID, whether a password is needed,
 * the server type, whether the conference has video, and a description.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmbiz.login.model.ConfServerType;

/**
 * 加入会议结果
 *
 */
public class JoinConfResult {
    /**
     * A plain int with no constants defined here, so its meaning comes from whoever calls
     * setResult; it stays 0 until set.
     */
    private int result;
    private String accessCode;
    private boolean isNeedPwd;
    private String confId;
    private ConfServerType confServerType;
    private boolean isVideoConf;
    private String desc;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public boolean isNeedPwd() {
        return isNeedPwd;
    }

    /**
     * The boolean setters drop the is prefix, so the property names are needPwd and videoConf
     * while the fields keep isNeedPwd and isVideoConf.
     */
    public void setNeedPwd(boolean needPwd) {
        isNeedPwd = needPwd;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public ConfServerType getConfServerType() {
        return confServerType;
    }

    public void setConfServerType(ConfServerType confServerType) {
        this.confServerType = confServerType;
    }

    public boolean isVideoConf() {
        return isVideoConf;
    }

    public void setVideoConf(boolean videoConf) {
        isVideoConf = videoConf;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
