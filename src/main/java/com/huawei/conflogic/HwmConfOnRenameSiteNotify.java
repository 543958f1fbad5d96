/*
 * Notification whose Param holds one int result as a public field.
 */
package com.huawei.conflogic;

public class HwmConfOnRenameSiteNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
    }
}
