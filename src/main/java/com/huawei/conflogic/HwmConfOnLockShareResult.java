/*
 * Notification whose Param holds an int result alongside an int isLock value.
 */
package com.huawei.conflogic;

public class HwmConfOnLockShareResult extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
        public int isLock;
    }
}
