/*
 * Notification type whose nested Param holds just one int result field.
 */
package com.huawei.conflogic;

public class HwmConfOnHandsUpOrDownResult extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
    }
}
