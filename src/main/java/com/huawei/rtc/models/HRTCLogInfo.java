package com.huawei.rtc.models;

/**
 * Log settings of the RTC engine.
 */
public class HRTCLogInfo {
}
