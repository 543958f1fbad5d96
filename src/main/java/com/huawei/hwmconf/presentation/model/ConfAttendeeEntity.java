/*
 * Plain data holder for one conference attendee: name, number, type, speaking, mute, hand-up and
 * camera state, a numeric user ID and a string participant ID. It can be made empty and filled
 * through setters, or built in one step with the nine-argument constructor. No method checks or
 * links the values.
 */
package com.huawei.hwmconf.presentation.model;

public class ConfAttendeeEntity {
    /**
     * Values meant for confAttendeeType; they are plain ints, so the setter and constructor accept
     * any other number without complaint.
     */
    public static class ConfAttendeeType {
        public static final int CONF_ATTENDEE_TYPE_OWNER = 0;
        public static final int CONF_ATTENDEE_TYPE_ORIDINARY_MEMBER = 1;
    }

    private String confAttendeeName;
    private String confAttendeeNumber;
    /**
     * Defaults to 0, which equals CONF_ATTENDEE_TYPE_OWNER, so an entity made with the empty
     * constructor reads as owner until its type is set.
     */
    private int confAttendeeType;
    private boolean isSpeaking;
    private boolean isMute;
    private boolean isHandUp;
    /**
     * Not a constructor parameter; it stays false unless setSameGradeMcu is called.
     */
    private boolean isSameGradeMcu;
    private int confAttendeeUserId;
    private int cameraState;
    private String participantId;

    public ConfAttendeeEntity() {
    }

    /**
     * Arguments are taken in field order except isSameGradeMcu, which is left out. Take care with
     * the three adjacent booleans, since swapping speaking, mute and hand-up compiles without
     * error.
     */
    public ConfAttendeeEntity(String confAttendeeName,
                              String confAttendeeNumber,
                              int confAttendeeType,
                              boolean isSpeaking,
                              boolean isMute,
                              boolean isHandUp,
                              int confAttendeeUserId, int cameraState,String participantId) {
        this.confAttendeeName = confAttendeeName;
        this.confAttendeeNumber = confAttendeeNumber;
        this.confAttendeeType = confAttendeeType;
        this.isSpeaking = isSpeaking;
        this.isMute = isMute;
        this.isHandUp = isHandUp;
        this.confAttendeeUserId = confAttendeeUserId;
        this.cameraState = cameraState;
        this.participantId = participantId;
    }

    public String getConfAttendeeNumber() {
        return confAttendeeNumber;
    }

    public void setConfAttendeeNumber(String confAttendeeNumber) {
        this.confAttendeeNumber = confAttendeeNumber;
    }

    public int getConfAttendeeType() {
        return confAttendeeType;
    }

    public void setConfAttendeeType(int confAttendeeType) {
        this.confAttendeeType = confAttendeeType;
    }

    public boolean isSpeaking() {
        return isSpeaking;
    }

    public void setSpeaking(boolean speaking) {
        isSpeaking = speaking;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public boolean isHandUp() {
        return isHandUp;
    }

    public void setHandUp(boolean handUp) {
        isHandUp = handUp;
    }

    public String getConfAttendeeName() {
        return confAttendeeName;
    }

    public void setConfAttendeeName(String confAttendeeName) {
        this.confAttendeeName = confAttendeeName;
    }

    public boolean isSameGradeMcu() {
        return isSameGradeMcu;
    }

    public void setSameGradeMcu(boolean sameGradeMcu) {
        isSameGradeMcu = sameGradeMcu;
    }

    public int getConfAttendeeUserId() {
        return confAttendeeUserId;
    }

    public void setConfAttendeeUserId(int confAttendeeUserId) {
        this.confAttendeeUserId = confAttendeeUserId;
    }

    /**
     * Prints only name, number and user ID, so mute, camera and the other flags never appear in
     * logs. Example: name "A", number "100", user ID 7 gives
     * ConfAttendeeEntity{confAttendeeName='A', confAttendeeNumber='100', confAttendeeUserId='7'}.
     */
    @Override
    public String toString() {
        return "ConfAttendeeEntity{" +
                "confAttendeeName='" + confAttendeeName + '\'' +
                ", confAttendeeNumber='" + confAttendeeNumber + '\'' +
                ", confAttendeeUserId='" + confAttendeeUserId + '\'' +
                '}';
    }

    public int getCameraState() {
        return cameraState;
    }

    public void setCameraState(int cameraState) {
        this.cameraState = cameraState;
    }

    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }
}
