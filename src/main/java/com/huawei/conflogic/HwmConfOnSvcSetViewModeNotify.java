/*
 * Notification whose Param carries a single int viewMode value.
 */
package com.huawei.conflogic;

public class HwmConfOnSvcSetViewModeNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int viewMode;
    }
}
