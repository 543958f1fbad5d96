package com.huawei.hwmfoundation.depency;

import android.app.Activity;

import com.huawei.hwmfoundation.callback.HwmCallback;

/**
 * 华为推送client 接口
 */
public interface IHuaweiApiClientHandle {
    /**
     * is ApiClient connected
     *
     * @return true if connected, otherwise false
     */
    boolean isClientConnected();

    /**
     * connect ApiClient
     */
    void connect(Activity activity);

    /**
     * disconnect ApiClient
     */
    void disconnect();

    /**
     * signIn Huawei backend
     */
    void signIn();

    /**
     * signIn Huawei backend
     */
    void signInBackend(HwmCallback callback);

    /**
     * set Huawei login foreground
     *
     * @param foreground is Huawei login foreground
     */
    void setHuaweiLoginForeground(boolean foreground);

    /**
     * is Huawei login foreground
     */
    boolean isHuaweiLoginForeground();

    /**
     * get push token
     */
    void getPushToken();
}
