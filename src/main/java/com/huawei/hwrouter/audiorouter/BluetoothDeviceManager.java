/*
 * Tracks the names of connected Bluetooth devices as a list without duplicates and reports whether
 * none remain. Empty or null names are ignored by both add and delete.
 */
package com.huawei.hwrouter.audiorouter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class BluetoothDeviceManager {
    private static String TAG = "BluetoothDeviceManager ";
    private List<String> mBluetoothDevices = new ArrayList<>();

    public void addBluetoothDevice(String device) {
        if (TextUtils.isEmpty(device)) {
            return;
        }
        if (mBluetoothDevices.contains(device)) {
            return;
        }
        mBluetoothDevices.add(device);
    }

    public void deleteBluetoothDevice(String device) {
        if (TextUtils.isEmpty(device)) {
            return;
        }
        if (!mBluetoothDevices.contains(device)) {
            return;
        }
        mBluetoothDevices.remove(device);
    }

    public void clearBluetoothDevice() {
        mBluetoothDevices.clear();
    }

    /**
     * True only when every added device has since been deleted or the list has been cleared.
     */
    public boolean canStopBluetooth() {
        if (mBluetoothDevices.size() == 0) {
            return true;
        } else {
            return false;
        }
    }
}
