/*
 * Carries a login status as an int code, fixed at construction.
 */
package com.huawei.hwmbiz.eventbus;

public class LoginStatus {
    private int loginstatus;

    public LoginStatus(int loginstatus) {
        this.loginstatus = loginstatus;
    }

    public int getLoginstatus() {
        return loginstatus;
    }
}
