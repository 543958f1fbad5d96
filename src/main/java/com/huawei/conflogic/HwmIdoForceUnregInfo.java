/*
 * Holds an int isKickOff flag and an IP address string, both kept as given by the constructor or
 * setters without validation.
 */
package com.huawei.conflogic;

public class HwmIdoForceUnregInfo {
    private int isKickOff;
    private String ipAddress;

    public HwmIdoForceUnregInfo() {
    }

    public HwmIdoForceUnregInfo(int isKickOff, String ipAddress) {
        this.isKickOff = isKickOff;
        this.ipAddress = ipAddress;
    }

    public int getIsKickOff() {
        return isKickOff;
    }

    public void setIsKickOff(int isKickOff) {
        this.isKickOff = isKickOff;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }
}
