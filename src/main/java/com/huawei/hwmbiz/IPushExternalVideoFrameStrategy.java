package com.huawei.hwmbiz;

/**
 * Told when the host should start and stop pushing its own video frames.
 */
public interface IPushExternalVideoFrameStrategy {
    /**
     * No arguments; each call is only a signal to the host.
     */
    void onSetLocalVideoMirrorTypeNotify();

    void onStartPushExternalVideoFrameNotify();

    void onEndPushExternalVideoFrameNotify();
}
