/*
 * Notification whose Param holds hasRecordPermission as a single int value.
 */
package com.huawei.conflogic;

public class HwmConfOnRecordPermission extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int hasRecordPermission;
    }
}
