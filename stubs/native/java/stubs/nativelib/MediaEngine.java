// Stand-in for the native media engines (call engine TE behind tupsdk.TupCallManager, audio device
// behind com.huawei.JNIAudioDeviceMeetingImpl, video bridge behind
// com.huawei.videoengine.JNIMeetingImpl): no audio or video flows here, so their natives take the
// instrumented defaults (void, 0) once Robolectric instruments them, which naming them as shadowed
// does. Listed in robolectric.properties as stubs.nativelib.MediaEngine$CallEngine and so on.
package stubs.nativelib;

import org.robolectric.annotation.Implements;

public final class MediaEngine {
    private MediaEngine() {
    }

    @Implements(className = "tupsdk.TupCallManager")
    public static class CallEngine {
    }

    @Implements(className = "com.huawei.JNIAudioDeviceMeetingImpl")
    public static class AudioDevice {
    }

    @Implements(className = "com.huawei.videoengine.JNIMeetingImpl")
    public static class VideoBridge {
    }
}
