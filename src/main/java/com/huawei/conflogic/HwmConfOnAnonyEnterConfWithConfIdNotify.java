/*
 * Payload shared by two anonymous-entry callbacks: two ints plus a returnDesc string, which is
 * null unless set.
 */
package com.huawei.conflogic;

public class HwmConfOnAnonyEnterConfWithConfIdNotify extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public int isVideoConf;
        public int result;
        public String returnDesc;
    }
}
