/*
 * Notification whose Param wraps one HwmConfInfo object in its confInfo field.
 */
package com.huawei.conflogic;

public class HwmConfOnMobileConfBeTranstoconf extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public HwmConfInfo confInfo;
    }
}
