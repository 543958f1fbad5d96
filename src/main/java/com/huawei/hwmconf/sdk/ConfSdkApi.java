/*
 * Single access point for the conference, sharing, device, data conference, call, pairing and
 * rendering interfaces.
 */
package com.huawei.hwmconf.sdk;

public interface ConfSdkApi {

    ConfApi getConfApi();

    ScreenShareApi getScreenShareApi();

    DeviceApi getDeviceApi();

    DataConfApi getDataConfApi();

    CallApi getCallApi();

    PairConfApi getPairConfApi();

    RenderApi getRenderApi();
}
