/*
 * Plain container for SIP-level settings: seven int codes and one certificate path string, stored
 * and returned without any checking or conversion. The no-argument constructor leaves each int at
 * 0 and rootCertPath at null, so a caller using it must set every value it needs. The
 * eight-argument constructor fills all of them in one step.
 */
package com.huawei.conflogic;

public class HwmSipSipParam {
    private int paiPriority;
    private int transMode;
    private int checkCseq;
    /**
     * Stored as given; no unit or range is enforced here.
     */
    private int registTimeout;
    private String rootCertPath;
    private int tlsAnonymousEnable;
    private int tlsVersion;
    private int audvieMode;

    public HwmSipSipParam() {
    }

    /**
     * Parameter order matters. Seven of the eight are plain ints, so swapping two of them, such as
     * tlsAnonymousEnable and tlsVersion, still compiles but stores each value under the wrong
     * setting.
     */
    public HwmSipSipParam(int paiPriority, int transMode, int checkCseq, int registTimeout, String rootCertPath, int tlsAnonymousEnable, int tlsVersion, int audvieMode) {
        this.paiPriority = paiPriority;
        this.transMode = transMode;
        this.checkCseq = checkCseq;
        this.registTimeout = registTimeout;
        this.rootCertPath = rootCertPath;
        this.tlsAnonymousEnable = tlsAnonymousEnable;
        this.tlsVersion = tlsVersion;
        this.audvieMode = audvieMode;
    }

    public int getPaiPriority() {
        return this.paiPriority;
    }

    public void setPaiPriority(int paiPriority) {
        this.paiPriority = paiPriority;
    }

    public int getTransMode() {
        return this.transMode;
    }

    public void setTransMode(int transMode) {
        this.transMode = transMode;
    }

    public int getCheckCseq() {
        return this.checkCseq;
    }

    public void setCheckCseq(int checkCseq) {
        this.checkCseq = checkCseq;
    }

    public int getRegistTimeout() {
        return this.registTimeout;
    }

    public void setRegistTimeout(int registTimeout) {
        this.registTimeout = registTimeout;
    }

    public String getRootCertPath() {
        return this.rootCertPath;
    }

    public void setRootCertPath(String rootCertPath) {
        this.rootCertPath = rootCertPath;
    }

    public int getTlsAnonymousEnable() {
        return this.tlsAnonymousEnable;
    }

    public void setTlsAnonymousEnable(int tlsAnonymousEnable) {
        this.tlsAnonymousEnable = tlsAnonymousEnable;
    }

    public int getTlsVersion() {
        return this.tlsVersion;
    }

    public void setTlsVersion(int tlsVersion) {
        this.tlsVersion = tlsVersion;
    }

    public int getAudvieMode() {
        return this.audvieMode;
    }

    public void setAudvieMode(int audvieMode) {
        this.audvieMode = audvieMode;
    }

}
