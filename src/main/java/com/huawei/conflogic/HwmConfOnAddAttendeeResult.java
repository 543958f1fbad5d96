/*
 * Payload for onAddAttendeeResult: a single int result, which reads as 0 if never set.
 */
package com.huawei.conflogic;

public class HwmConfOnAddAttendeeResult extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public int result;
    }
}
