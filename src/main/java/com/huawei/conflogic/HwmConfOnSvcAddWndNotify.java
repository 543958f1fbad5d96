/*
 * Notification whose Param is empty, carrying no fields of its own.
 */
package com.huawei.conflogic;

public class HwmConfOnSvcAddWndNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {

    }

}
