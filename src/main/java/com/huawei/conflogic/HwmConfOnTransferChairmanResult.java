/*
 * Notification whose Param carries a single int result value.
 */
package com.huawei.conflogic;

public class HwmConfOnTransferChairmanResult extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
    }
}
