/*
 * Records the details of one call as a mutable bean: numbers and names of the parties, a start
 * time, reason texts, addresses and several int flags. Only the call type comes in as an enum, and
 * it is stored as the int from HwmCallType.getIndex(). Every other value is stored exactly as
 * passed. Flags such as isCallOut, isCallSuccess and isSrtp are ints rather than booleans, and
 * this class does not limit them to 0 and 1.
 */
package com.huawei.conflogic;

public class HwmCallRecordInfo
{
    private int callType;
    private String account;
    private String displayName;
    /**
     * Like the other is-prefixed fields, this int accepts any value and stores it unchanged.
     */
    private int isCallRingBack;
    private String telNum;
    private int callId;
    private int isFocus;
    private String callerNum;
    private int isCallOut;
    private int reasonCode;
    private int isSrtp;
    /**
     * reasonText and reasonTextEx are separate fields with their own setters; setting one never
     * touches the other.
     */
    private String reasonText;
    private String reasonTextEx;
    /**
     * Kept as text; nothing here parses the start time or checks its format.
     */
    private String startTime;
    private String domainIp;
    private int isCallSuccess;
    private String calleeNum;
    private String remoteAddr;
    /**
     * Leaves every int, including the callType code, at 0 and every String at null.
     */
    public HwmCallRecordInfo()
    {
    }
    /**
     * The ten String and seven int parameters, plus the enum, follow the field order; swapping two
     * Strings such as callerNum and calleeNum still compiles, so the argument order must match
     * this list.
     */
    public HwmCallRecordInfo(HwmCallType callType,
                             String account,
                             String displayName,
                             int isCallRingBack,
                             String telNum,
                             int callId,
                             int isFocus,
                             String callerNum,
                             int isCallOut,
                             int reasonCode,
                             int isSrtp,
                             String reasonText,
                             String reasonTextEx,
                             String startTime,
                             String domainIp,
                             int isCallSuccess,
                             String calleeNum,
                             String remoteAddr)
    {
        // A null callType throws NullPointerException here, so no instance is produced.
        this.callType = callType.getIndex();
        this.account = account;
        this.displayName = displayName;
        this.isCallRingBack = isCallRingBack;
        this.telNum = telNum;
        this.callId = callId;
        this.isFocus = isFocus;
        this.callerNum = callerNum;
        this.isCallOut = isCallOut;
        this.reasonCode = reasonCode;
        this.isSrtp = isSrtp;
        this.reasonText = reasonText;
        this.reasonTextEx = reasonTextEx;
        this.startTime = startTime;
        this.domainIp = domainIp;
        this.isCallSuccess = isCallSuccess;
        this.calleeNum = calleeNum;
        this.remoteAddr = remoteAddr;
    }

    /**
     * Returns the int code, not the HwmCallType that was supplied.
     */
    public int getCallType() {
        return callType;
    }

    /**
     * Throws NullPointerException on null before the assignment, leaving the previous code in
     * place.
     */
    public void setCallType(HwmCallType callType) {
        this.callType = callType.getIndex();
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getIsCallRingBack() {
        return isCallRingBack;
    }

    public void setIsCallRingBack(int isCallRingBack) {
        this.isCallRingBack = isCallRingBack;
    }

    public String getTelNum() {
        return telNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }

    public int getCallId() {
        return callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public String getCallerNum() {
        return callerNum;
    }

    public void setCallerNum(String callerNum) {
        this.callerNum = callerNum;
    }

    public int getIsCallOut() {
        return isCallOut;
    }

    public void setIsCallOut(int isCallOut) {
        this.isCallOut = isCallOut;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public int getIsSrtp() {
        return isSrtp;
    }

    public void setIsSrtp(int isSrtp) {
        this.isSrtp = isSrtp;
    }

    public String getReasonText() {
        return reasonText;
    }

    /**
     * This setter writes only reasonTextEx; setReasonText below writes only reasonText.
     */
    public void setReasonTextEx(String reasonTextEx) {
        this.reasonTextEx = reasonTextEx;
    }

    public String getReasonTextEx() {
        return reasonTextEx;
    }

    public void setReasonText(String reasonText) {
        this.reasonText = reasonText;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDomainIp() {
        return domainIp;
    }

    public void setDomainIp(String domainIp) {
        this.domainIp = domainIp;
    }

    public int getIsCallSuccess() {
        return isCallSuccess;
    }

    public void setIsCallSuccess(int isCallSuccess) {
        this.isCallSuccess = isCallSuccess;
    }

    public String getCalleeNum() {
        return calleeNum;
    }

    public void setCalleeNum(String calleeNum) {
        this.calleeNum = calleeNum;
    }

    public String getRemoteAddr() {
        return remoteAddr;
    }

    public void setRemoteAddr(String remoteAddr) {
        this.remoteAddr = remoteAddr;
    }
}
