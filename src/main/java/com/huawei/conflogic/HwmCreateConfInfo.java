/*
 * Gathers the settings for starting an instant conference: invitees, recording, language, user
 * type, media choice, microphone, camera and speaker state, encryption, password and time-zone
 * options, and VMR details. Four settings, language, user type, mediax conf type and encryption
 * mode, are given as enum objects and stored as their getIndex() integers, so their getters return
 * ints and their setters accept only the enum. Every other field passes through the constructor
 * and setters unchanged, and the no-argument constructor leaves ints at 0 and references at null.
 */
package com.huawei.conflogic;

import java.util.List;

/**
 * 即时会议信息
 */
public class HwmCreateConfInfo {
    /**
     * The list is stored by reference, and nothing ties its size to numOfAttendee, so callers must
     * keep the two in step themselves.
     */
    private List<HwmAttendeeInfo> attendee; // 每一个被邀请人的信息
    private int recordAuxStream;
    /**
     * Unlike in HwmConfStateInfo, record type here is taken and set as a plain int, not through
     * HwmConfRecordType.
     */
    private int recordType;
    private int language; // 0：英文；1：繁体中文；2：韩文；3：日文；4：法语；5：俄语；6：葡萄牙语；7：西班牙语；8：意大利语；9：泰语；10：印度尼西亚语；11：阿拉伯语；12：土耳其语；13：德语；14：瑞典语；15 ：荷兰语；20：捷克语，不在该枚举值表示中文
    private int userType; // 0：外部用户；1：注册用户，不在枚举值范围默认为0
    private int mediaxConfType;
    private int callId;
    /**
     * Set independently of the attendee list; for example, a list of three attendees with
     * numOfAttendee left at 0 is stored as is.
     */
    private int numOfAttendee;
    private int mediaType; // 视频还是语音，0：视频会议；1：语音会议；10：视频自动加入；20：语音自动加入
    private int isMicClose; // 麦克是否关闭
    /**
     * Stored by reference, so the getter returns the same HwmExtraConfigInfo object and changes
     * made to it after setting are visible here.
     */
    private HwmExtraConfigInfo exConfigInfo; // 和会议无纸化的配置信息
    private String groupUri;
    private int multiStreamFlag; // 1：角色模式，0：图像拼接
    private HwmCameraDeviceSet camDeviceSet; // 前置摄像头，后置摄像头
    private int isSpkClose; // 扬声器是否关闭
    private int confEncryptMode;
    private int noPassword; // 1:无密码入会 0:有密码入会
    private String timeZone; // 时区 eg GMT+8
    private int vmrFlag;
    private String vmrId; // 会议号码
    private String subject;
    private int callInRestrictionType;
    
    public HwmCreateConfInfo() {
    }
    
    /**
     * language, userType, mediaxConfType and confEncryptMode must be non-null, because getIndex()
     * is called on each and a null reference throws NullPointerException; every other argument,
     * null included, is stored directly.
     */
    public HwmCreateConfInfo(List<HwmAttendeeInfo> attendee,
        int recordAuxStream, int recordType, HwmLanguageType language,
        HwmConfUserType userType, HwmMediaxConfType mediaxConfType,
        int callId, int numOfAttendee, int mediaType, int isMicClose,
        HwmExtraConfigInfo exConfigInfo, String groupUri, int multiStreamFlag,
        HwmCameraDeviceSet camDeviceSet, int isSpkClose,
        HwmEncryptMode confEncryptMode,
        int noPassword, String timeZone, int vmrFlag, String vmrId,
        String subject, int callInRestrictionType) {
        this.attendee = attendee;
        this.recordAuxStream = recordAuxStream;
        this.recordType = recordType;
        // Only the index is kept and the enum objects are not retained, so a later getLanguage
        // returns this int.
        this.language = language.getIndex();
        this.userType = userType.getIndex();
        this.mediaxConfType = mediaxConfType.getIndex();
        this.callId = callId;
        this.numOfAttendee = numOfAttendee;
        this.mediaType = mediaType;
        this.isMicClose = isMicClose;
        this.exConfigInfo = exConfigInfo;
        this.groupUri = groupUri;
        this.multiStreamFlag = multiStreamFlag;
        this.camDeviceSet = camDeviceSet;
        this.isSpkClose = isSpkClose;
        this.confEncryptMode = confEncryptMode.getIndex();
        this.noPassword = noPassword;
        this.timeZone = timeZone;
        this.vmrFlag = vmrFlag;
        this.vmrId = vmrId;
        this.subject = subject;
        this.callInRestrictionType = callInRestrictionType;
    }
    
    public List<HwmAttendeeInfo> getAttendee() {
        return attendee;
    }
    
    public void setAttendee(List<HwmAttendeeInfo> attendee) {
        this.attendee = attendee;
    }
    
    public int getRecordAuxStream() {
        return recordAuxStream;
    }
    
    public void setRecordAuxStream(int recordAuxStream) {
        this.recordAuxStream = recordAuxStream;
    }
    
    public int getRecordType() {
        return recordType;
    }
    
    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }
    
    public int getLanguage() {
        return language;
    }
    
    /**
     * Converts on each call, and there is no int overload, so a raw language code cannot be set
     * without a HwmLanguageType value.
     */
    public void setLanguage(HwmLanguageType language) {
        this.language = language.getIndex();
    }
    
    public int getUserType() {
        return userType;
    }
    
    /**
     * Like setLanguage, this takes only the enum and stores its index; a null argument throws
     * NullPointerException.
     */
    public void setUserType(HwmConfUserType userType) {
        this.userType = userType.getIndex();
    }
    
    public int getMediaxConfType() {
        return mediaxConfType;
    }
    
    /**
     * Same enum-to-index conversion; the mediax conf type cannot be set from a raw int.
     */
    public void setMediaxConfType(HwmMediaxConfType mediaxConfType) {
        this.mediaxConfType = mediaxConfType.getIndex();
    }
    
    public int getCallId() {
        return callId;
    }
    
    public void setCallId(int callId) {
        this.callId = callId;
    }
    
    public int getNumOfAttendee() {
        return numOfAttendee;
    }
    
    public void setNumOfAttendee(int numOfAttendee) {
        this.numOfAttendee = numOfAttendee;
    }
    
    public int getMediaType() {
        return mediaType;
    }
    
    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }
    
    public int getIsMicClose() {
        return isMicClose;
    }
    
    public void setIsMicClose(int isMicClose) {
        this.isMicClose = isMicClose;
    }
    
    public HwmExtraConfigInfo getExConfigInfo() {
        return exConfigInfo;
    }
    
    public void setExConfigInfo(HwmExtraConfigInfo exConfigInfo) {
        this.exConfigInfo = exConfigInfo;
    }
    
    public String getGroupUri() {
        return groupUri;
    }
    
    public void setGroupUri(String groupUri) {
        this.groupUri = groupUri;
    }
    
    public int getMultiStreamFlag() {
        return multiStreamFlag;
    }
    
    public void setMultiStreamFlag(int multiStreamFlag) {
        this.multiStreamFlag = multiStreamFlag;
    }
    
    public HwmCameraDeviceSet getCamDeviceSet() {
        return camDeviceSet;
    }
    
    public void setCamDeviceSet(HwmCameraDeviceSet camDeviceSet) {
        this.camDeviceSet = camDeviceSet;
    }
    
    public int getIsSpkClose() {
        return isSpkClose;
    }
    
    public void setIsSpkClose(int isSpkClose) {
        this.isSpkClose = isSpkClose;
    }
    
    public int getConfEncryptMode() {
        return confEncryptMode;
    }
    
    /**
     * Same pattern: the enum is reduced to getIndex(), and a null argument throws
     * NullPointerException.
     */
    public void setConfEncryptMode(HwmEncryptMode confEncryptMode) {
        this.confEncryptMode = confEncryptMode.getIndex();
    }
    
    public int getNoPassword() {
        return noPassword;
    }
    
    public void setNoPassword(int noPassword) {
        this.noPassword = noPassword;
    }
    
    public String getTimeZone() {
        return timeZone;
    }
    
    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
    
    public int getVmrFlag() {
        return vmrFlag;
    }
    
    public void setVmrFlag(int vmrFlag) {
        this.vmrFlag = vmrFlag;
    }
    
    public String getVmrId() {
        return vmrId;
    }
    
    public void setVmrId(String vmrId) {
        this.vmrId = vmrId;
    }
    
    public String getSubject() {
        return subject;
    }
    
    public void setSubject(String subject) {
        this.subject = subject;
    }
    
    public int getCallInRestrictionType() {
        return callInRestrictionType;
    }
    
    public void setCallInRestrictionType(int callInRestrictionType) {
        this.callInRestrictionType = callInRestrictionType;
    }
}
