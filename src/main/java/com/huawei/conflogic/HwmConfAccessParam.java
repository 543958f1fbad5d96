/*
 * Groups the proxy, TLS and server-address settings into one mutable holder. It is filled either
 * all at once through the three-argument constructor or one field at a time through setters. No
 * field is checked or copied, so a null stays null and each getter returns the same object that
 * was passed in.
 */
package com.huawei.conflogic;

public class HwmConfAccessParam {
    private HwmProxyParam proxyParam;
    private HwmTlsParam tlsParam;
    private HwmConfServerAddrParam serverParam;

    public HwmConfAccessParam() {
    }

    public HwmConfAccessParam(HwmProxyParam proxyParam, HwmTlsParam tlsParam, HwmConfServerAddrParam serverParam) {
        this.proxyParam = proxyParam;
        this.tlsParam = tlsParam;
        this.serverParam = serverParam;
    }

    public HwmProxyParam getProxyParam() {
        return proxyParam;
    }

    public void setProxyParam(HwmProxyParam proxyParam) {
        this.proxyParam = proxyParam;
    }

    public HwmTlsParam getTlsParam() {
        return tlsParam;
    }

    public void setTlsParam(HwmTlsParam tlsParam) {
        this.tlsParam = tlsParam;
    }

    public HwmConfServerAddrParam getServerParam() {
        return serverParam;
    }

    public void setServerParam(HwmConfServerAddrParam serverParam) {
        this.serverParam = serverParam;
    }
}
