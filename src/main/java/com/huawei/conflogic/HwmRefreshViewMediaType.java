package com.huawei.conflogic;

/**
 * Media type of a view refresh notification.
 */
public enum HwmRefreshViewMediaType {
;

    /**
     * The constructor code, returned as is by getIndex.
     */
    private final int index;

    HwmRefreshViewMediaType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
