/*
 * Collects TLS settings: a CA certificate path plus a server verification mode and a verification
 * mode. Both modes are passed in as enums and stored as their getIndex() ints.
 */
package com.huawei.conflogic;

public class HwmTlsParam {
    private String caCertpath;
    private int verifyServerMode;
    private int verifyMode;

    public HwmTlsParam() {
    }

    /**
     * Both enum arguments are dereferenced immediately, so passing null for either throws
     * NullPointerException. The no-argument constructor instead leaves both modes at 0.
     */
    public HwmTlsParam(String caCertpath, HwmVerifyServerMode verifyServerMode, HwmVerifyMode verifyMode) {
        this.caCertpath = caCertpath;
        this.verifyServerMode = verifyServerMode.getIndex();
        this.verifyMode = verifyMode.getIndex();
    }

    public String getCaCertpath() {
        return this.caCertpath;
    }

    public void setCaCertpath(String caCertpath) {
        this.caCertpath = caCertpath;
    }

    public int getVerifyServerMode() {
        return this.verifyServerMode;
    }

    public void setVerifyServerMode(HwmVerifyServerMode verifyServerMode) {
        this.verifyServerMode = verifyServerMode.getIndex();
    }

    public int getVerifyMode() {
        return this.verifyMode;
    }

    public void setVerifyMode(HwmVerifyMode verifyMode) {
        this.verifyMode = verifyMode.getIndex();
    }

}
