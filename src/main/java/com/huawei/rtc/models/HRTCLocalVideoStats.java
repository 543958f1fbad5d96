package com.huawei.rtc.models;

/**
 * Statistics of the local video stream.
 */
public class HRTCLocalVideoStats {
}
