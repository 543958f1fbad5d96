package com.huawei.conflogic;

/**
 * Event of a view refresh notification.
 */
public enum HwmRefreshViewEvent {
;

    /**
     * The constructor code; getIndex, not ordinal(), is the value to send.
     */
    private final int index;

    HwmRefreshViewEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
