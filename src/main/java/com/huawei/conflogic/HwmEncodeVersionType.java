/*
 * Constants store the integer code given at construction, and getIndex returns it unchanged.
 */
package com.huawei.conflogic;

/**
 * Encoder version.
 */
public enum HwmEncodeVersionType {
;

    private final int index;

    HwmEncodeVersionType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
