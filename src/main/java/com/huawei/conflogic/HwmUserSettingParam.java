/*
 * Holds two int values, hasDualMonitorParam and enableDualMonitor, stored as given. This class
 * does not tie one to the other, so enableDualMonitor can hold any value whatever
 * hasDualMonitorParam is.
 */
package com.huawei.conflogic;

public class HwmUserSettingParam {
    private int hasDualMonitorParam;
    private int enableDualMonitor;

    public HwmUserSettingParam() {
    }

    /**
     * Arguments go in field order, and because both are ints, a swap compiles unnoticed.
     */
    public HwmUserSettingParam(int hasDualMonitorParam, int enableDualMonitor) {
        this.hasDualMonitorParam = hasDualMonitorParam;
        this.enableDualMonitor = enableDualMonitor;
    }

    public int getHasDualMonitorParam() {
        return this.hasDualMonitorParam;
    }

    public void setHasDualMonitorParam(int hasDualMonitorParam) {
        this.hasDualMonitorParam = hasDualMonitorParam;
    }

    public int getEnableDualMonitor() {
        return this.enableDualMonitor;
    }

    public void setEnableDualMonitor(int enableDualMonitor) {
        this.enableDualMonitor = enableDualMonitor;
    }

}
