package com.huawei.hwmconf.sdk.model.conf.entity;

import com.huawei.conflogic.HwmAttendeeInfo;

/**
 * Attendee record the SDK builds for create and book requests.
 */
public class HwmAttendeeInfoExt extends HwmAttendeeInfo {
}
