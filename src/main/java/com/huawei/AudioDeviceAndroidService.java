/*
 * Android service that passes a class path string to native code through setAndroidObjects when
 * created, then stores itself in two static fields. Binding is not supported, since onBind returns
 * null. onStartCommand asks the system not to recreate the service after it is killed, and
 * onDestroy only logs.
 */
package com.huawei;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class AudioDeviceAndroidService extends Service {
    private static Service mServie;
    private static AudioDeviceAndroidService instance = new AudioDeviceAndroidService();

    private static AudioDeviceAndroid Boradcast = new AudioDeviceAndroid();

    private native void setAndroidObjects(String name);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static AudioDeviceAndroidService getInstance() {
        if (instance != null) {
            return instance;
        }
        return null;
    }

    @Override
    public void onCreate() {
        Log.i("VoipService", "AudioDeviceAndroidService onCreate in");
        // This call runs before the static fields point at this object, so getInstance still
        // returns the earlier value while native setup is running.
        setAndroidObjects("com/huawei/AudioDeviceAndroid");
        mServie = this;
        instance = this;
        Log.i("VoipService", "AudioDeviceAndroidService onCreate out");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("VoipService", "AudioDeviceAndroidService onStartCommand");
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.i("VoipService", "AudioDeviceAndroidService onDestroy in");

        Log.i("VoipService", "AudioDeviceAndroidService onDestroy out");
    }
}
