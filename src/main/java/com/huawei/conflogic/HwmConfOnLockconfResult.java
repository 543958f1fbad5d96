/*
 * Notification whose Param carries result and isLock, both as plain ints.
 */
package com.huawei.conflogic;

public class HwmConfOnLockconfResult extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
        public int isLock;
    }
}
