/*
 * Payload for onBroadcastResult, with just an int result in its Param.
 */
package com.huawei.conflogic;

public class HwmConfOnBroadcastResult extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public int result;
    }
}
