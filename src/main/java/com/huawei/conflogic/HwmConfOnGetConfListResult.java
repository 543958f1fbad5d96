/*
 * Notification whose Param pairs an int result with an HwmGetConfListResult object in
 * getConfListResult.
 */
package com.huawei.conflogic;

public class HwmConfOnGetConfListResult extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
        public HwmGetConfListResult getConfListResult;
    }
}
