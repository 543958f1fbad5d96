/*
 * Notification whose Param pairs an int result with an HwmGetConfInfoResult object.
 */
package com.huawei.conflogic;

public class HwmConfOnGetConfInfoResult extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
        public HwmGetConfInfoResult confInfoResult;
    }
}
