/*
 * Common base for the native audio-device bridges. The meeting and RTC implementations declare the
 * four abstract calls as native methods and set jniType in their constructors, and getJniType
 * reports that value to callers.
 */
package com.huawei;

import android.content.Context;

abstract class JNIAudioDeviceImpl {

    protected int jniType;

    public int getJniType() {
        return jniType;
    }

    protected void setJniType(int type) {
        jniType = type;
    }

    public abstract void setAndroidObjects(Context context, String className);

    public abstract void setVision(String vedioKey, int videoType, String ip, String port);

    public abstract void Notify(int type, int messageID);

    public abstract void setSTBDev(int isSTB);
}
