/*
 * Notification whose Param wraps one HwmConfConnectInfo object, named confInfo.
 */
package com.huawei.conflogic;

public class HwmConfOnMobileConfConnected extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public HwmConfConnectInfo confInfo;
    }
}
