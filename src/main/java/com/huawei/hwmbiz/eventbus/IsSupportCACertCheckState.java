/*
 * Carries the CA certificate check support flag as a string rather than a boolean, fixed at
 * construction.
 */
package com.huawei.hwmbiz.eventbus;

public class IsSupportCACertCheckState {
    private String isSupportCACertCheck;

    public IsSupportCACertCheckState(String isSupportCACertCheck) {
        this.isSupportCACertCheck = isSupportCACertCheck;
    }

    public String getIsSupportCACertCheck() {
        return isSupportCACertCheck;
    }
}
