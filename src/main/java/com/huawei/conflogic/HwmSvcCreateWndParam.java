/*
 * Requests a count of windows of one cell window type. The type is kept as its getIndex() int, so
 * a null type in the constructor or setter throws NullPointerException.
 */
package com.huawei.conflogic;

public class HwmSvcCreateWndParam {
    private int count;
    private int wndType;

    public HwmSvcCreateWndParam() {
    }

    public HwmSvcCreateWndParam(int count, HwmSvcCellWndType wndType ) {
        this.count = count;
        this.wndType = wndType.getIndex();
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getWndType() {
        return this.wndType;
    }

    public void setWndType(HwmSvcCellWndType wndType) {
        this.wndType = wndType.getIndex();
    }

}
