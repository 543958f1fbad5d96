/*
 * Two login-intent constants with fixed ints: 0 for disabled and 1 for enabled.
 */
package com.huawei.hwmbiz.login.model;

public enum LoginIntent {
    LOGIN_DISABLE(0),
    LOGIN_ENABLE(1);

    private final int value;

    LoginIntent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
