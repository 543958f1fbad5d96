/*
 * Notification whose Param carries one int isVideo value.
 */
package com.huawei.conflogic;

public class HwmConfOnSpkDevSelectNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int isVideo;
    }
}
