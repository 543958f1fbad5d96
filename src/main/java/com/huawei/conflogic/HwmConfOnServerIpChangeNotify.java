/*
 * Notification whose Param wraps one HwmDomainIpPair object in ipPair.
 */
package com.huawei.conflogic;

public class HwmConfOnServerIpChangeNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public HwmDomainIpPair ipPair;
    }
}
