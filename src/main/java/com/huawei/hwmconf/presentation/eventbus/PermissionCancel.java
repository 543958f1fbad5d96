package com.huawei.hwmconf.presentation.eventbus;

/**
 * Event posted when a permission request ends: whether it was cancelled and its request code.
 */
public class PermissionCancel {
    private boolean cancelPermission;
    private int requestCode;

    /**
     * The request code tells subscribers which request ended. Both values are fixed at
     * construction.
     */
    public PermissionCancel(boolean cancelPermission, int requestCode) {
        this.cancelPermission = cancelPermission;
        this.requestCode = requestCode;
    }

    public boolean isCancelPermission() {
        return cancelPermission;
    }
}
