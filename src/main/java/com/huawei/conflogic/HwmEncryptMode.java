/*
 * ENCRYPT_MODE_AUTO maps to index 0, which getIndex returns as the integer code.
 */
package com.huawei.conflogic;

/**
 * Conference encryption mode.
 */
public enum HwmEncryptMode {
    ENCRYPT_MODE_AUTO(0);

    private final int index;

    HwmEncryptMode(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
