/*
 * Notification whose Param holds one int result as a public mutable field.
 */
package com.huawei.conflogic;

public class HwmConfOnInterpreterConfirmResult extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
    }
}
