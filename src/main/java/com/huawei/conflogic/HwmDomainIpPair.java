/*
 * Pairs one domain name with one IP address, both plain Strings stored without parsing or format
 * checks; either stays null after the no-argument constructor until its setter is called.
 */
package com.huawei.conflogic;

public class HwmDomainIpPair {
    private String domain;
    private String ipAddr;

    public HwmDomainIpPair() {
    }

    public HwmDomainIpPair(String domain, String ipAddr) {
        this.domain = domain;
        this.ipAddr = ipAddr;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }
}
