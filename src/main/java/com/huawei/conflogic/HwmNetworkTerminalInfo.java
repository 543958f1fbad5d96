package com.huawei.conflogic;

/**
 * Terminal type and version the engine reports to the server.
 */
public class HwmNetworkTerminalInfo {
    /**
     * Both fields start as null, so the getters return null until the matching setter has run.
     */
    private String type;
    private String version;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
