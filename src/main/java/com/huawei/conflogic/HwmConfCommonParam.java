/*
 * Holds seven String settings: picture, log and ring paths, a conference name, a token, a bind
 * number and an stg address. They are set together by the constructor or one at a time by setters.
 * Every value is kept by reference, with no null or format check.
 */
package com.huawei.conflogic;

public class HwmConfCommonParam {
    private String picturePath;
    private String logPath;
    private String confName;
    /**
     * Kept as a plain String and handed back unchanged by getToken.
     */
    private String token;
    private String bindNumber;
    private String stgAddress;
    private String ringPath;

    public HwmConfCommonParam() {
    }

    /**
     * All seven parameters are Strings, so the compiler cannot catch two swapped arguments. The
     * required order is picturePath, logPath, confName, token, bindNumber, stgAddress, ringPath.
     */
    public HwmConfCommonParam(String picturePath, String logPath, String confName,
                              String token, String bindNumber, String stgAddress,
                              String ringPath) {
        this.picturePath = picturePath;
        this.logPath = logPath;
        this.confName = confName;
        this.token = token;
        this.bindNumber = bindNumber;
        this.stgAddress = stgAddress;
        this.ringPath = ringPath;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getLogPath() {
        return logPath;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public String getConfName() {
        return confName;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBindNumber() {
        return bindNumber;
    }

    public void setBindNumber(String bindNumber) {
        this.bindNumber = bindNumber;
    }

    public String getStgAddress() {
        return stgAddress;
    }

    public void setStgAddress(String stgAddress) {
        this.stgAddress = stgAddress;
    }

    public String getRingPath() {
        return ringPath;
    }

    public void setRingPath(String ringPath) {
        this.ringPath = ringPath;
    }
}
