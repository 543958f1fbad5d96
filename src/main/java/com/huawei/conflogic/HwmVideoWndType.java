/*
 * getIndex gives the integer code stored for each constant: VIDEO_WND_TYPE_LOCAL returns 1 and
 * VIDEO_WND_TYPE_REMOTE returns 0.
 */
package com.huawei.conflogic;

/**
 * Video window type (0 remote, 1 local).
 */
public enum HwmVideoWndType {
    VIDEO_WND_TYPE_REMOTE(0),
    VIDEO_WND_TYPE_LOCAL(1);

    private final int index;

    HwmVideoWndType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
