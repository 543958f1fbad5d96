/*
 * Holds the basic details of one call notification as a mutable bean. The call type comes in as an
 * HwmCallType but is kept only as the int from its getIndex(), so callers pass an enum to the
 * constructor or setter and read back a number.
 */
package com.huawei.conflogic;

public class HwmBasicNotifyInfo
{
    private int callType;
    private int callId;
    private String domainIp;
    private String displayName;
    private String telNum;
    private int isCtd;
    /**
     * Leaves the int fields at 0 and the Strings at null until the setters run.
     */
    public HwmBasicNotifyInfo()
    {
    }
    public HwmBasicNotifyInfo(HwmCallType callType,
                              int callId,
                              String domainIp,
                              String displayName, String telNum,
                              int isCtd)
    {
        // A null callType throws NullPointerException here before any field is set, so no instance
        // is produced.
        this.callType = callType.getIndex();
        this.callId = callId;
        this.domainIp = domainIp;
        this.displayName = displayName;
        this.telNum = telNum;
        this.isCtd = isCtd;
    }

    /**
     * Returns the stored int code rather than the HwmCallType that was passed in.
     */
    public int getCallType() {
        return callType;
    }

    public void setCallType(HwmCallType callType) {
        this.callType = callType.getIndex();
    }

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public String getDomainIp() {
        return domainIp;
    }

    public void setDomainIp(String domainIp) {
        this.domainIp = domainIp;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getTelNum() {
        return telNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }

    public int getIsCtd() {
        return isCtd;
    }

    public void setIsCtd(int isCtd) {
        this.isCtd = isCtd;
    }
}
