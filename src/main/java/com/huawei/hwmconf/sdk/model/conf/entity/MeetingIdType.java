package com.huawei.hwmconf.sdk.model.conf.entity;

/**
 * Which kind of meeting id a meeting uses.
 */
public enum MeetingIdType {
    /**
     * No codes are attached, so each kind is identified by its constant alone.
     */
    RANDOM_MEETING_ID,
    PERSONAL_MEETING_ID,
    CLOUD_MEETING_ROOM_ID
}
