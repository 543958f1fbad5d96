/*
 * Payload for onAIConfRecordStateNotify, carrying one int, aiRecState.
 */
package com.huawei.conflogic;

public class HwmConfOnAIConfRecordStateNotify extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public int aiRecState;
    }
}
