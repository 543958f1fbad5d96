/*
 * Carries an int logout code; getLogOutState returns that code, not a state object.
 */
package com.huawei.hwmbiz.eventbus;

/**
 * 登出成功的状态通知
 */
public class LogOutState {

    int logoutCode;

    public LogOutState(int logoutCode) {
        this.logoutCode = logoutCode;
    }

    public int getLogOutState() {
        return logoutCode;
    }

}
