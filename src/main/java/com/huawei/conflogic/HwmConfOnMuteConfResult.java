/*
 * Notification type whose Param holds int result and int isMute as public fields.
 */
package com.huawei.conflogic;

public class HwmConfOnMuteConfResult extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
        public int isMute;
    }
}
