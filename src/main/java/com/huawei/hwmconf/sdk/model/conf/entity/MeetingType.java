/*
 * Lists the media type a booked meeting can have, each paired with a human-readable description
 * string.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

/**
 * Media type of a booked meeting.
 */
public enum MeetingType {
    CONF_VIDEO("video conference");

    private final String description;

    MeetingType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
