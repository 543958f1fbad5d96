/*
 * Callback contract for reacting when an account is reported locked, receiving the lock state
 * event.
 */
package com.huawei.cloudlink.openapi.dependency.account;

import com.huawei.hwmbiz.eventbus.AccountLockedState;

public interface IAccountLockedHandle {
    /**
     * 账号被锁。
     * @param accountLockedState 账号被锁的数据结构
     */
    void onAccountLocked(AccountLockedState accountLockedState);
}
