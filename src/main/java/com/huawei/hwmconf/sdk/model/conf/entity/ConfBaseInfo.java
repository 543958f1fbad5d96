/*
 * Summarizes one meeting from a conference list, built from the library's HwmConfListInfo.
 * transform copies the identifiers, subject, three passwords, join links, size and flags. It
 * converts start and end dates from "yyyy-MM-dd HH:mm" text into long timestamps through
 * BaseDateUtil, and maps the server type and role integers through the valueOf methods of their
 * enums. The list version never returns null and drops null records. The remaining getters and
 * setters only hold these values for callers.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.conflogic.HwmConfListInfo;
import com.huawei.hwmbiz.login.model.ConfServerType;
import com.huawei.hwmconf.sdk.util.BaseDateUtil;

import java.util.ArrayList;
import java.util.List;

public class ConfBaseInfo {

    private String confId;

    private String vmrConferenceId;

    private String confSubject;

    private String chairmanPwd;

    /**
     * Filled from the library's general password by transform.
     */
    private String guestPwd;

    private String audiencePwd;

    /**
     * Holds the value BaseDateUtil.dateToTimeStamp produced from the list's "yyyy-MM-dd HH:mm"
     * start text. endTime below is produced the same way.
     */
    private long startTime;

    private long endTime;

    /**
     * Raw library media type integer, copied without mapping.
     */
    private int mediaType;

    private String scheduserName;

    private String chairJoinUri;

    private String guestJoinUri;

    private int size;

    /**
     * Kept as the library's integer rather than a boolean.
     */
    private int isWebinar;

    private String accessNumber;

    /**
     * Stays false unless the record carries an extra-config block whose support-terminal flag
     * equals 1.
     */
    private boolean isSupportHardTerminal;

    /**
     * This default matters only for objects built directly, because transform always replaces it
     * with the mapped server type.
     */
    private ConfServerType confServerType = ConfServerType.CONF_SERVER_MCU;

    /**
     * transform also replaces this default with ConfRole.valueOf of the record's role.
     */
    private ConfRole confRole = ConfRole.ATTENDEE;

    private String audienceJoinUri; // 观众加入链接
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

    public String getChairmanPwd() {
        return chairmanPwd;
    }

    public void setChairmanPwd(String chairmanPwd) {
        this.chairmanPwd = chairmanPwd;
    }

    public String getAudiencePwd() {
        return audiencePwd;
    }

    public void setAudiencePwd(String audiencePwd) {
        this.audiencePwd = audiencePwd;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getScheduserName() {
        return scheduserName;
    }

    public void setScheduserName(String scheduserName) {
        this.scheduserName = scheduserName;
    }

    public String getChairJoinUri() {
        return chairJoinUri;
    }

    public void setChairJoinUri(String chairJoinUri) {
        this.chairJoinUri = chairJoinUri;
    }

    public String getGuestJoinUri() {
        return guestJoinUri;
    }

    public void setGuestJoinUri(String guestJoinUri) {
        this.guestJoinUri = guestJoinUri;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getIsWebinar() {
        return isWebinar;
    }

    public void setIsWebinar(int isWebinar) {
        this.isWebinar = isWebinar;
    }

    public String getAccessNumber() {
        return accessNumber;
    }

    public void setAccessNumber(String accessNumber) {
        this.accessNumber = accessNumber;
    }

    public String getGuestPwd() {
        return guestPwd;
    }

    public void setGuestPwd(String guestPwd) {
        this.guestPwd = guestPwd;
    }

    public boolean isSupportHardTerminal() {
        return isSupportHardTerminal;
    }

    public void setSupportHardTerminal(boolean supportHardTerminal) {
        isSupportHardTerminal = supportHardTerminal;
    }

    public ConfServerType getConfServerType() {
        return confServerType;
    }

    public void setConfServerType(ConfServerType confServerType) {
        this.confServerType = confServerType;
    }

    public ConfRole getConfRole() {
        return confRole;
    }

    public void setConfRole(ConfRole confRole) {
        this.confRole = confRole;
    }

    public String getAudienceJoinUri() {
        return audienceJoinUri;
    }

    public void setAudienceJoinUri(String audienceJoinUri) {
        this.audienceJoinUri = audienceJoinUri;
    }

    /**
     * Returns null for null input. Otherwise every field is taken from the record, with the date
     * and enum fields converted along the way.
     */
    public static ConfBaseInfo transform(HwmConfListInfo hwmConfListInfo) {
        if (hwmConfListInfo == null) {
            return null;
        }

        ConfBaseInfo confBaseInfo = new ConfBaseInfo();
        confBaseInfo.setConfId(hwmConfListInfo.getConfId());
        confBaseInfo.setVmrConferenceId(hwmConfListInfo.getVmrConferenceId());
        confBaseInfo.setConfSubject(hwmConfListInfo.getConfSubject());
        confBaseInfo.setChairmanPwd(hwmConfListInfo.getChairmanPwd());
        // The library's general password becomes guestPwd here.
        confBaseInfo.setGuestPwd(hwmConfListInfo.getGeneralPwd());
        confBaseInfo.setAudiencePwd(hwmConfListInfo.getAudiencePwd());
        // Both dates are parsed with the same minute-precision pattern.
        confBaseInfo.setStartTime(BaseDateUtil.dateToTimeStamp(hwmConfListInfo.getStartTime(), "yyyy-MM-dd HH:mm"));
        confBaseInfo.setEndTime(BaseDateUtil.dateToTimeStamp(hwmConfListInfo.getEndTime(), "yyyy-MM-dd HH:mm"));
        confBaseInfo.setMediaType(hwmConfListInfo.getMediaType());
        confBaseInfo.setScheduserName(hwmConfListInfo.getScheduserName());
        confBaseInfo.setChairJoinUri(hwmConfListInfo.getChairJoinUri());
        confBaseInfo.setGuestJoinUri(hwmConfListInfo.getGuestJoinUri());
        confBaseInfo.setSize(hwmConfListInfo.getSize());
        confBaseInfo.setIsWebinar(hwmConfListInfo.getIsWebinar());
        confBaseInfo.setAccessNumber(hwmConfListInfo.getAccessNumber());
        // Checked for null before reading. The support flag maps 1 to true and any other value,
        // e.g. 0 or 2, to false.
        if (hwmConfListInfo.getExConfigInfo() != null) {
            confBaseInfo.setSupportHardTerminal(1 == hwmConfListInfo.getExConfigInfo().getSupportTerminal());
        }
        // Server type and role integers are converted through the valueOf methods of their enums,
        // overriding the field defaults.
        confBaseInfo.setConfServerType(ConfServerType.valueOf(hwmConfListInfo.getConfServerType()));
        confBaseInfo.setConfRole(ConfRole.valueOf(hwmConfListInfo.getRole()));
        confBaseInfo.setAudienceJoinUri(hwmConfListInfo.getAudienceJoinUri());
        return confBaseInfo;
    }

    /**
     * Never returns null. A null or empty input gives a new empty list, and null entries are
     * skipped, so three records with one null give two results.
     */
    public static List<ConfBaseInfo> transform(List<HwmConfListInfo> hwmConfListInfoList) {
        List<ConfBaseInfo> confBaseInfoList = new ArrayList<>();
        if (hwmConfListInfoList == null || hwmConfListInfoList.isEmpty()) {
            return confBaseInfoList;
        }
        for (HwmConfListInfo confInfo : hwmConfListInfoList) {
            if (confInfo != null) {
                confBaseInfoList.add(transform(confInfo));
            }
        }
        return confBaseInfoList;
    }
}
