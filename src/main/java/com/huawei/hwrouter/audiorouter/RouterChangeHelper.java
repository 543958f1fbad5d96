/*
 * Applies route codes (0 speaker, 1 earpiece, 2 wired headset, 3 Bluetooth) to AudioManager and
 * caches whether wired and Bluetooth headsets are connected; HWAudioManager updates that cache
 * from broadcasts. Whether Bluetooth SCO starts depends on the HWAudioManager singleton reporting
 * a call.
 */
package com.huawei.hwrouter.audiorouter;

import android.bluetooth.BluetoothAdapter;
import android.media.AudioManager;

public class RouterChangeHelper {
    private AudioManager audioManager;
    private static String TAG = "RouterChangeHelper ";
    private boolean isWireHeadSetConnected;
    private boolean isBluetoothHeadSetConnected;
    private boolean _startSco = false;

    public RouterChangeHelper(AudioManager audioManager) {
        this.audioManager = audioManager;
        // Any non-zero headset profile state counts as connected; if the lookup throws, for
        // example with no Bluetooth adapter, both flags start false.
        try {
            isWireHeadSetConnected = audioManager.isWiredHeadsetOn();
            isBluetoothHeadSetConnected = BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(1) == 0 ? false
                    : true;
        } catch (Exception e) {
            isWireHeadSetConnected = false;
            isBluetoothHeadSetConnected = false;
        }
    }

    public void AudioRouteChangeWithMode(int routeType) {

        // 0 = 扬声器, 1 = 听筒, 2 = 有线耳机, 3 = 蓝牙
        switch (routeType) {
            case 1:
                changeSpeakerPhone();
                break;
            case 0:
                changeToSpeakerMode();
                break;
            case 2:
                changeToHeadsetMode();
                break;
            case 3:
                changeToBlueTooth();
                break;
            default:
                break;
        }
    }

    public void changeSpeakerPhone() {
        enableBluetooth(0);
        audioManager.setSpeakerphoneOn(false);
    }

    public void changeToSpeakerMode() {
        enableBluetooth(0);
        audioManager.setSpeakerphoneOn(true);
    }

    public void changeToHeadsetMode() {
        enableBluetooth(0);
        audioManager.setSpeakerphoneOn(false);
    }

    public void changeToBlueTooth() {
        enableBluetooth(1);
    }

    public int enableBluetooth(int state) {
        return setBluetoothScoService(state);
    }

    public int setBluetoothScoService(int state) {

        // SCO starts only when state is 1 and a call is active; state 1 outside a call does
        // nothing. The result is always 0.
        if (state == 1 && HWAudioManager.getInstance().getInCall()) {
            audioManager.startBluetoothSco();
            return 0;
        } else if(state == 0){
            audioManager.stopBluetoothSco();
        }

        return 0;
    }

    public void enableBluetoothSco(int state) {
        if (state == 0) {
            audioManager.setBluetoothScoOn(false);
            //close
        } else if (state == 1) {
            audioManager.setBluetoothScoOn(true);
        }
    }

    public void setBluetoothA2dpOn() {
        // SCO is turned off, then a 500 ms wait comes before routing back; an interrupt skips the
        // routing call.
        try {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
            Thread.sleep(500);
            audioManager.setRouting(0,0x10,4);//切换回蓝牙A2DP
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public boolean isWireHeadSetConnected() {
        return isWireHeadSetConnected;
    }

    public void setWireHeadSetConnected(boolean isWireHeadSetConnected) {
        this.isWireHeadSetConnected = isWireHeadSetConnected;
    }

    public boolean isBluetoothHeadSetConnected() {
        return isBluetoothHeadSetConnected;
    }

    public void setBluetoothHeadSetConnected(boolean isBluetoothHeadSetConnected) {
        this.isBluetoothHeadSetConnected = isBluetoothHeadSetConnected;
    }

    private int isHeadSetOrBluetoothConnect() {
        // Wired takes priority over Bluetooth: 1 means wired, 2 means Bluetooth only, 0 means
        // neither.
        if (isWireHeadSetConnected) {
            return 1;
        } else if (isBluetoothHeadSetConnected) {
            return 2;
        } else {
            return 0;
        }
    }

}
