package com.huawei.hwmconf.sdk;

import com.huawei.hwmconf.sdk.common.IListener;

/**
 * 设备相关监听
 */
public interface DeviceListener extends IListener {
    /**
     * 麦克风状态
     *
     * @param mute 静音状态
     */
    void onMicStatusChanged(boolean mute);

    /**
     * 摄像头
     *
     * @param isEnable 摄像头开关
     */
    void onCameraStatusChanged(boolean isEnable);

    /**
     * 网络状况
     *
     * @param level Level
     */
    void onNetworkIndicatorLevel(int level);

    /**
     * 音频路由状态变化回调
     *
     * @param hasOtherAudioOut 是否有其他音频输出设备
     * @param isBtConnected    是否是蓝牙
     * @param isSpeaker        是否为扬声器
     */
    void onAudioRouteChange(boolean hasOtherAudioOut, boolean isBtConnected, boolean isSpeaker);

    /**
     * 啸叫通知
     *
     * @param isHowling 否啸叫
     */
    void onDevicesHowlStatusNotify(boolean isHowling);

    /**
     * 语音激励
     */
    void onVoiceDetectNotify();

    /**
     * 麦克风音量级别改变
     *
     * @param volumeLevel 音量，0~127，127是最大值，0是最小值
     */
    void onMicInputLevelChangeNotify(int volumeLevel);

    /**
     * 扬声器变化
     */
    void onSpeakerStatusChanged(int type);
}
