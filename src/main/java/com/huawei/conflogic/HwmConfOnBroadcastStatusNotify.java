/*
 * Payload for onBroadcastStatusNotify; its Param is empty, so only the call itself signals.
 */
package com.huawei.conflogic;

public class HwmConfOnBroadcastStatusNotify extends HwmConfNotifyBase {

    public Param param;

    public static class Param {

    }
}
