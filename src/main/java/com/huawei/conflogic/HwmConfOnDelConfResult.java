/*
 * Notification type whose nested Param object carries one int result.
 */
package com.huawei.conflogic;

public class HwmConfOnDelConfResult extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
    }
}
