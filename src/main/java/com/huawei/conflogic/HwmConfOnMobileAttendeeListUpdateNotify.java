/*
 * Notification whose Param holds a List of HwmParticipantInfo in attendeeList plus a separate
 * HwmParticipantInfo for self.
 */
package com.huawei.conflogic;

import java.util.List;

public class HwmConfOnMobileAttendeeListUpdateNotify extends HwmConfNotifyBase {
    public Param param;

    public static class Param {
        public List<HwmParticipantInfo> attendeeList;
        public HwmParticipantInfo self;
    }
}
