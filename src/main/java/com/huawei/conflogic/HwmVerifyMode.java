/*
 * Each verify mode constant keeps its integer index, which getIndex returns unchanged.
 */
package com.huawei.conflogic;

/**
 * TLS certificate verify mode.
 */
public enum HwmVerifyMode {
;

    private final int index;

    HwmVerifyMode(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
