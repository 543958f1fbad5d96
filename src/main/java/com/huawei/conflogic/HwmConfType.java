/*
 * CONF_TYPE_NORMAL carries index 0, and getIndex returns that integer code unchanged.
 */
package com.huawei.conflogic;

/**
 * Conference type.
 */
public enum HwmConfType {
    CONF_TYPE_NORMAL(0);

    private final int index;

    HwmConfType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
