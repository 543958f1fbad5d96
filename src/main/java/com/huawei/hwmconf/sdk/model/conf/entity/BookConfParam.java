/*
 * Carries the user's choices for booking a meeting: attendees, subject, start time, duration, time
 * zone, media type, password requirement, notification and recording switches, a meeting-room id
 * and who may join. Every setter except none here returns this, so values can be chained when
 * building a request. BookConfParamEx copies every field from an instance of this class and turns
 * it into the conference library's booking request. Most fields start with defaults, but the
 * attendee list, subject, start time and meeting-room id stay unset until a caller supplies them.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmfoundation.utils.StringUtil;

import java.util.List;

/**
 * 预定会议模型
 */

public class BookConfParam {
    /**
     * Package-private and null until set. BookConfParamEx.transform reads its size several times,
     * so it must be set before booking.
     */
    List<AttendeeModel> attendees;

    private boolean isRecordOn = false;

    private boolean isSmsOn = false;

    private boolean isMailOn = false;

    /**
     * Defaults to 56. BookConfParamEx.transform passes it on as its decimal string.
     */
    private int TimeZone = 56;

    /**
     * Turned into "yyyy-MM-dd HH:mm" text by BaseDateUtil.timeStamp2GMTDate during booking.
     */
    private long startTime;

    /**
     * Defaults to 60 and is sent unchanged as the conference length.
     */
    private int duration = 60;

    private String confSubject;

    private MeetingType confType = MeetingType.CONF_VIDEO;

    /**
     * Defaults to true. During booking it is inverted into two library flags: true sends 0 for
     * guest-free password and no-password, false sends 1 for both.
     */
    private boolean isNeedConfPwd = true;

    private boolean isEmailCalenderOn = false;

    /**
     * The meeting-room id is sent only when this flag is true. A vmrId set while the flag is false
     * is ignored.
     */
    private boolean vmrIdFlag = false;

    private String vmrId;

    /**
     * Defaults to PERMIT_EVERYONE. Booking sends its call type code as the call-in restriction.
     */
    private JoinConfPermissionType joinConfRestrictionType = JoinConfPermissionType.PERMIT_EVERYONE;

    public List<AttendeeModel> getAttendees() {
        return attendees;
    }

    public BookConfParam setAttendees(List<AttendeeModel> attendees) {
        this.attendees = attendees;
        return this;
    }

    public boolean isRecordOn() {
        return isRecordOn;
    }

    public BookConfParam setRecordOn(boolean recordOn) {
        isRecordOn = recordOn;
        return this;
    }

    public boolean isSmsOn() {
        return isSmsOn;
    }

    public BookConfParam setSmsOn(boolean smsOn) {
        isSmsOn = smsOn;
        return this;
    }

    public boolean isMailOn() {
        return isMailOn;
    }

    public BookConfParam setMailOn(boolean mailOn) {
        isMailOn = mailOn;
        return this;
    }

    public boolean isEmailCalenderOn() {
        return isEmailCalenderOn;
    }

    public BookConfParam setEmailCalenderOn(boolean emailCalenderOn) {
        isEmailCalenderOn = emailCalenderOn;
        return this;
    }

    public int getTimeZone() {
        return TimeZone;
    }

    public BookConfParam setTimeZone(int timeZone) {
        TimeZone = timeZone;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public BookConfParam setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    public BookConfParam setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public String getConfSubject() {
        return confSubject;
    }

    public BookConfParam setConfSubject(String confSubject) {
        this.confSubject = confSubject;
        return this;
    }

    public MeetingType getConfType() {
        return confType;
    }

    public BookConfParam setConfType(MeetingType confType) {
        this.confType = confType;
        return this;
    }

    public boolean isNeedConfPwd() {
        return isNeedConfPwd;
    }

    public BookConfParam setNeedConfPwd(boolean needConfPwd) {
        isNeedConfPwd = needConfPwd;
        return this;
    }

    public boolean isVmrIdFlag() {
        return vmrIdFlag;
    }

    public BookConfParam setVmrIdFlag(boolean vmrIdFlag) {
        this.vmrIdFlag = vmrIdFlag;
        return this;
    }

    public String getVmrId() {
        return vmrId;
    }

    public BookConfParam setVmrId(String vmrId) {
        this.vmrId = vmrId;
        return this;
    }

    public JoinConfPermissionType getJoinConfRestrictionType() {
        return joinConfRestrictionType;
    }

    public BookConfParam setJoinConfRestrictionType(JoinConfPermissionType joinConfRestrictionType) {
        this.joinConfRestrictionType = joinConfRestrictionType;
        return this;
    }

    /**
     * Leaves out attendees and vmrId, and passes the subject through StringUtil.formatName.
     * confType and joinConfRestrictionType must be non-null, since their descriptions are read
     * directly.
     */
    @Override
    public String toString() {
        return "BookConfParam{" + "isRecordOn=" + isRecordOn
                + ", isSmsOn=" + isSmsOn
                + ", isMailOn=" + isMailOn
                + ", TimeZone=" + TimeZone
                + ", startTime='" + startTime + '\''
                + ", duration=" + duration
                + ", confSubject='" + StringUtil.formatName(confSubject) + '\''
                + ", confType=" + confType.getDescription()
                + ", isNeedConfPwd=" + isNeedConfPwd
                + ", vmrIdFlag=" + vmrIdFlag
                + ", joinConfRestrictionType=" + joinConfRestrictionType.getDesc()
                + '}';
    }
}
