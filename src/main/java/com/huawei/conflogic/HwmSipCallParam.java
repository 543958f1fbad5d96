package com.huawei.conflogic;

/**
 * Keepalive times and the firewall mode are raw ints; no unit or range is enforced here, and 0 is
 * the default after the no-argument constructor.
 */
public class HwmSipCallParam {

    private int sipKeepaliveTime;

    private int cfgFirewallMode;

    private int bfcpKeepaliveTime;

    public HwmSipCallParam() {
    }

    /**
     * Copies the three values straight into the fields with no checks.
     */
    public HwmSipCallParam(int sipKeepaliveTime, int cfgFirewallMode,
        int bfcpKeepaliveTime) {
        this.sipKeepaliveTime = sipKeepaliveTime;
        this.cfgFirewallMode = cfgFirewallMode;
        this.bfcpKeepaliveTime = bfcpKeepaliveTime;
    }

    public int getSipKeepaliveTime() {
        return sipKeepaliveTime;
    }

    public void setSipKeepaliveTime(int sipKeepaliveTime) {
        this.sipKeepaliveTime = sipKeepaliveTime;
    }

    public int getCfgFirewallMode() {
        return cfgFirewallMode;
    }

    public void setCfgFirewallMode(int cfgFirewallMode) {
        this.cfgFirewallMode = cfgFirewallMode;
    }

    public int getBfcpKeepaliveTime() {
        return bfcpKeepaliveTime;
    }

    public void setBfcpKeepaliveTime(int bfcpKeepaliveTime) {
        this.bfcpKeepaliveTime = bfcpKeepaliveTime;
    }
}
