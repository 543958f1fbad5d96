/*
 * Scans AudioManager's current output devices and classifies them as none, wired or USB headset,
 * or Bluetooth; the single instance holds no state.
 */
package com.huawei.hwmfoundation.utils;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

/**
 * Tells which external audio output, if any, is connected.
 */
public class WLAudioRouterManager {
    public enum AudioDeviceConnection {
        CONNECTION_NULL,
        CONNECTION_HEADSET,
        CONNECTION_BLUETOOTH
    }

    private static final WLAudioRouterManager INSTANCE = new WLAudioRouterManager();

    private WLAudioRouterManager() {
    }

    public static WLAudioRouterManager getInstance() {
        return INSTANCE;
    }

    /**
     * Bluetooth wins over a wired headset when both are connected.
     */
    public AudioDeviceConnection isHeadSetOrBluetoothConnect(Context context) {
        // A null context or a missing audio service gives CONNECTION_NULL.
        AudioManager audioManager = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return AudioDeviceConnection.CONNECTION_NULL;
        }
        AudioDeviceConnection connection = AudioDeviceConnection.CONNECTION_NULL;
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            switch (device.getType()) {
                case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                    // Returns on the first Bluetooth output because it outranks a headset; a
                    // headset only records the result and the scan continues.
                    return AudioDeviceConnection.CONNECTION_BLUETOOTH;
                case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                case AudioDeviceInfo.TYPE_USB_HEADSET:
                    connection = AudioDeviceConnection.CONNECTION_HEADSET;
                    break;
                default:
                    break;
            }
        }
        return connection;
    }
}
