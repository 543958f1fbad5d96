package com.huawei.rtc.models;

/**
 * Volume of one user.
 */
public class HRTCVolumeInfo {
}
