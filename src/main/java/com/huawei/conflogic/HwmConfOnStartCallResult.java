/*
 * Notification whose Param pairs an int result with an int callId.
 */
package com.huawei.conflogic;

public class HwmConfOnStartCallResult extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
        public int callId;
    }
}
