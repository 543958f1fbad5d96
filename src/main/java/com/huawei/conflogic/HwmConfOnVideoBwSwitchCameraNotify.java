/*
 * Notification whose Param carries a single int msgType value.
 */
package com.huawei.conflogic;

public class HwmConfOnVideoBwSwitchCameraNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int msgType;
    }
}
