/*
 * Contract for a hardware video decoder. Callers initialise it, register a native object, exchange
 * data through input and output buffers, describe each frame with setFrameInfo, then call onFrame,
 * and adjust display mirror, mode, orientation and scale before uninit.
 */
package com.huawei.videoengine;

import android.view.SurfaceView;

import java.nio.ByteBuffer;

public interface MediaCodecDecoder {
    ByteBuffer getInputBuffer();

    ByteBuffer getOutputBuffer();

    int init(int codecType, SurfaceView surfaceView, int width, int height, int outputType);

    int onFrame();

    void registerNativeObject(long nativeObject);

    int setDisplayMirror(int horizontal, int vertical);

    int setDisplayMode(int mode);

    int setDisplayOrientation(int orientation);

    void setFrameInfo(int length, long timestamp, int flags, int width, int height);

    int setRenderScaleRate(float scale, float offsetX, float offsetY);

    void uninit();
}
