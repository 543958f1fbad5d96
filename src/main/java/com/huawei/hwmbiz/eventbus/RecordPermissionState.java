/*
 * Carries whether record permission is granted, as a boolean fixed at construction.
 */
package com.huawei.hwmbiz.eventbus;

public class RecordPermissionState {
    private boolean hasRecordPermission;

    public RecordPermissionState(boolean hasRecordPermission) {
        this.hasRecordPermission = hasRecordPermission;
    }

    public boolean isHasRecordPermission() {
        return hasRecordPermission;
    }
}
