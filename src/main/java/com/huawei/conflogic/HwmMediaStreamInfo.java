package com.huawei.conflogic;

/**
 * Media stream part of the QoS reply.
 */
public class HwmMediaStreamInfo {
}
