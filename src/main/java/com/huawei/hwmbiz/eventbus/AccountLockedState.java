/*
 * Carries a single flag, fixed at construction, that tells whether the account is locked.
 */
package com.huawei.hwmbiz.eventbus;

public class AccountLockedState {
    private boolean isAccountLocked;

    public AccountLockedState(boolean isAccountLocked) {
        this.isAccountLocked = isAccountLocked;
    }

    public boolean isAccountLocked() {
        return isAccountLocked;
    }
}
