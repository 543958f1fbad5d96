/*
 * Payload for onAnonyJoinconfFailNotify: an int code and a desc string.
 */
package com.huawei.conflogic;

public class HwmConfOnAnonyJoinconfFailNotify extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public int code;
        public String desc;
    }
}
