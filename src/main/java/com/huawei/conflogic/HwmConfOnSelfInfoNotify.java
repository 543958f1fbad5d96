/*
 * Notification whose Param wraps one HwmConfOnSelfInfo object named selfInfo.
 */
package com.huawei.conflogic;

public class HwmConfOnSelfInfoNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public HwmConfOnSelfInfo selfInfo;
    }
}
