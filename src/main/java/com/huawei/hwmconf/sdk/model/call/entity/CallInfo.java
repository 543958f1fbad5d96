/*
 * Snapshot of one call, built with plain setters that do no validation or copying. Before any
 * setter runs, missReason is 0, isEncryptCall is false, reasonCode is -1 and isCalleeBusy is
 * false. peerInfo starts null, so a caller must set it before reading its fields.
 */
package com.huawei.hwmconf.sdk.model.call.entity;

/**
 * 通话信息
 */
public class CallInfo {
    /**
     * setPeerInfo stores the reference it is given, so changes made later to that PeerInfo object
     * are visible through getPeerInfo.
     */
    private PeerInfo peerInfo;
    private long startTime;
    private int callType;
    private int callState;
    private boolean isCallSuccess;
    private int missReason = 0;
    private boolean isEncryptCall = false;
    /**
     * -1 stays in place until setReasonCode is called, which tells an unset code apart from a real
     * code of 0.
     */
    private int reasonCode = -1;
    private boolean isCalleeBusy = false;

    public PeerInfo getPeerInfo() {
        return peerInfo;
    }

    public void setPeerInfo(PeerInfo peerInfo) {
        this.peerInfo = peerInfo;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public int getCallState() {
        return callState;
    }

    public void setCallState(int callState) {
        this.callState = callState;
    }

    public boolean isCallSuccess() {
        return isCallSuccess;
    }

    public void setCallSuccess(boolean callSuccess) {
        isCallSuccess = callSuccess;
    }

    public void setMissReason(int reason) {
        missReason = reason;
    }

    public int getMissReason() {
        return missReason;
    }

    public void setEncryptCall(boolean isEncrypt) {
        isEncryptCall = isEncrypt;
    }

    public boolean isEncryptCall() {
        return isEncryptCall;
    }

    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public boolean isCalleeBusy() {
        return isCalleeBusy;
    }

    public void setCalleeBusy(boolean calleeBusy) {
        isCalleeBusy = calleeBusy;
    }
}
