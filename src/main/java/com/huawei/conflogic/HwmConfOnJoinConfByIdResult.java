/*
 * Notification whose Param holds one int result; param stays null until assigned.
 */
package com.huawei.conflogic;

public class HwmConfOnJoinConfByIdResult extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
    }
}
