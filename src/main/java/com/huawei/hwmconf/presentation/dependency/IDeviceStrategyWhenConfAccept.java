/*
 * Two boolean queries decide whether the microphone and camera start on when a conference is
 * accepted.
 */
package com.huawei.hwmconf.presentation.dependency;

/**
 * 接听会议时设备开启策略
 */
public interface IDeviceStrategyWhenConfAccept {

    boolean isTurnOnMicWhenConfAccept();
    boolean isTurnOnCameraWhenConfAccept();
}
