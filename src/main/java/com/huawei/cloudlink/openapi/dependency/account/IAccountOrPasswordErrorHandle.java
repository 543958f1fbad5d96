/*
 * Callback contract invoked when an account or password is reported wrong, receiving the error
 * event.
 */
package com.huawei.cloudlink.openapi.dependency.account;

import com.huawei.hwmbiz.eventbus.AccountOrPasswordErrorState;

public interface IAccountOrPasswordErrorHandle {
    /**
     * 账号密码错误
     * @param event 账号密码错误的数据结构
     */
    void onAccountOrPasswordError(AccountOrPasswordErrorState event);

}
