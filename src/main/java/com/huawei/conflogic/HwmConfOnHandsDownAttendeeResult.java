/*
 * Notification whose Param carries a single int result and nothing else.
 */
package com.huawei.conflogic;

public class HwmConfOnHandsDownAttendeeResult extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
    }
}
