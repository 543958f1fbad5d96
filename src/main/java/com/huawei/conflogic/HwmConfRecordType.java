/*
 * Each constant stores its integer code once, and getIndex returns it unchanged.
 */
package com.huawei.conflogic;

/**
 * Conference record type.
 */
public enum HwmConfRecordType {
;

    private final int index;

    HwmConfRecordType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
