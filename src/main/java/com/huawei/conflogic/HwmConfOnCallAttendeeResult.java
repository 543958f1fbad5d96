/*
 * Payload for onCallAttendeeResult: a number string and an int result.
 */
package com.huawei.conflogic;

public class HwmConfOnCallAttendeeResult extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public String number;
        public int result;
    }
}
