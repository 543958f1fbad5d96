/*
 * Notification whose Param pairs an int result with an HwmJoinConfParam in joinParam.
 */
package com.huawei.conflogic;

public class HwmConfOnJoinconfNeedpwdNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
        public HwmJoinConfParam joinParam;
    }
}
