/*
 * Notification whose Param pairs an int deviceType with an int isOpen value.
 */
package com.huawei.conflogic;

public class HwmConfOnDevicesStateNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int deviceType;
        public int isOpen;
    }
}
