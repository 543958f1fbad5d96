package com.huawei.conflogic;

/**
 * Type of the user applying for a conference (0 external, 1 registered).
 */
public enum HwmConfUserType {
    /**
     * This constant carries code 1 while its ordinal is 0, so convert it through getIndex.
     */
    CONF_USER_TYPE_MOBILE(1);

    private final int index;

    HwmConfUserType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
