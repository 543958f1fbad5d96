/*
 * Notification whose Param carries a single int recordType value.
 */
package com.huawei.conflogic;

public class HwmConfOnRecordTypeNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int recordType;
    }
}
