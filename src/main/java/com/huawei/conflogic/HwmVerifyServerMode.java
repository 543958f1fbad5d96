/*
 * Each server verify constant stores a fixed integer index, read through getIndex.
 */
package com.huawei.conflogic;

/**
 * TLS server verify mode.
 */
public enum HwmVerifyServerMode {
;

    private final int index;

    HwmVerifyServerMode(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
