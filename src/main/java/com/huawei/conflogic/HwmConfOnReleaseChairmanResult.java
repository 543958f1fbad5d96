/*
 * Notification whose Param carries one int result field only.
 */
package com.huawei.conflogic;

public class HwmConfOnReleaseChairmanResult extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
    }
}
