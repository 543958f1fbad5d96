/*
 * Notification whose Param holds an int result and an int isMute value.
 */
package com.huawei.conflogic;

public class HwmConfOnMuteAttendeeResult extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
        public int isMute;
    }
}
