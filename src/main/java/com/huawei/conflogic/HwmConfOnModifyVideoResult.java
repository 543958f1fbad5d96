/*
 * Notification whose Param carries two ints, result and reasonCode, in that order.
 */
package com.huawei.conflogic;

public class HwmConfOnModifyVideoResult extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
        public int reasonCode;
    }
}
