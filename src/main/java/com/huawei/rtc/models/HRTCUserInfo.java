package com.huawei.rtc.models;

/**
 * The local user joining a room.
 */
public class HRTCUserInfo {
    /**
     * Declares no constants, so values() of this enum is empty.
     */
    public enum HRTCRoleType {
    }
}
