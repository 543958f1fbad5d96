/*
 * Carries one flag, fixed at construction, that reports whether the account or password was wrong;
 * read it through isAccountOrPasswordError.
 */
package com.huawei.hwmbiz.eventbus;

public class AccountOrPasswordErrorState {
    private boolean isAccountOrPasswordErr;

    public AccountOrPasswordErrorState(boolean isAccountOrPasswordErr) {
        this.isAccountOrPasswordErr = isAccountOrPasswordErr;
    }

    public boolean isAccountOrPasswordError() {
        return isAccountOrPasswordErr;
    }
}
