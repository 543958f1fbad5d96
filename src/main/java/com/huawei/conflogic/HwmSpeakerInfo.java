/*
 * Value holder for one speaker entry: volume, speaking flag, number, name, user id and client
 * device type, kept as set with no validation.
 */
package com.huawei.conflogic;

public class HwmSpeakerInfo {
    private int speakingVolume;
    /**
     * An int rather than a boolean, so any value can be stored; this class attaches no meaning to
     * 0 or non-zero.
     */
    private int isSpeaking;
    private String number;
    private String name;
    /**
     * Held as an int, separate from the string number; nothing here links the two.
     */
    private int userId;
    private int clientDeviceType;

    public HwmSpeakerInfo() {
    }

    /**
     * Copies the six arguments in order. The no-argument constructor instead leaves the ints at 0
     * and both strings null.
     */
    public HwmSpeakerInfo(int speakingVolume, int isSpeaking, String number, String name, int userId, int clientDeviceType) {
        this.speakingVolume = speakingVolume;
        this.isSpeaking = isSpeaking;
        this.number = number;
        this.name = name;
        this.userId = userId;
        this.clientDeviceType = clientDeviceType;
    }

    public int getSpeakingVolume() {
        return this.speakingVolume;
    }

    public void setSpeakingVolume(int speakingVolume) {
        this.speakingVolume = speakingVolume;
    }

    public int getIsSpeaking() {
        return this.isSpeaking;
    }

    public void setIsSpeaking(int isSpeaking) {
        this.isSpeaking = isSpeaking;
    }

    public String getNumber() {
        return this.number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getClientDeviceType() {
        return this.clientDeviceType;
    }

    public void setClientDeviceType(int clientDeviceType) {
        this.clientDeviceType = clientDeviceType;
    }

}
