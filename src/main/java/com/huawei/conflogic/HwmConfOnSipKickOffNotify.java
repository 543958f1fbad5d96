/*
 * Notification whose Param carries a single int result, zero until set.
 */
package com.huawei.conflogic;

public class HwmConfOnSipKickOffNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
    }
}
