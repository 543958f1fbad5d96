/*
 * Notification whose Param holds three ints: result, isWebinar and role values.
 */
package com.huawei.conflogic;

public class HwmConfOnGetRtcSignatureResult extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
        public int isWebinar;
        public int role;
    }
}
