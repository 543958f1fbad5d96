/*
 * Carries one SMS permission flag as an event payload; only the constructor sets it.
 */
package com.huawei.hwmbiz.eventbus;

public class SmsPermissionState {
    private boolean smsPermission;

    public SmsPermissionState(boolean smsPermission) {
        this.smsPermission = smsPermission;
    }

    public boolean isSmsPermission() {
        return smsPermission;
    }
}
