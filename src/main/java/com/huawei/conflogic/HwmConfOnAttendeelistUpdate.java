/*
 * Payload for onAttendeelistUpdate whose Param declares no fields, so it carries no data.
 */
package com.huawei.conflogic;

public class HwmConfOnAttendeelistUpdate extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
    }
}
