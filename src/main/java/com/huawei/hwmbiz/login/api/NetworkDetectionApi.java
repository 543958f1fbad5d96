/*
 * Starts network detection for a scene and account, reporting a result set via callback;
 * cancelDetecting stops it.
 */
package com.huawei.hwmbiz.login.api;

import com.huawei.hwmbiz.login.api.impl.NetworkDetectionApiImpl;
import com.huawei.hwmfoundation.callback.HwmCallback;

public interface NetworkDetectionApi {

    void startDetecting(int networkDetectScene, String account, HwmCallback<NetworkDetectionApiImpl.NetworkDetectionResultSet> callback);
    void cancelDetecting();
}
