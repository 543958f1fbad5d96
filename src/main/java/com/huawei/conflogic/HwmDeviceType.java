/*
 * Each constant keeps a final integer code, which getIndex returns as is.
 */
package com.huawei.conflogic;

/**
 * Media device type.
 */
public enum HwmDeviceType {
;

    private final int index;

    HwmDeviceType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
