package com.huawei.rtc.models;

/**
 * Statistics of a remote video stream.
 */
public class HRTCRemoteVideoStats {
}
