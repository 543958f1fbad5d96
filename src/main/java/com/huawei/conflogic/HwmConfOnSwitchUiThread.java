/*
 * Notification whose Param class declares no fields at all.
 */
package com.huawei.conflogic;

public class HwmConfOnSwitchUiThread extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
    }
}
