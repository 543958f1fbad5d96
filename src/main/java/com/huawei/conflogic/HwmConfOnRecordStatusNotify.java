/*
 * Notification whose Param carries a single int named isRecord.
 */
package com.huawei.conflogic;

public class HwmConfOnRecordStatusNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int isRecord;
    }
}
