/*
 * Notification whose Param declares no fields and therefore carries no data.
 */
package com.huawei.conflogic;

public class HwmConfOnReInviteResultNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {

    }
}
