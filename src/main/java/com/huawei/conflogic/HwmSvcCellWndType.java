/*
 * Each cell type constant holds a final integer index exposed through getIndex.
 */
package com.huawei.conflogic;

/**
 * SVC window cell type.
 */
public enum HwmSvcCellWndType {
;

    private final int index;

    HwmSvcCellWndType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
