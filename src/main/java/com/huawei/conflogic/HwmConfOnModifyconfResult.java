/*
 * Notification whose Param pairs an int result with a String confId.
 */
package com.huawei.conflogic;

public class HwmConfOnModifyconfResult extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
        public String confId;
    }
}
