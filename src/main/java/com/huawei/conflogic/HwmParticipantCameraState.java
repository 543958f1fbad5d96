/*
 * Each camera state constant keeps an integer index, which getIndex reads back unchanged.
 */
package com.huawei.conflogic;

/**
 * Camera state of a participant.
 */
public enum HwmParticipantCameraState {
;

    private final int index;

    HwmParticipantCameraState(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
