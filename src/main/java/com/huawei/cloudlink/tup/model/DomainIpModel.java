/*
 * Holds one mutable domain and IP pair, the element type that DomainIpPairModelMapper turns into
 * HwmDomainIpPair.
 */
package com.huawei.cloudlink.tup.model;

/**
 * A domain with the IP address it resolved to.
 */
public class DomainIpModel {
    private String domain;
    private String ip;

    public DomainIpModel(String domain, String ip) {
        this.domain = domain;
        this.ip = ip;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    @Override
    public String toString() {
        // Only the domain is printed; the IP is kept out of the string form.
        return "DomainIpModel{domain=" + domain + "}";
    }
}
