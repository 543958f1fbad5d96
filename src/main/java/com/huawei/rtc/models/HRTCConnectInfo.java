package com.huawei.rtc.models;

/**
 * Room to connect to across rooms.
 */
public class HRTCConnectInfo {
}
