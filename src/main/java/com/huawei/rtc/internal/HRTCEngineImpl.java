/*
 * Binds every HRTCEngine operation to a native method, so Java holds only the event handler and
 * the creation steps. The constructor stores the handler, records the application context in
 * HRTCLocSystem and then creates the native engine; doDestroy tears the native engine down and
 * only then drops the handler. Operations return the native int status unchanged, and overloads
 * differ only in the extra arguments they pass through.
 */
package com.huawei.rtc.internal;

import android.content.Context;
import android.view.SurfaceView;

import com.huawei.rtc.HRTCEngine;
import com.huawei.rtc.IHRTCEngineEventHandler;
import com.huawei.rtc.models.HRTCConnectInfo;
import com.huawei.rtc.models.HRTCLogInfo;
import com.huawei.rtc.models.HRTCUserInfo;
import com.huawei.rtc.models.HRTCVideoEncParam;
import com.huawei.rtc.models.HRTCVideoFrame;
import com.huawei.rtc.utils.HRTCEnums;
import com.huawei.rtc.utils.HRTCLocSystem;

import java.util.List;

/**
 * The engine behind HRTCEngine: every operation is done by the native RTC engine, which reports
 * its events to the event handler held here.
 */
public class HRTCEngineImpl extends HRTCEngine {
    /**
     * volatile so a handler set or cleared by setEventHandler or doDestroy on one thread is seen
     * by any other thread that calls getEventHandler.
     */
    private volatile IHRTCEngineEventHandler eventHandler;

    public HRTCEngineImpl(Context context, String appId, String userId, IHRTCEngineEventHandler eventHandler) {
        // Stored before nativeCreate runs, so the handler is already in place while the native
        // engine is being created.
        this.eventHandler = eventHandler;
        // The application context, not the given one, goes into the static HRTCLocSystem, so a
        // passed Activity is not kept alive by a static field; a null context throws here before
        // nativeCreate.
        HRTCLocSystem.setContext(context.getApplicationContext());
        nativeCreate(context, appId, userId);
    }

    /**
     * The RTC engine is part of the conference libraries TupManager loads at start-up, so there is
     * nothing more to load here.
     */
    public static void loadLibs() {
    }

    /**
     * Static, so log settings can be handed to the native side without an engine instance.
     */
    public static native int setLogParam(boolean enable, HRTCLogInfo info);

    public IHRTCEngineEventHandler getEventHandler() {
        return eventHandler;
    }

    public void setEventHandler(IHRTCEngineEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    /**
     * Native teardown comes first so the handler stays reachable until nativeDestroy returns;
     * afterwards getEventHandler gives null until setEventHandler is called again.
     */
    public void doDestroy() {
        nativeDestroy();
        eventHandler = null;
    }

    /**
     * Receives the context as passed in, while HRTCLocSystem holds its application context.
     */
    private native void nativeCreate(Context context, String appId, String userId);

    private native void nativeDestroy();

    @Override
    public native int joinRoom(HRTCUserInfo userInfo, String token, HRTCEnums.HRTCMediaType mediaTypes);

    @Override
    public native int leaveRoom();

    @Override
    public native int setUserRole(HRTCUserInfo.HRTCRoleType role);

    /**
     * Overload that names a userId in addition to the role.
     */
    @Override
    public native int setUserRole(String userId, HRTCUserInfo.HRTCRoleType role);

    @Override
    public native int startPreview();

    @Override
    public native int stopPreview();

    @Override
    public native int muteLocalAudio(boolean enable);

    @Override
    public native int muteLocalVideo(boolean enable);

    @Override
    public native int enableLocalVideo(boolean enable);

    @Override
    public native int muteRemoteVideo(String userId, boolean mute);

    @Override
    public native int muteRemoteAudio(String userId, boolean mute);

    @Override
    public native int muteAllRemoteAudio(boolean mute);

    @Override
    public native int setDefaultStreamRecvMode(boolean auto);

    @Override
    public native int switchCamera();

    @Override
    public native int adjustRecordingVolume(int volume);

    @Override
    public native int adjustPlaybackVolume(int volume);

    /**
     * Unlike the other public operations here, returns no status code.
     */
    @Override
    public native void setLayoutDirect(int direct);

    @Override
    public native int enableUserVolumeNotify(int interval);

    @Override
    public native int setSpeakerModel(HRTCEnums.HRTCSpeakerModel model);

    @Override
    public native int startAudioFile(String file, int loop, int send, int playback);

    @Override
    public native int pauseAudioFile();

    @Override
    public native int resumeAudioFile();

    @Override
    public native int stopAudioFile();

    @Override
    public native int setLocalViewMirror(HRTCEnums.HRTCVideoMirrorType mirrorType);

    @Override
    public native int setVideoEncoderMirror(HRTCEnums.HRTCVideoMirrorType mirrorType);

    @Override
    public native int setRemoteAudioTopNVoice(int recvNum);

    @Override
    public native int logUpload();

    @Override
    public native int selectVideoFrameOutput(String userId);

    @Override
    public native int unSelectVideoFrameOutput(String userId);

    @Override
    public native int setExternalAudioFrameOutputEnable(boolean enable, boolean playback);

    @Override
    public native int setExternalVideoFrameOutputEnable(boolean enable, boolean playback);

    @Override
    public native int setExternalDataFrameOutputEnable(boolean enable, boolean playback);

    @Override
    public native int pushExternalAudioFrame(byte[] audioFrame);

    @Override
    public native int pushExternalVideoFrame(HRTCVideoFrame videoFrame);

    @Override
    public native int setVideoEncParam(int streamId, List<HRTCVideoEncParam> videoInfo);

    @Override
    public native int setExternalAudioCapture(boolean enable, int sampleRate, int channel);

    @Override
    public native int setExternalVideoCapture(boolean enable);

    @Override
    public native int connectOtherRoom(HRTCConnectInfo info);

    @Override
    public native int disconnectOtherRoom(HRTCConnectInfo info);

    @Override
    public native int renewSignature(String token, long timeStamp);

    @Override
    public native int startRemoteStreamView(String userId, SurfaceView renderView, HRTCEnums.HRTCStreamType type);

    @Override
    public native int stopRemoteStreamView(String userId);

    /**
     * Same as the three-argument startRemoteStreamView with the extra enableAudio argument passed
     * through.
     */
    @Override
    public native int startRemoteStreamView(String userId, SurfaceView renderView, HRTCEnums.HRTCStreamType type, boolean enableAudio);

    @Override
    public native int startRemoteSubStreamView(String userId, SurfaceView renderView);

    @Override
    public native int stopRemoteSubStreamView(String userId);

    @Override
    public native int setRemoteViewDisplayMode(String userId, HRTCEnums.HRTCVideoDisplayMode displayMode);

    @Override
    public native int setRemoteSubStreamViewDisplayMode(String userId, HRTCEnums.HRTCVideoDisplayMode displayMode);

    @Override
    public native int setupLocalView(SurfaceView renderView, HRTCEnums.HRTCVideoDisplayMode displayMode);

    @Override
    public native int setRemoteSubStreamViewRotation(String userId, HRTCEnums.HRTCRotationType rotation);
}
