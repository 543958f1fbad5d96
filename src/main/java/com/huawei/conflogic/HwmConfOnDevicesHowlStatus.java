/*
 * Notification whose Param carries the isHowling value as a plain int.
 */
package com.huawei.conflogic;

public class HwmConfOnDevicesHowlStatus extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int isHowling;
    }
}
