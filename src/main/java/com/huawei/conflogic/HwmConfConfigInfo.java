/*
 * Holds three int configuration values, read and written exactly as passed. The empty constructor
 * leaves each of them at 0.
 */
package com.huawei.conflogic;

public class HwmConfConfigInfo {
    private int idoOverBfcpVersion;
    private int useMaaEvvovex;
    private int enableMsDataconf;

    public HwmConfConfigInfo() {
    }

    /**
     * Argument order matches field order: idoOverBfcpVersion, useMaaEvvovex, enableMsDataconf. All
     * three are ints, so a swap compiles without error.
     */
    public HwmConfConfigInfo(int idoOverBfcpVersion, int useMaaEvvovex, int enableMsDataconf) {
        this.idoOverBfcpVersion = idoOverBfcpVersion;
        this.useMaaEvvovex = useMaaEvvovex;
        this.enableMsDataconf = enableMsDataconf;
    }

    public int getIdoOverBfcpVersion() {
        return idoOverBfcpVersion;
    }

    public void setIdoOverBfcpVersion(int idoOverBfcpVersion) {
        this.idoOverBfcpVersion = idoOverBfcpVersion;
    }

    public int getUseMaaEvvovex() {
        return useMaaEvvovex;
    }

    public void setUseMaaEvvovex(int useMaaEvvovex) {
        this.useMaaEvvovex = useMaaEvvovex;
    }

    public int getEnableMsDataconf() {
        return enableMsDataconf;
    }

    public void setEnableMsDataconf(int enableMsDataconf) {
        this.enableMsDataconf = enableMsDataconf;
    }
}
