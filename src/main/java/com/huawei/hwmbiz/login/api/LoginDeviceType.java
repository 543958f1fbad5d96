package com.huawei.hwmbiz.login.api;

/**
 * Client type a login reports for the device: 2 for a phone, 5 for a tablet.
 */
public enum LoginDeviceType {
    /**
     * These numbers are what a login reports; the constant order does not matter.
     */
    MOBILE(2),
    PAD(5);

    private final int value;

    LoginDeviceType(int value) {
        this.value = value;
    }

    public int getvalue() {
        return value;
    }
}
