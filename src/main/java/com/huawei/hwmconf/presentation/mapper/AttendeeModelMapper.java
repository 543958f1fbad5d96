package com.huawei.hwmconf.presentation.mapper;

import com.huawei.hwmconf.presentation.model.jsmodel.FormatedData;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the contacts picked on the web contact page into attendees called by their number.
 * Entries without a number are skipped.
 */
public class AttendeeModelMapper {

    /**
     * Null input gives an empty list, never null. Input order is kept.
     */
    public List<AttendeeModel> transformFormateData(List<FormatedData> formatedDataList) {
        List<AttendeeModel> attendees = new ArrayList<>();
        if (formatedDataList == null) {
            return attendees;
        }
        for (FormatedData data : formatedDataList) {
            // The number is what the attendee is called by, so an entry without one cannot be
            // invited.
            if (data == null || data.getNumber() == null || data.getNumber().isEmpty()) {
                continue;
            }
            // Name, account and email are copied as they are and may be null.
            attendees.add(AttendeeModel.buildAttendeeBySipNumber(data.getNumber(), data.getName())
                .setAccountId(data.getAccount())
                .setEmail(data.getEmail()));
        }
        return attendees;
    }
}
