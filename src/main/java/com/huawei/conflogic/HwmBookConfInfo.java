/*
 * Carries the parameters for booking a conference as a mutable bean, filled either through the
 * long constructor or field by field through setters. Five settings arrive as enums (language,
 * conference type, mediax conference type, user type and encryption mode) and are stored only as
 * the ints from their getIndex(). For each of these, the getter returns an int while the setter
 * wants the enum. The attendee list and the extra config object are kept by reference, so later
 * changes the caller makes to them show through this object.
 */
package com.huawei.conflogic;

import java.util.List;

public class HwmBookConfInfo
{
    private int numOfAttendee;
    /**
     * Holds the caller's list instance itself, not a copy; numOfAttendee is a separate field, and
     * nothing in this class keeps the count and the list size equal.
     */
    private List<HwmAttendeeInfo> attendee;
    private int recordAuxStream;
    private int recordType;
    private int language;
    private int confLen;
    private int confType;
    private int mediaType;
    private int mediaxConfType;
    private HwmExtraConfigInfo exConfigInfo;
    private int userType;
    private int multiStreamFlag;
    /**
     * startTime and timeZone are plain Strings; this class does no parsing or format check on
     * either one.
     */
    private String startTime;
    private int confEncryptMode;
    private int noPassword;
    private String timeZone;
    private String subject;
    private int vmrFlag;
    private String vmrId;
    private int size;
    private int callInRestrictionType;
    /**
     * Leaves the numeric fields at 0 and the references at null, so the enum-backed fields read as
     * 0 until their setters run.
     */
    public HwmBookConfInfo()
    {
    }
    /**
     * Many adjacent parameters are plain ints, for example recordAuxStream and recordType, or
     * vmrFlag and size; swapping two of them still compiles, so the argument order must follow
     * this list exactly.
     */
    public HwmBookConfInfo(int numOfAttendee,
                           List<HwmAttendeeInfo> attendee,
                           int recordAuxStream,
                           int recordType,
                           HwmLanguageType language,
                           int confLen,
                           HwmConfType confType,
                           int mediaType,
                           HwmMediaxConfType mediaxConfType,
                           HwmExtraConfigInfo exConfigInfo,
                           HwmConfUserType userType,
                           int multiStreamFlag,
                           String startTime,
                           HwmEncryptMode confEncryptMode,
                           int noPassword,
                           String timeZone,
                           String subject,
                           int vmrFlag,
                           String vmrId,
                           int size,
                           int callInRestrictionType)
    {
        this.numOfAttendee = numOfAttendee;
        this.attendee = attendee;
        this.recordAuxStream = recordAuxStream;
        this.recordType = recordType;
        // Each of the five enum arguments is read with getIndex() here and in the lines below, so
        // a null language, confType, mediaxConfType, userType or confEncryptMode throws
        // NullPointerException and no instance is produced.
        this.language = language.getIndex();
        this.confLen = confLen;
        this.confType = confType.getIndex();
        this.mediaType = mediaType;
        this.mediaxConfType = mediaxConfType.getIndex();
        this.exConfigInfo = exConfigInfo;
        this.userType = userType.getIndex();
        this.multiStreamFlag = multiStreamFlag;
        this.startTime = startTime;
        this.confEncryptMode = confEncryptMode.getIndex();
        this.noPassword = noPassword;
        this.timeZone = timeZone;
        this.subject = subject;
        this.vmrFlag = vmrFlag;
        this.vmrId = vmrId;
        this.size = size;
        this.callInRestrictionType = callInRestrictionType;
    }

    public int getNumOfAttendee() {
        return numOfAttendee;
    }

    public void setNumOfAttendee(int numOfAttendee) {
        this.numOfAttendee = numOfAttendee;
    }

    /**
     * Returns the stored list instance, so edits made through it change this object's attendees
     * directly.
     */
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
     * Like the constructor, this throws NullPointerException on a null argument before the
     * assignment, so the previous language value stays in place.
     */
    public void setLanguage(HwmLanguageType language) {
        this.language = language.getIndex();
    }

    public int getConfLen() {
        return confLen;
    }

    public void setConfLen(int confLen) {
        this.confLen = confLen;
    }

    public int getConfType() {
        return confType;
    }

    /**
     * The same null rule as setLanguage applies here and in the other enum-taking setters below.
     */
    public void setConfType(HwmConfType confType) {
        this.confType = confType.getIndex();
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getMediaxConfType() {
        return mediaxConfType;
    }

    public void setMediaxConfType(HwmMediaxConfType mediaxConfType) {
        this.mediaxConfType = mediaxConfType.getIndex();
    }

    public HwmExtraConfigInfo getExConfigInfo() {
        return exConfigInfo;
    }

    public void setExConfigInfo(HwmExtraConfigInfo exConfigInfo) {
        this.exConfigInfo = exConfigInfo;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(HwmConfUserType userType) {
        this.userType = userType.getIndex();
    }

    public int getMultiStreamFlag() {
        return multiStreamFlag;
    }

    public void setMultiStreamFlag(int multiStreamFlag) {
        this.multiStreamFlag = multiStreamFlag;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getConfEncryptMode() {
        return confEncryptMode;
    }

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

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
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

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCallInRestrictionType() {
        return callInRestrictionType;
    }

    public void setCallInRestrictionType(int callInRestrictionType) {
        this.callInRestrictionType = callInRestrictionType;
    }
}
