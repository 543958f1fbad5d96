/*
 * Converts each non-null AttendeeModel with its own toHwmAttendeeInfo, keeping the input order. A
 * null list gives a new empty list rather than null, so callers can iterate the result directly.
 */
package com.huawei.hwmconf.presentation.mapper;

import com.huawei.conflogic.HwmAttendeeInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns picked attendees into the SDK's attendee records for inviting; null entries are skipped.
 */
public class CkAttendeeMapper {

    public List<HwmAttendeeInfo> transformAttendeeModel(List<AttendeeModel> attendeeModels) {
        List<HwmAttendeeInfo> attendees = new ArrayList<>();
        if (attendeeModels == null) {
            return attendees;
        }
        for (AttendeeModel model : attendeeModels) {
            if (model != null) {
                attendees.add(model.toHwmAttendeeInfo());
            }
        }
        return attendees;
    }
}
