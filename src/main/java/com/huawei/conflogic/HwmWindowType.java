package com.huawei.conflogic;

/**
 * Video window type of a window operation.
 */
public enum HwmWindowType {
;

    /**
     * The code given to the constructor; getIndex returns it as given.
     */
    private final int index;

    HwmWindowType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
