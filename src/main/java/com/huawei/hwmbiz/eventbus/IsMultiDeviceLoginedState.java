/*
 * Carries one flag, fixed at construction, telling whether the account is logged in on multiple
 * devices.
 */
package com.huawei.hwmbiz.eventbus;

public class IsMultiDeviceLoginedState {
    boolean isMultiDeviceLogined;

    public IsMultiDeviceLoginedState(boolean isMultiDeviceLogined) {
        this.isMultiDeviceLogined = isMultiDeviceLogined;
    }

    public boolean isMultiDeviceLogined() {
        return isMultiDeviceLogined;
    }
}
