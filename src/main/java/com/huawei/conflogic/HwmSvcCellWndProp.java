/*
 * Pairs a window handle int with a cell window type. The type is stored as its getIndex() value,
 * so getWndType returns an int rather than an HwmSvcCellWndType.
 */
package com.huawei.conflogic;

public class HwmSvcCellWndProp {
    private int hwnd;
    private int wndType;

    public HwmSvcCellWndProp() {
    }

    public HwmSvcCellWndProp(int hwnd, HwmSvcCellWndType wndType) {
        this.hwnd = hwnd;
        this.wndType = wndType.getIndex();
    }

    public int getHwnd() {
        return this.hwnd;
    }

    public void setHwnd(int hwnd) {
        this.hwnd = hwnd;
    }

    public int getWndType() {
        return this.wndType;
    }

    public void setWndType(HwmSvcCellWndType wndType) {
        this.wndType = wndType.getIndex();
    }

}
