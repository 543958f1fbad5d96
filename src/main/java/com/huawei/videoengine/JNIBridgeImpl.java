/*
 * Common contract for the native bindings that JNIBridge forwards to, holding one abstract method
 * per forwarded call. Each concrete subclass declares these methods native and records in jniType
 * which binding it is.
 */
package com.huawei.videoengine;

import java.nio.ByteBuffer;

abstract class JNIBridgeImpl {
    /**
     * Set once by each subclass constructor, to 0 for JNIRtcImpl and 1 for JNIMeetingImpl. It is
     * separate from the static JNIBridge.jniType, which selects the bridge.
     */
    protected int jniType;

    public abstract int createOpenGLNative(long nativeId, int bigMosaic, int subMosaic);

    public abstract void drawNative(long nativeId);

    public abstract void freeGlNative(long nativeId);

    public abstract void glReadPixels(int width, int height, int cropX, int cropY, int outputFormat, int outputType);

    public abstract void msgSendCamera2(int data1, long nativeId);

    public abstract void provideCamera2Frame(int width, int height, ByteBuffer byteBufferYuv, int rowStrideYuv, int rowStrideY, ByteBuffer byteBufferU, int rowStrideU, int rowStrideCbCr, ByteBuffer byteBufferV, int rowStrideV, int rowStrideCrCb, long nativeId);

    public abstract void provideCameraFrame(byte[] data, int length, int rotation, long nativeId);

    public abstract void provideCameraFrameBuffer(ByteBuffer data, int length, int rotation, long nativeId);

    public abstract void provideCameraTexture(long handler, int oes, int index, int fragWidth, int fragHeight, long nativeId);

    public abstract void provideDecodeTexture(long nativeId, long timestamp, int textureId);

    public abstract void provideDecodedYUV(long nativeId, int stride, int strideU, int watermarkXInScaledVideo, int watermarkYInScaledVideo);

    public abstract void provideEncodedStream(long nativeId, int length, int timeout, int flags, boolean lsRotate);

    public abstract void setDecodedSize(long nativeId, int width, int height);

    public abstract void setSurface(long nativeId, Object surface);

    public int getJniType() {
        return this.jniType;
    }

    /**
     * Kept protected so only subclasses in this hierarchy or package can tag an instance, which
     * keeps the type fixed after construction.
     */
    protected void setJniType(int type) {
        this.jniType = type;
    }
}
