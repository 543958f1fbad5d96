/*
 * Plain holder for one listed conference's identifiers, subject, passwords, times, join links and
 * counts. Only guestJoinUri has a setter, so it is the one value callers can change after the
 * object exists.
 */
package com.huawei.conflogic;

/**
 * One conference of a conference list or detail query.
 */
public class HwmConfListInfo {
    private String confId;
    private String vmrConferenceId;
    private String confSubject;
    private String chairmanPwd;
    private String generalPwd;
    private String audiencePwd;
    private String startTime;
    private String endTime;
    private int mediaType;
    private String scheduserName;
    private String chairJoinUri;
    private String guestJoinUri;
    private String audienceJoinUri;
    private int size;
    private int isWebinar;
    private String accessNumber;
    private int confServerType;
    private int role;
    /**
     * Null until assigned, because no constructor here creates it; check for null before reading
     * the extra settings through getExConfigInfo.
     */
    private HwmExtraConfigInfo exConfigInfo;

    public String getConfId() {
        return confId;
    }

    public String getVmrConferenceId() {
        return vmrConferenceId;
    }

    public String getConfSubject() {
        return confSubject;
    }

    public String getChairmanPwd() {
        return chairmanPwd;
    }

    public String getGeneralPwd() {
        return generalPwd;
    }

    public String getAudiencePwd() {
        return audiencePwd;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getScheduserName() {
        return scheduserName;
    }

    public String getChairJoinUri() {
        return chairJoinUri;
    }

    public String getGuestJoinUri() {
        return guestJoinUri;
    }

    /**
     * Replaces only the guest link; the chairman and audience links keep their values.
     */
    public void setGuestJoinUri(String guestJoinUri) {
        this.guestJoinUri = guestJoinUri;
    }

    public String getAudienceJoinUri() {
        return audienceJoinUri;
    }

    public int getSize() {
        return size;
    }

    public int getIsWebinar() {
        return isWebinar;
    }

    public String getAccessNumber() {
        return accessNumber;
    }

    public int getConfServerType() {
        return confServerType;
    }

    public int getRole() {
        return role;
    }

    public HwmExtraConfigInfo getExConfigInfo() {
        return exConfigInfo;
    }
}
