/*
 * Notification whose Param declares no fields, so it carries no data.
 */
package com.huawei.conflogic;

public class HwmConfOnSvcDestroyWndNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {

    }

}
