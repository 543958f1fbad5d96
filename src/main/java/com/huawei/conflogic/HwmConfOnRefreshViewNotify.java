/*
 * Notification whose Param pairs an HwmRefreshViewInfo object with an int callId.
 */
package com.huawei.conflogic;

public class HwmConfOnRefreshViewNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public HwmRefreshViewInfo refreshViewInfo;
        public int callId;
    }
}
