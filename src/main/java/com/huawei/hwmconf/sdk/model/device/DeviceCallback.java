package com.huawei.hwmconf.sdk.model.device;

import com.huawei.hwmconf.sdk.common.IBaseCallback;

/**
 * 会议承载层（Conf Control Layer）设备模块异步回调函数
 */
public interface DeviceCallback extends IBaseCallback {

    /**
     * 设备状态通知
     * 
     * @param devType 设备类型
     * @param state 设备的状态
     */
    void onDeviceStateNotify(int devType, int state);

    /**
     * 麦克风录音进度回调.
     */
    void onVoiceDetectNotify();

    /**
     * 路由变化通知.
     * 
     * @param speakerIsOn 扬声器
     * @param btIsOn 蓝牙
     * @param headsetIsOn 有线耳机
     */
    void onAudioRouteChange(boolean speakerIsOn, boolean btIsOn, boolean headsetIsOn);

    /**
     * 麦克风音量变化通知
     */
    void onMicInputLevelChangeNotify(int value);

    /**
     * 网络信号指示回调
     */
    void onNetworkIndicatorLevel(int level);

    /**
     * 获取啸叫结果
     *
     * @param type 啸叫状态
     */
    void onDevicesHowlStatusNotify(int type);
}
