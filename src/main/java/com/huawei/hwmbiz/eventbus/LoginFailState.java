/*
 * Carries the login-logic error id behind the failure, fixed at construction and returned
 * unchanged by getErrorCode.
 */
package com.huawei.hwmbiz.eventbus;

import loginlogic.LOGINLOGIC_E_ERR_ID;

/**
 * 登录失败的状态通知
 */
public class LoginFailState {

    private LOGINLOGIC_E_ERR_ID errorCode;

    public LoginFailState(LOGINLOGIC_E_ERR_ID errorCode) {
        this.errorCode = errorCode;
    }

    public LOGINLOGIC_E_ERR_ID getErrorCode() {
        return errorCode;
    }

}
