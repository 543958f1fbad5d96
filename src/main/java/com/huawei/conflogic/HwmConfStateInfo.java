/*
 * Carries a conference's state as a mutable holder of flags, counts, identifiers, join URIs,
 * passwords, times and language channels. Role and record type arrive as enum objects and are kept
 * only as their getIndex() integers, so their getters return ints, while int setters for the same
 * two fields skip the enums entirely. Apart from those two conversions, values go in through the
 * long constructor or single setters and come back unchanged from the getters; nothing here
 * validates, copies or derives a value.
 */
package com.huawei.conflogic;

import java.util.List;

/**
 * 会议详情信息
 */
public class HwmConfStateInfo {
    /**
     * Stored as an int rather than as the HwmConfRole type, so both the enum setter and the raw
     * int setter can write it; the getter returns whichever index was written last.
     */
    private int confRole; // 0:表示主持人、1：表示与会者、2：表示外部
    /**
     * Holds either the getIndex() value of a HwmConfRecordType or any raw int passed to
     * setRecordType(int).
     */
    private int recordType;
    private int remainningTime;
    private String confKey;
    private int lockState;
    private int audioMemCount;
    private int recordStatus;
    private String vmrId;
    private int numOfParticipant;
    private String subject;
    private String guestJoinUri;
    private String generalPwd;
    private String chairmanPwd;
    private int mediaType;
    private int isAllMute;
    private int size;
    private int selfHandState;
    private int hasChairman;
    private int handsupCount;
    private int isSelfMute;
    private String chairJoinUri;
    private String startTime;
    private int videoMemCount;
    private String confId;
    private String endTime;
    private String handsupName;
    private String createor;
    private int allowUnmute;
    private int aiRecState;
    private int lockShareState;  //锁定共享状态，0：关闭，1：开启

    private String orgId;

    private String confIMGroupId;

    private int forbiddenChat;
    /**
     * This field and the audience, webinar, hand-up and pause fields down to isPause have no
     * constructor parameter, so they stay at null or 0 until their setters are called, even on an
     * object built with the full constructor.
     */
    private String audienceJoinUri;  //观众加入uri
    private String audiencePwd;      //观众入会密码
    private int audienceCount;        //观众入会人数
    private int isWebinar;            //是否网络研讨会
    private int audienceHandsupCount; //观众举手人数
    private int attendeeHandsupCount; //与会者举手人数
    private int allowAudience;        //是否允许观众入会
    private int isPause;              //视频是否暂停
    private int supportWatermark;      //是否支持水印功能，0：不支持     1：支持
    private int simuInterpretState;
    /**
     * Kept by reference: the list given to the constructor or setter is the same object the getter
     * returns, so changes made through either side are seen by the other; it stays null unless
     * supplied.
     */
    private List<HwmConfLanguageChannelInfo> languageChannel;


    /**
     * Leaves every int at 0 and every String and the list at null; callers then fill fields
     * through setters.
     */
    public HwmConfStateInfo() {
    }

    /**
     * Parameter order differs from field order: orgId comes first and lockShareState follows
     * lockState, so callers must match positions, not the field list. confRole and recordType must
     * be non-null, since getIndex() is called on each and a null reference throws
     * NullPointerException. The eight audience-related fields have no parameter here.
     */
    public HwmConfStateInfo(String orgId, HwmConfRole confRole,
        HwmConfRecordType recordType, int remainningTime, String confKey, int lockState,
        int lockShareState, int audioMemCount, int recordStatus, String vmrId,
        int numOfParticipant, String subject, String guestJoinUri,
        String generalPwd, String chairmanPwd, int mediaType, int isAllMute,
        int size, int selfHandState, int hasChairman, int handsupCount,
        int isSelfMute, String chairJoinUri, String startTime,
        int videoMemCount, String confId, String endTime, String handsupName,
        String createor, int allowUnmute, int aiRecState, String confIMGroupId,
        int forbiddenChat, int supportWatermark, int simuInterpretState, List<HwmConfLanguageChannelInfo> languageChannel) {
        // Only the enum's index is kept and the HwmConfRole object is not retained, so getConfRole
        // cannot hand the enum back.
        this.confRole = confRole.getIndex();
        this.recordType = recordType.getIndex();
        this.remainningTime = remainningTime;
        this.confKey = confKey;
        this.lockState = lockState;
        this.audioMemCount = audioMemCount;
        this.recordStatus = recordStatus;
        this.vmrId = vmrId;
        this.numOfParticipant = numOfParticipant;
        this.subject = subject;
        this.guestJoinUri = guestJoinUri;
        this.generalPwd = generalPwd;
        this.chairmanPwd = chairmanPwd;
        this.mediaType = mediaType;
        this.isAllMute = isAllMute;
        this.size = size;
        this.selfHandState = selfHandState;
        this.hasChairman = hasChairman;
        this.handsupCount = handsupCount;
        this.isSelfMute = isSelfMute;
        this.chairJoinUri = chairJoinUri;
        this.startTime = startTime;
        this.videoMemCount = videoMemCount;
        this.confId = confId;
        this.endTime = endTime;
        this.handsupName = handsupName;
        this.createor = createor;
        this.allowUnmute = allowUnmute;
        this.aiRecState = aiRecState;
        // lockShareState arrives as the seventh parameter, right after lockState, although it is
        // declared near the end of the field list.
        this.lockShareState = lockShareState;
        this.orgId = orgId;
        this.confIMGroupId = confIMGroupId;
        this.forbiddenChat = forbiddenChat;
        this.supportWatermark = supportWatermark;
        this.simuInterpretState = simuInterpretState;
        this.languageChannel = languageChannel;
    }

    public int getLockShareState() {
        return lockShareState;
    }

    public void setLockShareState(int lockShareState) {
        this.lockShareState = lockShareState;
    }

    /**
     * Returns the stored int index, whichever setter wrote it, and never the HwmConfRole enum.
     */
    public int getConfRole() {
        return confRole;
    }

    /**
     * Converts the enum to its index on each call, and a null argument throws
     * NullPointerException. The int overload further down writes the same field without going
     * through the enum.
     */
    public void setConfRole(HwmConfRole confRole) {
        this.confRole = confRole.getIndex();
    }

    public int getRecordType() {
        return recordType;
    }

    /**
     * Same pattern as setConfRole: the enum is reduced to its index, and the int overload below
     * writes the field directly.
     */
    public void setRecordType(HwmConfRecordType recordType) {
        this.recordType = recordType.getIndex();
    }

    public int getRemainningTime() {
        return remainningTime;
    }

    public void setRemainningTime(int remainningTime) {
        this.remainningTime = remainningTime;
    }

    public String getConfKey() {
        return confKey;
    }

    public void setConfKey(String confKey) {
        this.confKey = confKey;
    }

    /**
     * lockState and lockShareState are separate ints, so setting one does not change the other.
     */
    public int getLockState() {
        return lockState;
    }

    public void setLockState(int lockState) {
        this.lockState = lockState;
    }

    public int getAudioMemCount() {
        return audioMemCount;
    }

    public void setAudioMemCount(int audioMemCount) {
        this.audioMemCount = audioMemCount;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(int recordStatus) {
        this.recordStatus = recordStatus;
    }

    public String getVmrId() {
        return vmrId;
    }

    public void setVmrId(String vmrId) {
        this.vmrId = vmrId;
    }

    public int getNumOfParticipant() {
        return numOfParticipant;
    }

    public void setNumOfParticipant(int numOfParticipant) {
        this.numOfParticipant = numOfParticipant;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getGuestJoinUri() {
        return guestJoinUri;
    }

    public void setGuestJoinUri(String guestJoinUri) {
        this.guestJoinUri = guestJoinUri;
    }

    public String getGeneralPwd() {
        return generalPwd;
    }

    public void setGeneralPwd(String generalPwd) {
        this.generalPwd = generalPwd;
    }

    public String getChairmanPwd() {
        return chairmanPwd;
    }

    public void setChairmanPwd(String chairmanPwd) {
        this.chairmanPwd = chairmanPwd;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getIsAllMute() {
        return isAllMute;
    }

    public void setIsAllMute(int isAllMute) {
        this.isAllMute = isAllMute;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSelfHandState() {
        return selfHandState;
    }

    public void setSelfHandState(int selfHandState) {
        this.selfHandState = selfHandState;
    }

    public int getHasChairman() {
        return hasChairman;
    }

    public void setHasChairman(int hasChairman) {
        this.hasChairman = hasChairman;
    }

    public int getHandsupCount() {
        return handsupCount;
    }

    public void setHandsupCount(int handsupCount) {
        this.handsupCount = handsupCount;
    }

    public int getIsSelfMute() {
        return isSelfMute;
    }

    public void setIsSelfMute(int isSelfMute) {
        this.isSelfMute = isSelfMute;
    }

    public String getChairJoinUri() {
        return chairJoinUri;
    }

    public void setChairJoinUri(String chairJoinUri) {
        this.chairJoinUri = chairJoinUri;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getVideoMemCount() {
        return videoMemCount;
    }

    public void setVideoMemCount(int videoMemCount) {
        this.videoMemCount = videoMemCount;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getHandsupName() {
        return handsupName;
    }

    public void setHandsupName(String handsupName) {
        this.handsupName = handsupName;
    }

    public String getCreateor() {
        return createor;
    }

    public void setCreateor(String createor) {
        this.createor = createor;
    }

    public int getAllowUnmute() {
        return allowUnmute;
    }

    public void setAllowUnmute(int allowUnmute) {
        this.allowUnmute = allowUnmute;
    }

    public int getAiRecState() {
        return aiRecState;
    }

    public void setAiRecState(int aiRecState) {
        this.aiRecState = aiRecState;
    }


    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getConfIMGroupId() {
        return confIMGroupId;
    }

    public void setConfIMGroupId(String confIMGroupId) {
        this.confIMGroupId = confIMGroupId;
    }

    public int getForbiddenChat() {
        return forbiddenChat;
    }

    public void setForbiddenChat(int forbiddenChat) {
        this.forbiddenChat = forbiddenChat;
    }


    /**
     * Writes the raw int without checking it against any HwmConfRole value, so whatever number is
     * passed is stored and later returned by getConfRole.
     */
    public void setConfRole(int confRole) {
        this.confRole = confRole;
    }


    /**
     * Like setConfRole(int), this stores the number as given with no check against
     * HwmConfRecordType.
     */
    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public String getAudienceJoinUri() {
        return audienceJoinUri;
    }

    public void setAudienceJoinUri(String audienceJoinUri) {
        this.audienceJoinUri = audienceJoinUri;
    }

    public String getAudiencePwd() {
        return audiencePwd;
    }

    public void setAudiencePwd(String audiencePwd) {
        this.audiencePwd = audiencePwd;
    }

    public int getAudienceCount() {
        return audienceCount;
    }

    public void setAudienceCount(int audienceCount) {
        this.audienceCount = audienceCount;
    }

    public int getIsWebinar() {
        return isWebinar;
    }

    public void setIsWebinar(int isWebinar) {
        this.isWebinar = isWebinar;
    }

    public int getAudienceHandsupCount() {
        return audienceHandsupCount;
    }

    public void setAudienceHandsupCount(int audienceHandsupCount) {
        this.audienceHandsupCount = audienceHandsupCount;
    }

    public int getAttendeeHandsupCount() {
        return attendeeHandsupCount;
    }

    public void setAttendeeHandsupCount(int attendeeHandsupCount) {
        this.attendeeHandsupCount = attendeeHandsupCount;
    }

    public int getAllowAudience() {
        return allowAudience;
    }

    public void setAllowAudience(int allowAudience) {
        this.allowAudience = allowAudience;
    }

    public int getIsPause() {
        return isPause;
    }

    public void setIsPause(int isPause) {
        this.isPause = isPause;
    }

    public int getSupportWatermark() {
        return supportWatermark;
    }

    public void setSupportWatermark(int supportWatermark) {
        this.supportWatermark = supportWatermark;
    }

    public int getSimuInterpretState() {
        return simuInterpretState;
    }

    public void setSimuInterpretState(int simuInterpretState) {
        this.simuInterpretState = simuInterpretState;
    }

    /**
     * Returns the stored list reference itself, or null if none was set.
     */
    public List<HwmConfLanguageChannelInfo> getLanguageChannel() {
        return languageChannel;
    }

    public void setLanguageChannel(List<HwmConfLanguageChannelInfo> languageChannel) {
        this.languageChannel = languageChannel;
    }
}
