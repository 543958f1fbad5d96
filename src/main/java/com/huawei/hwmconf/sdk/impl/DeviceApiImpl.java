/*
 * Bridges device control and device events. Outgoing calls for orientation, camera, mic, beauty,
 * audio route and phone state go to TupConfSDKManager, RenderManager or HWAudioManager. Incoming
 * SDK device notifications arrive through the DeviceCallback methods and are fanned out to every
 * registered DeviceListener. Raw integer states are turned into booleans for mic, camera and
 * howling before dispatch, while speaker status and levels pass through unchanged. Each dispatch
 * loop catches RuntimeException per listener, so one failing listener does not stop delivery to
 * the rest.
 */
package com.huawei.hwmconf.sdk.impl;

import android.app.Application;

import com.huawei.hwmconf.sdk.DeviceApi;
import com.huawei.hwmconf.sdk.DeviceListener;
import com.huawei.hwmconf.sdk.model.device.DeviceCallback;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmconf.tup.TupConfSDKManager;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwrouter.audiorouter.HWAudioManager;

import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceApiImpl implements DeviceApi, DeviceCallback {
    private static final String TAG = DeviceApiImpl.class.getSimpleName();

    private Application mApplication;

    /**
     * Copy-on-write, so the notify loops iterate a snapshot and are not disturbed if a listener is
     * added or removed during dispatch.
     */
    private CopyOnWriteArrayList<DeviceListener> mDeviceListenerList;

    public DeviceApiImpl(Application application) {
        HCLog.i(TAG, " enter DeviceApiImpl " + this);
        mApplication = application;
        initialize();
    }

    private void initialize() {
        HCLog.i(TAG, " initialize ");
        // Created before this object is registered as the device callback; in the reverse order,
        // an early SDK notification would iterate a null list.
        mDeviceListenerList = new CopyOnWriteArrayList<>();
        TupConfSDKManager.getInstance().setDeviceCallback(this);
    }

    @Override
    public void addListener(DeviceListener deviceListener) {
        HCLog.i(TAG, " addListener: " + deviceListener);
        // Null listeners are ignored, and a listener already present is not added again, so each
        // listener gets one call per event.
        if (deviceListener == null) {
            return;
        }

        if (!mDeviceListenerList.contains(deviceListener)) {
            mDeviceListenerList.add(deviceListener);
        }
    }

    @Override
    public void removeListener(DeviceListener deviceListener) {
        HCLog.i(TAG, " removeListener: " + deviceListener);
        // Removing a listener that was never added leaves the list unchanged.
        mDeviceListenerList.remove(deviceListener);
    }

    /**
     * 通知底层手机orientation
     *
     * @param orientation 手机方向
     */
    @Override
    public void mobileOrientationChanged(int orientation) {
        HCLog.i(TAG, " mobileOrientationChanged orientation: " + orientation);
        TupConfSDKManager.getInstance().mobileOrientationChanged(orientation);
    }

    /**
     * 开关摄像头
     *
     * @param open 开/关
     */
    @Override
    public void openCamera(boolean open) {
        HCLog.i(TAG, " openCamera isOpen: " + open);

        RenderManager.getIns().openCamera(open);
    }

    /**
     * 开关本地麦克风
     *
     * @param isMute 是否静音
     */
    @Override
    public void setMicMute(boolean isMute) {
        HCLog.i(TAG, "setLocalMicMute isMute: " + isMute);
        TupConfSDKManager.getInstance().setMicMute(isMute);
    }

    /**
     * 自动美颜
     * @param isOpen 自动美颜
     * @param callback 回调
     */
    @Override
    public void openBeauty(boolean isOpen, HwmCallback<Integer> callback) {
        HCLog.i(TAG, " openBeauty isOpen: " + isOpen);
        // With no callback, the beauty setting is not changed at all, rather than being changed
        // without a report.
        if (callback == null) {
            return;
        }

        int result = RenderManager.getIns().openBeauty(isOpen);
        // 0 is treated as success; any other value is passed on as the error code, e.g. a result
        // of 5 gives onFailed(5, "").
        if (result == 0) {
            callback.onSuccess(0);
        } else {
            callback.onFailed(result, "");
        }
    }

    /**
     * 切换 相机
     */
    @Override
    public void switchCamera() {
        HCLog.i(TAG, " openCamera ");
        RenderManager.getIns().switchCamera();
    }

    @Override
    public int getCameraNum() {
        return RenderManager.getIns().getCameraNum();
    }

    @Override
    public void phoneStateChanged(int phonestate) {
        TupConfSDKManager.getInstance().phoneStateChanged(phonestate);
    }

    @Override
    public void setAudioRouter(int audioRouterType, HwmCallback<Integer> callback) {
        HCLog.i(TAG, "Enter setAudioRouter");
        HWAudioManager.getInstance().changeAudioRouter();
    }

    @Override
    public void onDeviceStateNotify(int deviceType, int state) {
        HCLog.i(TAG, " onDeviceStateNotify type: " + deviceType + " status: " + state);

        // 0: mic, 1: speaker, 2: camera
        if (deviceType == 0) {
            handleMicStatusChanged(state);
        } else if (deviceType == 1) {
            handleSpeakerStatusChanged(state);
        } else if (deviceType == 2) {
            handleCameraStatusChanged(state);
        }
    }

    @Override
    public void onDevicesHowlStatusNotify(int state) {
        HCLog.i(TAG, " onDevicesHowlStatusNotify status: " + state);

        for (DeviceListener deviceListener : mDeviceListenerList) {
            // Only state 1 counts as howling; 0 and every other value map to false.
            boolean bHowling = state == 1 ? true : false;

            try {
                deviceListener.onDevicesHowlStatusNotify(bHowling);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    @Override
    public void onNetworkIndicatorLevel(int level) {
        HCLog.i(TAG, " onNetworkIndicatorLevel level: " + level);

        for (DeviceListener deviceListener : mDeviceListenerList) {
            try {
                deviceListener.onNetworkIndicatorLevel(level);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    private void handleMicStatusChanged(int status) {
        HCLog.i(TAG, " handleMicStatusChanged " + status);
        notifyMicStatusChanged(status);
    }

    private void notifyMicStatusChanged(int status) {
        for (DeviceListener deviceListener : mDeviceListenerList) {
            // Status 0 means muted, so 0 gives true and any nonzero status gives false.
            boolean isMute = status == 0;
            try {
                deviceListener.onMicStatusChanged(isMute);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    @Override
    public void onAudioRouteChange(boolean isSpeakerphoneOn, boolean isNeedShowBlueToothIcon, boolean isBluetoothConnected) {
        // Forwards the three route flags unchanged to each listener.
        for (DeviceListener deviceListener : mDeviceListenerList) {
            try {
                deviceListener.onAudioRouteChange(isSpeakerphoneOn, isNeedShowBlueToothIcon, isBluetoothConnected);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    @Override
    public void onMicInputLevelChangeNotify(int level) {
        for (DeviceListener deviceListener : mDeviceListenerList) {
            try {
                deviceListener.onMicInputLevelChangeNotify(level);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    @Override
    public void onVoiceDetectNotify() {
        for (DeviceListener deviceListener : mDeviceListenerList) {
            try {
                deviceListener.onVoiceDetectNotify();
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    private void handleSpeakerStatusChanged(int status) {
        HCLog.i(TAG, " handleSpeakerStatusChanged " + status);
        notifySpeakerStatusChanged(status);
    }

    private void notifySpeakerStatusChanged(int status) {
        for (DeviceListener deviceListener : mDeviceListenerList) {

            try {
                // Speaker status is passed through as the raw integer, unlike the mic and camera
                // states.
                deviceListener.onSpeakerStatusChanged(status);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    private void handleCameraStatusChanged(int status) {
        // Only status 1 means open; 0 and any other value report the camera as closed.
        notifyCameraStatusChanged(status == 1);
    }

    private void notifyCameraStatusChanged(boolean bOpen) {
        for (DeviceListener deviceListener : mDeviceListenerList) {
            try {
                deviceListener.onCameraStatusChanged(bOpen);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }
}
