/*
 * Maps each kind of tracking record to the event id string returned by getEventId.
 */
package com.huawei.hwmfoundation.hook.model;

/**
 * Event ids of user tracking records.
 */
public enum UTEventIdEnum {
    UT_UI("ut_ui"),
    UT_API("ut_api"),
    UT_BIZ_API("ut_biz_api");

    private final String eventId;

    UTEventIdEnum(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }
}
