/*
 * Payload for onCallSessionModify, carrying a single int, callType.
 */
package com.huawei.conflogic;

public class HwmConfOnCallSessionModify extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public int callType;
    }
}
