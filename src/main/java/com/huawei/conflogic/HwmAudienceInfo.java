/*
 * Describes one audience member in a conference. It holds identity fields (participant ID, number,
 * name and user ID) and int codes for hand raise, state, role, media type, mute, anonymity, device
 * type and whether the member may speak, plus two time strings. The only constructor takes all
 * fifteen values, so an instance cannot be created empty and filled in later by setters. The
 * setters still allow each field to be updated in place afterwards.
 */
package com.huawei.conflogic;

/**
 * HwmAudienceInfo
 */
public class HwmAudienceInfo {

    /**
     * 1.用户是否是自己
     */
    private int isSelf;

    /**
     * 2.participantId
     */
    private String participantId;

    /**
     * 3.号码
     */
    private String number;
    /**
     * 4.举手状态
     */
    private int handState;
    /**
     * 5.状态
     */
    private int state;

    /**
     * 6.角色
     */
    private int role;

    /**
     * 7.媒体类型
     */
    private int mediaType;

    /**
     * 8:是否匿名入会(0:不是匿名入会,1:表示是匿名入会)
     */
    private int isAnonymous;

    /**
     * 9:是否静音
     */
    private int isMute;

    /**
     * 10:名字
     */
    private String name;

    /**
     * 11:用户ID
     */
    private int userId;

    /**
     *  12:客户端设备类型
     */
    private int clientDeviceType;

    /**
     *  13:能否发言(0:表示不能发言,1:表示能发言)
     */
    private int speakable;

    /**14:举手时间*/
    private String  handupTime;

    /**15:允许发言时间*/
    private String  allowSpeakTime;

    /**
     * Arguments follow the numbered order of the field comments, one to fifteen. Several ints sit
     * next to each other, such as handState, state and role, or isAnonymous and isMute, so
     * swapping them still compiles.
     */
    public HwmAudienceInfo(int isSelf, String participantId,
                                     String number, int handState, int state, int role,
                                     int mediaType, int isAnonymous, int isMute, String name,
                                     int userId, int clientDeviceType, int speakable,
                                     String handupTime, String allowSpeakTime) {
        super();
        this.isSelf = isSelf;
        this.participantId = participantId;
        this.number = number;
        this.handState = handState;
        this.state = state;
        this.role = role;
        this.mediaType = mediaType;
        this.isAnonymous = isAnonymous;
        this.isMute = isMute;
        this.name = name;
        this.userId = userId;
        this.clientDeviceType = clientDeviceType;
        this.speakable = speakable;
        this.handupTime = handupTime;
        this.allowSpeakTime = allowSpeakTime;
    }

    /**
     * isSelf marks the entry that describes the local user; it is an int flag stored without
     * checks.
     */
    public int getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getHandState() {
        return handState;
    }

    public void setHandState(int handState) {
        this.handState = handState;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public int getIsMute() {
        return isMute;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * userId is an int while participantId is a String. They are separate identifiers, and neither
     * is derived from the other.
     */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getClientDeviceType() {
        return clientDeviceType;
    }

    public void setClientDeviceType(int clientDeviceType) {
        this.clientDeviceType = clientDeviceType;
    }

    /**
     * As its field comment states, speakable is 1 when the member may speak and 0 when not; the
     * value is not checked.
     */
    public int getSpeakable() {
        return speakable;
    }

    public void setSpeakable(int speakable) {
        this.speakable = speakable;
    }

    /**
     * handupTime and allowSpeakTime are kept as Strings and not parsed, so ordering or comparing
     * them is left to the caller.
     */
    public String getHandupTime() {
        return handupTime;
    }

    public void setHandupTime(String handupTime) {
        this.handupTime = handupTime;
    }

    public String getAllowSpeakTime() {
        return allowSpeakTime;
    }

    public void setAllowSpeakTime(String allowSpeakTime) {
        this.allowSpeakTime = allowSpeakTime;
    }
}
