/*
 * Notification whose Param holds isSrtp as an int rather than a boolean.
 */
package com.huawei.conflogic;

public class HwmConfOnIsSrtpModeNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int isSrtp;
    }
}
