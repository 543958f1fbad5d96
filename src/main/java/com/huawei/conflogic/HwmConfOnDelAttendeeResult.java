/*
 * Notification whose nested Param holds only an int result code.
 */
package com.huawei.conflogic;

public class HwmConfOnDelAttendeeResult extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
    }
}
