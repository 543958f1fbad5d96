/*
 * Pairs a window type, stored as the index of an HwmWindowType, with an add-or-delete flag. The
 * setter takes the type, but the getter returns only the int index.
 */
package com.huawei.conflogic;

/**
 * 视频窗口操作属性
 */
public class HwmWindowOperateType {
    /* 窗口类型 */
    private int wndType;

    /* 0:删除 1:添加 */
    private int isAdd;

    // constructor
    public HwmWindowOperateType() {
    }

    public HwmWindowOperateType(HwmWindowType wndType, int isAdd) {
        this.wndType = wndType.getIndex();
        this.isAdd = isAdd;
    }

    public int getWndType() {
        return wndType;
    }

    public void setWndType(HwmWindowType wndType) {
        this.wndType = wndType.getIndex();
    }

    public int getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }
}
