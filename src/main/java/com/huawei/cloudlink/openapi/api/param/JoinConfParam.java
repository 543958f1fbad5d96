/*
 * Carries what is needed to join an existing conference: its id, password, nickname, a random
 * value, and the starting mic and camera states. Setters chain by returning this instance. Unset
 * strings stay null.
 */
package com.huawei.cloudlink.openapi.api.param;

public class JoinConfParam {
    private String confId;
    private String password;
    private String nickname;
    /**
     * Both flags are declared on one line and default to false, so the mic and camera start off
     * unless set.
     */
    private boolean isMicOn,isCameraOn;
    private String random;

    public String getConfId() {
        return confId;
    }
    public String getNickname() {
        return nickname;
    }
    public String getPassword() {
        return password;
    }
    public String getRandom() {
        return random;
    }

    public boolean isCameraOn() {
        return isCameraOn;
    }
    public boolean isMicOn() {
        return isMicOn;
    }

    public JoinConfParam setCameraOn(boolean cameraOn) {
        this.isCameraOn = cameraOn;
        return this;
    }

    public JoinConfParam setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public JoinConfParam setMicOn(boolean micOn) {
        this.isMicOn = micOn;
        return this;
    }

    public JoinConfParam setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public JoinConfParam setPassword(String password) {
        this.password = password;
        return this;
    }

    public JoinConfParam setRandom(String random) {
        this.random = random;
        return this;
    }


}
