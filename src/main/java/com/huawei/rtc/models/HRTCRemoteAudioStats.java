package com.huawei.rtc.models;

/**
 * Statistics of a remote audio stream.
 */
public class HRTCRemoteAudioStats {
}
