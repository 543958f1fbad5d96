/*
 * Each getter looks its API up through the HWMConf singleton on every call and caches nothing, so
 * the result is whatever the SDK holds at that moment.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmconf.sdk.CallApi;
import com.huawei.hwmconf.sdk.ConfApi;
import com.huawei.hwmconf.sdk.DeviceApi;
import com.huawei.hwmconf.sdk.HWMConf;

/**
 * Hands out the SDK's conference, device and call APIs.
 */
public class ConfSettingInteractorImpl implements ConfSettingInteractor {
    @Override
    public ConfApi getConfApi() {
        return HWMConf.getInstance().getConfSdkApi().getConfApi();
    }

    @Override
    public DeviceApi getDeviceApi() {
        return HWMConf.getInstance().getConfSdkApi().getDeviceApi();
    }

    @Override
    public CallApi getCallApi() {
        return HWMConf.getInstance().getConfSdkApi().getCallApi();
    }
}
