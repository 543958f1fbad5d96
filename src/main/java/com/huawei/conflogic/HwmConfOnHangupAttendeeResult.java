/*
 * Notification whose Param exposes one public int result, read directly without accessors.
 */
package com.huawei.conflogic;

public class HwmConfOnHangupAttendeeResult extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
    }
}
