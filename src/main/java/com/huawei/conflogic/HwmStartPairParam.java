/*
 * Holds three strings used to start a pairing, a pair code, a device UUID and a file path, stored
 * as given with no format checks.
 */
package com.huawei.conflogic;

public class HwmStartPairParam {
    private String pairCode;
    private String deviceUuid;
    private String filePath;

    public HwmStartPairParam() {
    }

    /**
     * All three parameters are Strings, so the compiler does not check their order, and swapping
     * two stores each value under the wrong field.
     */
    public HwmStartPairParam(String pairCode, String deviceUuid, String filePath) {
        this.pairCode = pairCode;
        this.deviceUuid = deviceUuid;
        this.filePath = filePath;
    }

    public String getPairCode() {
        return this.pairCode;
    }

    public void setPairCode(String pairCode) {
        this.pairCode = pairCode;
    }

    public String getDeviceUuid() {
        return this.deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

}
