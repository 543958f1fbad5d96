package com.huawei.rtc.models;

/**
 * Call statistics reported when leaving a room.
 */
public class HRTCStatsInfo {
}
