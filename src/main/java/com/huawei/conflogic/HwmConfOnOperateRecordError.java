/*
 * Notification whose Param holds one int reason and no other fields.
 */
package com.huawei.conflogic;

public class HwmConfOnOperateRecordError extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int reason;
    }
}
