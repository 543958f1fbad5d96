/*
 * getIndex returns the code fixed for each constant, so LANGUAGE_TYPE_EN_US yields 2 and
 * LANGUAGE_TYPE_ZH_CN yields 1.
 */
package com.huawei.conflogic;

/**
 * Conference language (1 Chinese, 2 English).
 */
public enum HwmLanguageType {
    LANGUAGE_TYPE_ZH_CN(1),
    LANGUAGE_TYPE_EN_US(2);

    private final int index;

    HwmLanguageType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
