/*
 * Notification whose Param class is empty and holds no fields.
 */
package com.huawei.conflogic;

public class HwmConfOnRefreshWindowCell extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
    }

}
