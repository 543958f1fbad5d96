/*
 * Gives conference settings code access to the conference, device and call SDK APIs.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmconf.sdk.CallApi;
import com.huawei.hwmconf.sdk.ConfApi;
import com.huawei.hwmconf.sdk.DeviceApi;

public interface ConfSettingInteractor {
    /**
     * 获取音视频会议Api
     *
     * @return 音视频会议Api对象
     */
    ConfApi getConfApi();

    DeviceApi getDeviceApi();

    CallApi getCallApi();

}
