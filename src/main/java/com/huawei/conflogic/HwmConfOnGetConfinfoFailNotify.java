/*
 * Notification whose Param declares no fields, so its Param object carries no data of its own.
 */
package com.huawei.conflogic;

public class HwmConfOnGetConfinfoFailNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {

    }
}
