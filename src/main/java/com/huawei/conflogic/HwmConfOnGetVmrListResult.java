/*
 * Notification whose Param pairs an int result with one HwmVmrInfo object.
 */
package com.huawei.conflogic;

public class HwmConfOnGetVmrListResult extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
        public HwmVmrInfo vmrInfo;
    }
}
