package com.huawei.conflogic;

/**
 * Call type of a point-to-point call.
 */
public enum HwmCallType {
    /**
     * The index passed here, not the enum ordinal, is what getIndex returns; keep the numbers when
     * reordering constants.
     */
    CALL_TYPE_IPAUDIO(0),
    CALL_TYPE_IPVIDEO(1);

    private final int index;

    HwmCallType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
