package com.huawei;

import android.content.Context;

/**
 * Java side of the native audio device: hands the native audio engine of the current JNI type
 * (0 for the Rtc variant, 1 for the Meeting variant) the application context.
 */
public class AudioDeviceAndroid {
    private static int jniType;
    private static final JNIAudioDeviceImpl[] IMPLS = new JNIAudioDeviceImpl[2];

    public static void setJniType(int type) {
        jniType = type;
    }

    /**
     * Synchronized so two threads cannot create two engines of the same type; each engine is built
     * on first use and kept.
     */
    private static synchronized JNIAudioDeviceImpl getImpl() {
        // Any other type has no engine, and SetContext then does nothing.
        if (jniType != 0 && jniType != 1) {
            return null;
        }
        if (IMPLS[jniType] == null) {
            IMPLS[jniType] = jniType == 0 ? new JNIAudioDeviceRtcImpl() : new JNIAudioDeviceMeetingImpl();
        }
        return IMPLS[jniType];
    }

    public static void SetContext(Context context) {
        JNIAudioDeviceImpl impl = getImpl();
        if (impl != null) {
            impl.setAndroidObjects(context, "com/huawei/AudioDeviceAndroid");
        }
    }
}
