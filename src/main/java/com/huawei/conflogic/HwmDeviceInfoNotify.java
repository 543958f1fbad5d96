/*
 * Carries one device notification: a list of device entries plus int flags and counts describing
 * them, filled either by the all-arguments constructor or by setters. The device type comes in as
 * an HwmDeviceType but is stored and returned as its int index, so the setter and getter for it
 * take different types. No field is checked against another: deviceNum and curUsingIndex are kept
 * as given and not compared with the list size.
 */
package com.huawei.conflogic;

import java.util.List;

public class HwmDeviceInfoNotify {
    private int isDevUsingOnly;
    private List<HwmDeviceInfo> deviceInfo;
    private int isDeviceChange;
    private int devType;
    private int curUsingIndex;
    private int isMute;
    private int deviceNum;

    public HwmDeviceInfoNotify() {
    }

    /**
     * devType is turned into its index right away, so a null devType makes the constructor throw a
     * NullPointerException.
     */
    public HwmDeviceInfoNotify(int isDevUsingOnly, List<HwmDeviceInfo> deviceInfo, int isDeviceChange, HwmDeviceType devType, int curUsingIndex, int isMute, int deviceNum) {
        this.isDevUsingOnly = isDevUsingOnly;
        this.deviceInfo = deviceInfo;
        this.isDeviceChange = isDeviceChange;
        this.devType = devType.getIndex();
        this.curUsingIndex = curUsingIndex;
        this.isMute = isMute;
        this.deviceNum = deviceNum;
    }

    public int getIsDevUsingOnly() {
        return isDevUsingOnly;
    }

    public void setIsDevUsingOnly(int isDevUsingOnly) {
        this.isDevUsingOnly = isDevUsingOnly;
    }

    /**
     * Returns the stored list reference itself, so changes the caller makes to it are seen through
     * this object too.
     */
    public List<HwmDeviceInfo> getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(List<HwmDeviceInfo> deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public int getIsDeviceChange() {
        return isDeviceChange;
    }

    public void setIsDeviceChange(int isDeviceChange) {
        this.isDeviceChange = isDeviceChange;
    }

    public int getDevType() {
        return devType;
    }

    /**
     * Only an HwmDeviceType is accepted, so the int read back from getDevType cannot be passed
     * here directly; a null argument throws a NullPointerException.
     */
    public void setDevType(HwmDeviceType devType) {
        this.devType = devType.getIndex();
    }

    public int getCurUsingIndex() {
        return curUsingIndex;
    }

    public void setCurUsingIndex(int curUsingIndex) {
        this.curUsingIndex = curUsingIndex;
    }

    public int getIsMute() {
        return isMute;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    public int getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(int deviceNum) {
        this.deviceNum = deviceNum;
    }
}
