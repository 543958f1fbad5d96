/*
 * Payload for onAddAttendeeWithPwdResult, holding only an int result field.
 */
package com.huawei.conflogic;

public class HwmConfOnAddAttendeeWithPwdResult extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public int result;
    }
}
