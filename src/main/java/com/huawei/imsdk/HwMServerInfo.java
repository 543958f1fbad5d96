/*
 * Address, port and certificate file path of the IM server, fixed in the constructor. Only the SNI
 * server name can be changed afterwards.
 */
package com.huawei.imsdk;

public class HwMServerInfo {
    private String serverAddress;
    private int port;
    private String certFilePath;
    /**
     * Defaults to "" rather than null when never set.
     */
    private String sniServerName = "";

    public HwMServerInfo(String serverAddress, int port, String certFilePath) {
        this.serverAddress = serverAddress;
        this.port = port;
        this.certFilePath = certFilePath;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public int getPort() {
        return port;
    }

    public String getCertFilePath() {
        return certFilePath;
    }

    public String getSniServerName() {
        return sniServerName;
    }

    public void setSniServerName(String sniServerName) {
        this.sniServerName = sniServerName;
    }
}
