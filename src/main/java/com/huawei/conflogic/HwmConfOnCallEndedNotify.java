/*
 * Payload for onCallEndedNotify, wrapping a single HwmCallRecordInfo reference.
 */
package com.huawei.conflogic;

public class HwmConfOnCallEndedNotify extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public HwmCallRecordInfo callRecordInfo;
    }
}
