/*
 * Holds an HwmConfWaitInfo in Param; unlike the classes around it, it does not extend
 * HwmConfNotifyBase.
 */
package com.huawei.conflogic;

public class HwmConfOnWaitInfoNotify {
    public Param param;
    public static class Param {
        public HwmConfWaitInfo waitInfo;
    }
}
