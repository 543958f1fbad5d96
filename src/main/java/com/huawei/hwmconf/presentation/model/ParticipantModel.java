/*
 * Mutable holder read by the participant lists and by GalleryVideoPagerEntityMapper, which copies
 * the name, number, chair, speaking, mute and hand-up flags, user id, camera state and participant
 * id into each gallery attendee. Most members are plain get/set pairs with no checks, so each
 * field holds whatever was last set and starts at null, false or 0. The only computed value is
 * getPinin, which turns the display name into pinyin with the pinyinhelper library.
 */
package com.huawei.hwmconf.presentation.model;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * One participant or audience member as the participant lists show it; the int flags of the SDK
 * record are already turned into booleans by ParticipantModelMapper.
 */
public class ParticipantModel {
    private boolean chairMan;
    private String displayName;
    private boolean handup;
    private String number;
    private boolean sameGradeMcu;
    private int confState;
    private int mediaType;
    private boolean mute;
    private boolean self;
    private boolean broadcast;
    private int clientDeviceType;
    /**
     * Numeric user id, kept separately from the String participantId below; the gallery mapper
     * passes both to ConfAttendeeEntity.
     */
    private int userId;
    private String participantId;
    private String orgId;
    private String accountId;
    /**
     * Stored as an int code rather than a boolean, and passed unchanged into the gallery attendee.
     */
    private int cameraState;
    /**
     * An int rather than a boolean, unlike the other flags here; getIsAnonymous returns the stored
     * number as it is.
     */
    private int isAnonymous;
    private String thirdAccount;
    private boolean isShare;
    private boolean interpreter;
    private boolean hasConfirm;
    private int speakChannel;
    private boolean allowSpeak;
    private boolean speaking;
    /**
     * Payload of any type; this class never reads it and only stores and returns it.
     */
    private Object extension;

    /**
     * Sets the attendee type in the gallery: true gives CONF_ATTENDEE_TYPE_OWNER, false gives the
     * ordinary member type.
     */
    public boolean isChairMan() {
        return chairMan;
    }

    public void setChairMan(boolean chairMan) {
        this.chairMan = chairMan;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isHandup() {
        return handup;
    }

    public void setHandup(boolean handup) {
        this.handup = handup;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSameGradeMcu(boolean sameGradeMcu) {
        this.sameGradeMcu = sameGradeMcu;
    }

    public int getConfState() {
        return confState;
    }

    public void setConfState(int confState) {
        this.confState = confState;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public boolean isBroadcast() {
        return broadcast;
    }

    public void setBroadcast(boolean broadcast) {
        this.broadcast = broadcast;
    }

    public int getClientDeviceType() {
        return clientDeviceType;
    }

    public void setClientDeviceType(int clientDeviceType) {
        this.clientDeviceType = clientDeviceType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getCameraState() {
        return cameraState;
    }

    public void setCameraState(int cameraState) {
        this.cameraState = cameraState;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public String getThirdAccount() {
        return thirdAccount;
    }

    public void setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
    }

    public void setIsShare(boolean isShare) {
        this.isShare = isShare;
    }

    public boolean isInterpreter() {
        return interpreter;
    }

    public void setInterpreter(boolean interpreter) {
        this.interpreter = interpreter;
    }

    public boolean isHasConfirm() {
        return hasConfirm;
    }

    /**
     * Getter for isShare, named to match setIsShare rather than the is-prefix used by the other
     * boolean flags.
     */
    public boolean getIsShare() {
        return isShare;
    }

    /**
     * The display name in pinyin, for the initials of the default avatar.
     */
    public String getPinin() {
        // A null name returns an empty string without calling the converter. The empty separator
        // joins the syllables with nothing between them, so the result is one unbroken run of
        // letters.
        return displayName == null ? "" : Pinyin.toPinyin(displayName, "");
    }

    public void setHasConfirm(boolean hasConfirm) {
        this.hasConfirm = hasConfirm;
    }

    public int getSpeakChannel() {
        return speakChannel;
    }

    public void setSpeakChannel(int speakChannel) {
        this.speakChannel = speakChannel;
    }

    public boolean isAllowSpeak() {
        return allowSpeak;
    }

    public void setAllowSpeak(boolean allowSpeak) {
        this.allowSpeak = allowSpeak;
    }

    /**
     * Copied into the gallery attendee together with the mute and hand-up flags.
     */
    public boolean isSpeaking() {
        return speaking;
    }

    public void setSpeaking(boolean speaking) {
        this.speaking = speaking;
    }

    public Object getExtension() {
        return extension;
    }

    public void setExtension(Object extension) {
        this.extension = extension;
    }
}
