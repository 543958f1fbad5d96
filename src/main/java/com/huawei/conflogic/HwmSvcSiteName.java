/*
 * Describes a site name for a window: an isSelf flag, a window handle and a conference name
 * string. The no-argument constructor leaves isSelf and hwnd at 0 and confName null.
 */
package com.huawei.conflogic;

public class HwmSvcSiteName {
    /**
     * Kept as an int flag; this class gives no meaning to specific values.
     */
    private int isSelf;
    private int hwnd;
    private String confName;

    public HwmSvcSiteName() {
    }

    public HwmSvcSiteName(int isSelf, int hwnd, String confName) {
        this.isSelf = isSelf;
        this.hwnd = hwnd;
        this.confName = confName;
    }

    public int getIsSelf() {
        return this.isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public int getHwnd() {
        return this.hwnd;
    }

    public void setHwnd(int hwnd) {
        this.hwnd = hwnd;
    }

    public String getConfName() {
        return this.confName;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

}
