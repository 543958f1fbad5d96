/*
 * Notification whose Param wraps a single HwmDeviceInfoNotify object named deviceInfo.
 */
package com.huawei.conflogic;

public class HwmConfOnGetDeviceInfoResult extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public HwmDeviceInfoNotify deviceInfo;
    }
}
