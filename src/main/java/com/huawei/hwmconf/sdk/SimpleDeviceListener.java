/*
 * Gives each DeviceListener callback an empty body, so subclasses override only the device events
 * they need and the rest are ignored.
 */
package com.huawei.hwmconf.sdk;

/**
 * Overrides need no super call, because every body here is empty.
 */
public class SimpleDeviceListener implements DeviceListener {
    @Override
    public void onVoiceDetectNotify() {

    }

    @Override
    public void onMicStatusChanged(boolean isMuteStatus) {

    }

    @Override
    public void onSpeakerStatusChanged(int status) {

    }

    @Override
    public void onCameraStatusChanged(boolean open) {

    }

    @Override
    public void onNetworkIndicatorLevel(int level) {

    }

    @Override
    public void onDevicesHowlStatusNotify(boolean howlingDetected) {

    }

    @Override
    public void onMicInputLevelChangeNotify(int level) {

    }

    @Override
    public void onAudioRouteChange(boolean onSpeaker, boolean onWired, boolean onBluetooth) {

    }
}
