/*
 * Notification with an empty Param, its field typed through the qualified nested name.
 */
package com.huawei.conflogic;

public class HwmConfOnRegisterSipResult extends HwmConfNotifyBase {
    public HwmConfOnRegisterSipResult.Param param;

    public static class Param {

    }
}
