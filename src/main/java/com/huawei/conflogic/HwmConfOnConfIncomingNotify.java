/*
 * Payload for onConfIncomingNotify: an HwmConfIncomingInfo reference plus an int result.
 */
package com.huawei.conflogic;

public class HwmConfOnConfIncomingNotify extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public HwmConfIncomingInfo confIncomingInfo;
        public int result;
    }
}
