package com.huawei.rtc.models;

/**
 * Encoding parameters of one video stream.
 */
public class HRTCVideoEncParam {
}
