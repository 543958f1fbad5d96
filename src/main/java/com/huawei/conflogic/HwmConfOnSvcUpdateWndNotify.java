/*
 * Notification whose Param is empty and carries no payload.
 */
package com.huawei.conflogic;

public class HwmConfOnSvcUpdateWndNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {

    }
}
