/*
 * Notification whose Param carries a single int userId value.
 */
package com.huawei.conflogic;

public class HwmConfOnWatchedAttendLeave extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int userId;
    }
}
