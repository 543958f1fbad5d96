/*
 * Notification whose Param declares no fields and so carries no payload data.
 */
package com.huawei.conflogic;

public class HwmConfOnLowNetQualityNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {

    }
}
