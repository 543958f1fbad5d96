/*
 * Notification whose Param pairs an int result with one HwmFloorAttendeeInfo object in
 * speakerList.
 */
package com.huawei.conflogic;

public class HwmConfOnSpeakersListNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public int result;
        public HwmFloorAttendeeInfo speakerList;
    }
}
