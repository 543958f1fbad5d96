package com.huawei.imsdk.msg.data;

/**
 * The device that acted, for example the one whose login kicked this one off.
 */
public class DeviceInfo {
    public byte clientType;

    public String deviceId;

    public String deviceName;
}
