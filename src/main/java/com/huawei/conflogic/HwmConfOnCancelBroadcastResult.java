/*
 * Payload for onCancelBroadcastResult, holding only an int result.
 */
package com.huawei.conflogic;

public class HwmConfOnCancelBroadcastResult extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public int result;
    }
}
