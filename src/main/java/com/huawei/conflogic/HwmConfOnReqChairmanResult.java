/*
 * Notification whose Param carries a single int result code.
 */
package com.huawei.conflogic;

public class HwmConfOnReqChairmanResult extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
    }
}
