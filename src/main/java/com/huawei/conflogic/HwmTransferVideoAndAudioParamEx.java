/*
 * Pairs a call id with an HwmConfAdvanceSet. The settings object is kept by reference, so later
 * changes to it are seen through GetAdvanceSet. The no-argument constructor leaves callId at 0 and
 * advanceSet null.
 */
package com.huawei.conflogic;

public class HwmTransferVideoAndAudioParamEx {
    private int callId;
    private HwmConfAdvanceSet advanceSet;

    public HwmTransferVideoAndAudioParamEx() {
    }

    public HwmTransferVideoAndAudioParamEx(int callId, HwmConfAdvanceSet advanceSet) {
        this.callId = callId;
        this.advanceSet = advanceSet;
    }

    public int getCallId() {
        return this.callId;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public HwmConfAdvanceSet GetAdvanceSet() {
        return this.advanceSet;
    }

    public void setAdvanceSet(HwmConfAdvanceSet advanceSet) {
        this.advanceSet = advanceSet;
    }

}
