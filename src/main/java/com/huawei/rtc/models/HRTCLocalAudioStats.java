package com.huawei.rtc.models;

/**
 * Statistics of the local audio stream.
 */
public class HRTCLocalAudioStats {
}
