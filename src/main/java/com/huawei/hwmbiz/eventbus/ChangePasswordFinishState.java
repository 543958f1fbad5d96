/*
 * Pairs an account with its new password; both are fixed at construction and returned unchanged by
 * the getters, and either may be null.
 */
package com.huawei.hwmbiz.eventbus;

public class ChangePasswordFinishState {
    private String account;
    private String newPassword;

    public ChangePasswordFinishState(String account, String newPassword) {
        this.account = account;
        this.newPassword = newPassword;
    }

    public String getAccount() {
        return account;
    }

    public String getNewPassword() {
        return newPassword;
    }
}
