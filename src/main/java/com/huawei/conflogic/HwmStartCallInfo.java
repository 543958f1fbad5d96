/*
 * Bundles the parameters for starting a call: caller and callee member info, callee number, call
 * id, call type and advance settings. The call type arrives as an HwmCallType but is stored as its
 * int index, so the getter returns that int rather than the enum.
 */
package com.huawei.conflogic;

public class HwmStartCallInfo {
    private HwmBasicMemberInfo calleeInfo;
    private int callType;
    private HwmBasicMemberInfo callerInfo;
    private int callId;
    private String calleeNumber;
    private HwmConfAdvanceSet advanceSet;

    public HwmStartCallInfo() {
    }

    /**
     * Calls callType.getIndex() during construction, so a null callType makes the constructor fail
     * with NullPointerException.
     */
    public HwmStartCallInfo(HwmBasicMemberInfo calleeInfo, HwmCallType callType, HwmBasicMemberInfo callerInfo, int callId, String calleeNumber, HwmConfAdvanceSet advanceSet) {
        this.calleeInfo = calleeInfo;
        this.callType = callType.getIndex();
        this.callerInfo = callerInfo;
        this.callId = callId;
        this.calleeNumber = calleeNumber;
        this.advanceSet = advanceSet;
    }

    public HwmBasicMemberInfo getCalleeInfo() {
        return this.calleeInfo;
    }

    public void setCalleeInfo(HwmBasicMemberInfo calleeInfo) {
        this.calleeInfo = calleeInfo;
    }

    public int getCallType() {
        return this.callType;
    }

    /**
     * Uses the same conversion as the constructor. To copy a type from one instance to another,
     * the caller needs the enum, because getCallType only returns the index.
     */
    public void setCallType(HwmCallType callType) {
        this.callType = callType.getIndex();
    }

    public HwmBasicMemberInfo getCallerInfo() {
        return this.callerInfo;
    }

    public void setCallerInfo(HwmBasicMemberInfo callerInfo) {
        this.callerInfo = callerInfo;
    }

    public int getCallId() {
        return this.callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public String getCalleeNumber() {
        return this.calleeNumber;
    }

    public void setCalleeNumber(String calleeNumber) {
        this.calleeNumber = calleeNumber;
    }

    public HwmConfAdvanceSet getAdvanceSet() {
        return this.advanceSet;
    }

    public void setAdvanceSet(HwmConfAdvanceSet advanceSet) {
        this.advanceSet = advanceSet;
    }

}
