/*
 * Carries an account and password pair for a password change, both fixed at construction.
 */
package com.huawei.hwmbiz.eventbus;

public class ChangePasswordState {
    private String account;
    private String password;

    public ChangePasswordState(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
}
