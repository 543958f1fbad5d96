package com.huawei.conflogic;

/**
 * Holds join details for a conference: its id and access code, int flags for whether a password is
 * needed and whether it is a video conference, a server type code and a returned description text.
 * Each field is set by the six-argument constructor or its own setter and returned unchanged.
 */
public class HwmJoinConfParam {
    /**
     * needPwd and isVideoConf are int flags, not booleans; any int is accepted and kept.
     */
    private int needPwd;
    private String accessCode;
    private String confId;
    private int isVideoConf;
    private String returnDesc;
    /**
     * Kept as a raw int; no enum conversion is done here, so any value passes through.
     */
    private int confServerType;

    public HwmJoinConfParam() {
    }

    /**
     * Arguments mix ints and Strings; accessCode and confId are adjacent Strings, so swapping them
     * compiles without error.
     */
    public HwmJoinConfParam(int needPwd, String accessCode, String confId, int isVideoConf, String returnDesc, int confServerType) {
        this.needPwd = needPwd;
        this.accessCode = accessCode;
        this.confId = confId;
        this.isVideoConf = isVideoConf;
        this.returnDesc = returnDesc;
        this.confServerType = confServerType;
    }

    public int getNeedPwd() {
        return needPwd;
    }

    public void setNeedPwd(int needPwd) {
        this.needPwd = needPwd;
    }

    public String getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public int getIsVideoConf() {
        return isVideoConf;
    }

    public void setIsVideoConf(int isVideoConf) {
        this.isVideoConf = isVideoConf;
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }

    public int getConfServerType() {
        return confServerType;
    }

    public void setConfServerType(int confServerType) {
        this.confServerType = confServerType;
    }
}
