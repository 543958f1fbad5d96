/*
 * Converts a list of SDK attendee models into engine attendee records, using each model's own
 * conversion method.
 */
package com.huawei.hwmconf.sdk.util;

import com.huawei.conflogic.HwmAttendeeInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the SDK's attendee models to the engine's attendee records.
 */
public class AttendeeModelsMapper {
    /**
     * Never returns null: a null input list gives an empty list, and null entries are skipped, so
     * a list holding a, null and b yields two records.
     */
    public List<HwmAttendeeInfo> transformAttendeeModel(List<AttendeeModel> attendeeModels) {
        List<HwmAttendeeInfo> result = new ArrayList<>();
        if (attendeeModels != null) {
            for (AttendeeModel attendeeModel : attendeeModels) {
                if (attendeeModel != null) {
                    result.add(attendeeModel.toHwmAttendeeInfo());
                }
            }
        }
        return result;
    }
}
