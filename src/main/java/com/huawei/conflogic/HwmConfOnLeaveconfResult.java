/*
 * Notification whose nested Param carries one int result code and nothing more.
 */
package com.huawei.conflogic;

public class HwmConfOnLeaveconfResult extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
    }
}
