package com.huawei.conflogic;

/**
 * How a conference list result updates the list.
 */
public enum HwmConfListUpdateType {
;

    /**
     * The code given to the constructor; getIndex returns it, not ordinal().
     */
    private final int index;

    HwmConfListUpdateType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
