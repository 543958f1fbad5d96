/*
 * Payload for onCallConnectedNotify, holding two ints, callType and isSvc.
 */
package com.huawei.conflogic;

public class HwmConfOnCallConnectedNotify extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public int callType;
        public int isSvc;
    }
}
