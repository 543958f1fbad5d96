package com.huawei.rtc.models;

/**
 * One externally captured video frame.
 */
public class HRTCVideoFrame {
}
