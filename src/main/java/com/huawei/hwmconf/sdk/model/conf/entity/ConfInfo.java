/*
 * Mutable holder of one conference's identifiers, subject, passwords, join addresses, times,
 * organizer name and media details, with a getter and setter for each field. The string fields
 * start null and mediaType starts at 0, while confType and confServerType start at NORMAL and
 * CONF_SERVER_MCU, so a fresh info or a copy of null reports those two values. newInstance gives a
 * separate object, so setters on the copy leave the source unchanged.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.hwmbiz.login.model.ConfServerType;

/**
 * Information of the current or a queried conference.
 */
public class ConfInfo {
    private String confId;
    private String vmrConferenceId;
    private String confSubject;
    private String confPwd;
    private String confChairPwd;
    private String confGuestUri;
    private String confAccessNum;
    private String confStartTime;
    private String confEndTime;
    private String confScheduserName;
    private String confOrgId;
    private String audienceJoinUri;
    private String audienceJoinPwd;
    private int mediaType;
    /**
     * Default for infos no caller has set; setConfType stores whatever it is given, null included.
     */
    private ConfType confType = ConfType.NORMAL;
    /**
     * Default server type, kept unless setConfServerType replaces it.
     */
    private ConfServerType confServerType = ConfServerType.CONF_SERVER_MCU;

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getVmrConferenceId() {
        return vmrConferenceId;
    }

    public void setVmrConferenceId(String vmrConferenceId) {
        this.vmrConferenceId = vmrConferenceId;
    }

    public String getConfSubject() {
        return confSubject;
    }

    public void setConfSubject(String confSubject) {
        this.confSubject = confSubject;
    }

    public String getConfPwd() {
        return confPwd;
    }

    public void setConfPwd(String confPwd) {
        this.confPwd = confPwd;
    }

    public String getConfChairPwd() {
        return confChairPwd;
    }

    public void setConfChairPwd(String confChairPwd) {
        this.confChairPwd = confChairPwd;
    }

    public String getConfGuestUri() {
        return confGuestUri;
    }

    public void setConfGuestUri(String confGuestUri) {
        this.confGuestUri = confGuestUri;
    }

    public String getConfAccessNum() {
        return confAccessNum;
    }

    public void setConfAccessNum(String confAccessNum) {
        this.confAccessNum = confAccessNum;
    }

    public String getConfStartTime() {
        return confStartTime;
    }

    public void setConfStartTime(String confStartTime) {
        this.confStartTime = confStartTime;
    }

    public String getConfEndTime() {
        return confEndTime;
    }

    public void setConfEndTime(String confEndTime) {
        this.confEndTime = confEndTime;
    }

    public String getConfScheduserName() {
        return confScheduserName;
    }

    public void setConfScheduserName(String confScheduserName) {
        this.confScheduserName = confScheduserName;
    }

    public String getConfOrgId() {
        return confOrgId;
    }

    public void setConfOrgId(String confOrgId) {
        this.confOrgId = confOrgId;
    }

    public String getAudienceJoinUri() {
        return audienceJoinUri;
    }

    public void setAudienceJoinUri(String audienceJoinUri) {
        this.audienceJoinUri = audienceJoinUri;
    }

    public String getAudienceJoinPwd() {
        return audienceJoinPwd;
    }

    public void setAudienceJoinPwd(String audienceJoinPwd) {
        this.audienceJoinPwd = audienceJoinPwd;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public ConfType getConfType() {
        return confType;
    }

    public void setConfType(ConfType confType) {
        // No null check, so after setConfType(null) getConfType returns null rather than NORMAL.
        this.confType = confType;
    }

    public ConfServerType getConfServerType() {
        return confServerType;
    }

    public void setConfServerType(ConfServerType confServerType) {
        this.confServerType = confServerType;
    }

    /**
     * Copy of the given info; null gives an empty info.
     */
    public static ConfInfo newInstance(ConfInfo source) {
        // Starts from the defaults, so a null source gives an info with only confType and
        // confServerType set.
        ConfInfo info = new ConfInfo();
        if (source != null) {
            // Each field is assigned by reference, so the values it points to are shared, not
            // duplicated; any field added to the class must also be copied here, or copies will
            // carry its default.
            info.confId = source.confId;
            info.vmrConferenceId = source.vmrConferenceId;
            info.confSubject = source.confSubject;
            info.confPwd = source.confPwd;
            info.confChairPwd = source.confChairPwd;
            info.confGuestUri = source.confGuestUri;
            info.confAccessNum = source.confAccessNum;
            info.confStartTime = source.confStartTime;
            info.confEndTime = source.confEndTime;
            info.confScheduserName = source.confScheduserName;
            info.confOrgId = source.confOrgId;
            info.audienceJoinUri = source.audienceJoinUri;
            info.audienceJoinPwd = source.audienceJoinPwd;
            info.mediaType = source.mediaType;
            // Copied as is, so a null in the source stays null here instead of falling back to the
            // default.
            info.confType = source.confType;
            info.confServerType = source.confServerType;
        }
        return info;
    }
}
