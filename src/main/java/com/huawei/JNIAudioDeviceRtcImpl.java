/*
 * RTC variant of the audio-device bridge, whose four operations are all native; its constructor
 * sets jniType to 0, where the meeting variant uses 1.
 */
package com.huawei;

import android.content.Context;

class JNIAudioDeviceRtcImpl extends JNIAudioDeviceImpl {
    @Override
    public native void setAndroidObjects(Context context, String className);

    @Override
    public native void setVision(String vedioKey, int videoType, String ip, String port);

    @Override
    public native void Notify(int type, int messageID);

    @Override
    public native void setSTBDev(int isSTB);

    JNIAudioDeviceRtcImpl() {
        super.setJniType(0);
    }
}
