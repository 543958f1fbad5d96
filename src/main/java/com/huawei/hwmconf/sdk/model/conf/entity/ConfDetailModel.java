/*
 * Turns an engine conference-info result into a ConfInfo through ConfInfoTransfer and an attendee
 * list through AttendeeModel, and lets callers take the ConfInfo back out.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.conflogic.HwmGetConfInfoResult;
import com.huawei.hwmconf.sdk.util.ConfInfoTransfer;

import java.util.List;

/**
 * Details of one conference from a detail query: its info and its attendees.
 */
public class ConfDetailModel {
    private ConfInfo confInfo;
    private List<AttendeeModel> attendees;

    public static ConfDetailModel transform(HwmGetConfInfoResult result) {
        ConfDetailModel model = new ConfDetailModel();
        // A null result leaves confInfo and attendees null, so transformToConfInfo on that model
        // also returns null.
        if (result != null) {
            model.confInfo = ConfInfoTransfer.buildConfInfo(result);
            model.attendees = AttendeeModel.transform(result.getAttendee());
        }
        return model;
    }

    public static ConfInfo transformToConfInfo(ConfDetailModel model) {
        return model == null ? null : model.confInfo;
    }
}
