/*
 * Notification whose Param is empty, so it carries no payload fields.
 */
package com.huawei.conflogic;

public class HwmConfOnNoCameraNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {

    }
}
