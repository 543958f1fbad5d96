/*
 * Notification type whose Param, reached through the public field, holds one int result.
 */
package com.huawei.conflogic;

public class HwmConfOnDelVideoNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
    }
}
