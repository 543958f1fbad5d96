package com.huawei.hwmconf.sdk;

import com.huawei.hwmfoundation.callback.HwmCallback;

/**
 * 设备相关
 */
public interface DeviceApi {
    /**
     * 监听设备回调
     */
    void addListener(DeviceListener listener);

    /**
     * 取消监听设备
     */
    void removeListener(DeviceListener listener);

    /**
     * 获取摄像头数量
     */
    int getCameraNum();

    /**
     * 控制摄像头开关
     *
     * @param open
     */
    void openCamera(boolean open);

    /**
     * 美颜开关接口
     *
     * @param mIsOpenBeauty
     * @param callback 回调
     */
    void openBeauty(boolean mIsOpenBeauty, HwmCallback<Integer> callback);

    /**
     * 切换前后摄像头
     */
    void switchCamera();

    /**
     * 扬声器和听筒切换(双路音频播放输出的听筒切换)
     *
     * @param audioRoute   0-扬声器，1-听筒
     * @param callback     回调
     */
    void setAudioRouter(int audioRoute, HwmCallback<Integer> callback);

    /**
     * 设置麦克风静音
     */
    void setMicMute(boolean isMicMuted);

    /**
     * phone state changed
     *
     * @param state phone state
     *              int PHONE_STATE_IDLE = 0;
     *              int PHONE_STATE_BEGIN = 1;
     *              int PHONE_STATE_ENDING = 2;
     */
    void phoneStateChanged(int state);

    /**
     * mobile orientation changed
     *
     * @param orientation
     *                   Dm_Orientation_Landscape = 0;
     *                   Dm_Orientation_LandscapeBack = 1;
     *                   Dm_Orientation_Portrait = 2;
     *                   Dm_Orientation_PortraitBack = 3;
     */
    void mobileOrientationChanged(int orientation);
}
