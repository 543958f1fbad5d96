/*
 * Notification whose Param wraps one HwmConfInfo object named confInfo.
 */
package com.huawei.conflogic;

public class HwmConfOnUpdateConfinfoNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public HwmConfInfo confInfo;
    }
}
