/*
 * Contract for a hardware video encoder. It is initialised with a native object and stream
 * settings, then fed frame data through buffers or texture messages, with bitrate and frame rate
 * adjustable and reinit for format changes.
 */
package com.huawei.videoengine;

import java.nio.ByteBuffer;

public interface MediaCodecEncoder {
    ByteBuffer getInputBuffer();

    ByteBuffer getOutputBuffer();

    int init(long nativeObject, int codecType, int width, int height, int bitrate, int frameRate, int keyFrameInterval, int profile, int inputType);

    int onFrame();

    int onTextureMsg(long handle, int textureId);

    int reinit(int codecType, int width, int height, int bitrate, int frameRate, int keyFrameInterval, int profile, int inputType);

    void setFrameInfo(int length, long timestamp, int flags);

    void setRate(int bitrate, int frameRate);

    void uninit();
}
