/*
 * Each register state constant stores an integer index that getIndex returns directly.
 */
package com.huawei.conflogic;

/**
 * SIP register state.
 */
public enum HwmRegisterStateType {
;

    private final int index;

    HwmRegisterStateType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
