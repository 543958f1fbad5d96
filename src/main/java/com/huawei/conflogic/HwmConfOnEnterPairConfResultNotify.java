/*
 * Notification whose Param carries two ints, a reasonCode and a result.
 */
package com.huawei.conflogic;

public class HwmConfOnEnterPairConfResultNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int reasonCode;
        public int result;
    }
}
