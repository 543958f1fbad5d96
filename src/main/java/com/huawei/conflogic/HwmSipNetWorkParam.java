package com.huawei.conflogic;

/**
 * sip网络信息
 */
public class HwmSipNetWorkParam {

    /**
     * Every address here is a String paired with a separate int port; ports are not range-checked
     * and default to 0, and addresses default to null.
     */
    private int sipBackup2Port;

    private int sipBackup1Port;

    private String sipBackup3DomainAddr;

    private String sipBackup2DomainAddr;

    /**
     * Stored as given, which may be null or empty.
     */
    private String userAgent;

    private int sipStgBackup1Port;

    private String localIpv4;

    private int sipBackup3Port;

    private int sipDomainPort;

    private int sipStgBackup3Port;

    private String sipDomainAddr;

    private int sipBackup3DomainPort;

    /**
     * The Stg group (main plus backups 1 to 3) mirrors the plain sip group, and both groups are
     * stored side by side whatever isStg holds.
     */
    private int sipStgPort;

    private String sipBackup1DomainAddr;

    /**
     * Flag kept as an int; any nonzero meaning is decided by the code that reads it.
     */
    private int forceDeregDisconnectTls;

    /**
     * Only stored here; this class never uses it to choose between the Stg and plain address
     * groups.
     */
    private int isStg;

    private int sipPort;

    private String sipBackup1Addr;

    private String sipStgBackup3Addr;

    private int netEnvironment;

    private String sipBackup2Addr;

    private String sipAddr;

    private String sipStgAddr;

    private int sipBackup2DomainPort;

    /**
     * Local port is kept apart from the remote sipPort; both are plain ints with no link between
     * them.
     */
    private int localSipPort;

    private int sipStgBackup2Port;

    private int sipBackup1DomainPort;

    private String sipStgBackup2Addr;

    private String sipBackup3Addr;

    private String sipStgBackup1Addr;

    /**
     * All ports start at 0 and all strings at null, so a reader must treat 0 and null as unset.
     */
    public HwmSipNetWorkParam() {
    }

    /**
     * Parameters come in a mixed order that differs from how the fields group by role. Because
     * many neighbouring arguments share a type, swapping two of them still compiles, so keep the
     * argument order exactly in step with the assignments.
     */
    public HwmSipNetWorkParam(int sipBackup2Port, int sipBackup1Port,
        String sipBackup3DomainAddr, String sipBackup2DomainAddr, String userAgent,
        int sipStgBackup1Port, String localIpv4, int sipBackup3Port, int sipDomainPort,
        int sipStgBackup3Port, String sipDomainAddr, int sipBackup3DomainPort, int sipStgPort,
        String sipBackup1DomainAddr, int forceDeregDisconnectTls, int isStg, int sipPort,
        String sipBackup1Addr, String sipStgBackup3Addr, int netEnvironment, String sipBackup2Addr,
        String sipAddr, String sipStgAddr, int sipBackup2DomainPort, int localSipPort,
        int sipStgBackup2Port, int sipBackup1DomainPort, String sipStgBackup2Addr,
        String sipBackup3Addr, String sipStgBackup1Addr) {
        // Each assignment copies one argument unchanged, with no validation or defaulting.
        this.sipBackup2Port = sipBackup2Port;
        this.sipBackup1Port = sipBackup1Port;
        this.sipBackup3DomainAddr = sipBackup3DomainAddr;
        this.sipBackup2DomainAddr = sipBackup2DomainAddr;
        this.userAgent = userAgent;
        this.sipStgBackup1Port = sipStgBackup1Port;
        this.localIpv4 = localIpv4;
        this.sipBackup3Port = sipBackup3Port;
        this.sipDomainPort = sipDomainPort;
        this.sipStgBackup3Port = sipStgBackup3Port;
        this.sipDomainAddr = sipDomainAddr;
        this.sipBackup3DomainPort = sipBackup3DomainPort;
        this.sipStgPort = sipStgPort;
        this.sipBackup1DomainAddr = sipBackup1DomainAddr;
        this.forceDeregDisconnectTls = forceDeregDisconnectTls;
        this.isStg = isStg;
        this.sipPort = sipPort;
        this.sipBackup1Addr = sipBackup1Addr;
        this.sipStgBackup3Addr = sipStgBackup3Addr;
        this.netEnvironment = netEnvironment;
        this.sipBackup2Addr = sipBackup2Addr;
        this.sipAddr = sipAddr;
        this.sipStgAddr = sipStgAddr;
        this.sipBackup2DomainPort = sipBackup2DomainPort;
        this.localSipPort = localSipPort;
        this.sipStgBackup2Port = sipStgBackup2Port;
        this.sipBackup1DomainPort = sipBackup1DomainPort;
        this.sipStgBackup2Addr = sipStgBackup2Addr;
        this.sipBackup3Addr = sipBackup3Addr;
        this.sipStgBackup1Addr = sipStgBackup1Addr;
    }

    public int getSipBackup2Port() {
        return sipBackup2Port;
    }

    public void setSipBackup2Port(int sipBackup2Port) {
        this.sipBackup2Port = sipBackup2Port;
    }

    public int getSipBackup1Port() {
        return sipBackup1Port;
    }

    public void setSipBackup1Port(int sipBackup1Port) {
        this.sipBackup1Port = sipBackup1Port;
    }

    public String getSipBackup3DomainAddr() {
        return sipBackup3DomainAddr;
    }

    public void setSipBackup3DomainAddr(String sipBackup3DomainAddr) {
        this.sipBackup3DomainAddr = sipBackup3DomainAddr;
    }

    public String getSipBackup2DomainAddr() {
        return sipBackup2DomainAddr;
    }

    public void setSipBackup2DomainAddr(String sipBackup2DomainAddr) {
        this.sipBackup2DomainAddr = sipBackup2DomainAddr;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public int getSipStgBackup1Port() {
        return sipStgBackup1Port;
    }

    public void setSipStgBackup1Port(int sipStgBackup1Port) {
        this.sipStgBackup1Port = sipStgBackup1Port;
    }

    public String getLocalIpv4() {
        return localIpv4;
    }

    public void setLocalIpv4(String localIpv4) {
        this.localIpv4 = localIpv4;
    }

    public int getSipBackup3Port() {
        return sipBackup3Port;
    }

    public void setSipBackup3Port(int sipBackup3Port) {
        this.sipBackup3Port = sipBackup3Port;
    }

    public int getSipDomainPort() {
        return sipDomainPort;
    }

    public void setSipDomainPort(int sipDomainPort) {
        this.sipDomainPort = sipDomainPort;
    }

    public int getSipStgBackup3Port() {
        return sipStgBackup3Port;
    }

    public void setSipStgBackup3Port(int sipStgBackup3Port) {
        this.sipStgBackup3Port = sipStgBackup3Port;
    }

    public String getSipDomainAddr() {
        return sipDomainAddr;
    }

    public void setSipDomainAddr(String sipDomainAddr) {
        this.sipDomainAddr = sipDomainAddr;
    }

    public int getSipBackup3DomainPort() {
        return sipBackup3DomainPort;
    }

    public void setSipBackup3DomainPort(int sipBackup3DomainPort) {
        this.sipBackup3DomainPort = sipBackup3DomainPort;
    }

    public int getSipStgPort() {
        return sipStgPort;
    }

    public void setSipStgPort(int sipStgPort) {
        this.sipStgPort = sipStgPort;
    }

    public String getSipBackup1DomainAddr() {
        return sipBackup1DomainAddr;
    }

    public void setSipBackup1DomainAddr(String sipBackup1DomainAddr) {
        this.sipBackup1DomainAddr = sipBackup1DomainAddr;
    }

    public int getForceDeregDisconnectTls() {
        return forceDeregDisconnectTls;
    }

    public void setForceDeregDisconnectTls(int forceDeregDisconnectTls) {
        this.forceDeregDisconnectTls = forceDeregDisconnectTls;
    }

    public int getIsStg() {
        return isStg;
    }

    public void setIsStg(int isStg) {
        this.isStg = isStg;
    }

    public int getSipPort() {
        return sipPort;
    }

    public void setSipPort(int sipPort) {
        this.sipPort = sipPort;
    }

    public String getSipBackup1Addr() {
        return sipBackup1Addr;
    }

    public void setSipBackup1Addr(String sipBackup1Addr) {
        this.sipBackup1Addr = sipBackup1Addr;
    }

    public String getSipStgBackup3Addr() {
        return sipStgBackup3Addr;
    }

    public void setSipStgBackup3Addr(String sipStgBackup3Addr) {
        this.sipStgBackup3Addr = sipStgBackup3Addr;
    }

    public int getNetEnvironment() {
        return netEnvironment;
    }

    public void setNetEnvironment(int netEnvironment) {
        this.netEnvironment = netEnvironment;
    }

    public String getSipBackup2Addr() {
        return sipBackup2Addr;
    }

    public void setSipBackup2Addr(String sipBackup2Addr) {
        this.sipBackup2Addr = sipBackup2Addr;
    }

    public String getSipAddr() {
        return sipAddr;
    }

    public void setSipAddr(String sipAddr) {
        this.sipAddr = sipAddr;
    }

    public String getSipStgAddr() {
        return sipStgAddr;
    }

    public void setSipStgAddr(String sipStgAddr) {
        this.sipStgAddr = sipStgAddr;
    }

    public int getSipBackup2DomainPort() {
        return sipBackup2DomainPort;
    }

    public void setSipBackup2DomainPort(int sipBackup2DomainPort) {
        this.sipBackup2DomainPort = sipBackup2DomainPort;
    }

    public int getLocalSipPort() {
        return localSipPort;
    }

    public void setLocalSipPort(int localSipPort) {
        this.localSipPort = localSipPort;
    }

    public int getSipStgBackup2Port() {
        return sipStgBackup2Port;
    }

    public void setSipStgBackup2Port(int sipStgBackup2Port) {
        this.sipStgBackup2Port = sipStgBackup2Port;
    }

    public int getSipBackup1DomainPort() {
        return sipBackup1DomainPort;
    }

    public void setSipBackup1DomainPort(int sipBackup1DomainPort) {
        this.sipBackup1DomainPort = sipBackup1DomainPort;
    }

    public String getSipStgBackup2Addr() {
        return sipStgBackup2Addr;
    }

    public void setSipStgBackup2Addr(String sipStgBackup2Addr) {
        this.sipStgBackup2Addr = sipStgBackup2Addr;
    }

    public String getSipBackup3Addr() {
        return sipBackup3Addr;
    }

    public void setSipBackup3Addr(String sipBackup3Addr) {
        this.sipBackup3Addr = sipBackup3Addr;
    }

    public String getSipStgBackup1Addr() {
        return sipStgBackup1Addr;
    }

    public void setSipStgBackup1Addr(String sipStgBackup1Addr) {
        this.sipStgBackup1Addr = sipStgBackup1Addr;
    }
}
