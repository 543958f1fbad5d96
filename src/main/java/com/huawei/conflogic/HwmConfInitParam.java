/*
 * Gathers a set of init inputs: device and system identifiers, several file-system paths, an audio
 * AGC value, the terminal and chr sub-objects, and a list of domain/IP pairs. It is filled by the
 * twelve-argument constructor or by setters. Every reference is stored as given, with no copy or
 * null check.
 */
package com.huawei.conflogic;

import java.util.List;

public class HwmConfInitParam {
    private String deviceId;
    private String picturePath;
    private HwmNetworkTerminalInfo terminalInfo;
    private int audioAgc;
    private String logPath;
    private String confName;
    private HwmChrConfigInfo chr;
    private String systemVersion;
    private String ringPath;
    /**
     * Kept by reference, not copied, so edits to the caller's list after construction are visible
     * through getIpList.
     */
    private List<HwmDomainIpPair> ipList;
    /**
     * Separate from ipList.size(), and nothing here keeps the two equal. For example, a two-pair
     * list with ipListLen set to 3 is accepted.
     */
    private int ipListLen;
    private String cachePath;

    public HwmConfInitParam() {
    }

    /**
     * Parameter order differs from field order: picturePath comes first and deviceId second.
     * Callers passing the two Strings positionally must put the picture path before the device id,
     * and a swap still compiles.
     */
    public HwmConfInitParam(String picturePath, String deviceId, HwmNetworkTerminalInfo terminalInfo,
                            int audioAgc, String logPath, String confName, HwmChrConfigInfo chr,
                            String systemVersion, String ringPath, List<HwmDomainIpPair> ipList,
                            int ipListLen, String cachePath) {
        // Assignments follow field order, not parameter order. This has no effect on the result
        // because each line sets a different field.
        this.deviceId = deviceId;
        this.picturePath = picturePath;
        this.terminalInfo = terminalInfo;
        this.audioAgc = audioAgc;
        this.logPath = logPath;
        this.confName = confName;
        this.chr = chr;
        this.systemVersion = systemVersion;
        this.ringPath = ringPath;
        this.ipList = ipList;
        this.ipListLen = ipListLen;
        this.cachePath = cachePath;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public HwmNetworkTerminalInfo getTerminalInfo() {
        return terminalInfo;
    }

    public void setTerminalInfo(HwmNetworkTerminalInfo terminalInfo) {
        this.terminalInfo = terminalInfo;
    }

    public int getAudioAgc() {
        return audioAgc;
    }

    public void setAudioAgc(int audioAgc) {
        this.audioAgc = audioAgc;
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

    public HwmChrConfigInfo getChr() {
        return chr;
    }

    public void setChr(HwmChrConfigInfo chr) {
        this.chr = chr;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getRingPath() {
        return ringPath;
    }

    public void setRingPath(String ringPath) {
        this.ringPath = ringPath;
    }

    public List<HwmDomainIpPair> getIpList() {
        return ipList;
    }

    public void setIpList(List<HwmDomainIpPair> ipList) {
        this.ipList = ipList;
    }

    public int getIpListLen() {
        return ipListLen;
    }

    public void setIpListLen(int ipListLen) {
        this.ipListLen = ipListLen;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCachePath() {
        return cachePath;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }
}
