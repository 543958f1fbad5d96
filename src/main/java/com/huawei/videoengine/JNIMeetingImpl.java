/*
 * Binding of type 1, which supplies every JNIBridgeImpl operation as a native method. Under
 * standard JNI, each call throws UnsatisfiedLinkError unless a loaded native library provides the
 * matching symbol. JNIBridge creates it lazily and keeps it in slot 1 of its cache.
 */
package com.huawei.videoengine;

import java.nio.ByteBuffer;

class JNIMeetingImpl extends JNIBridgeImpl {
    public native int createOpenGLNative(long nativeId, int bigMosaic, int subMosaic);

    public native void drawNative(long nativeId);

    public native void freeGlNative(long nativeId);

    public native void glReadPixels(int width, int height, int cropX, int cropY, int outputFormat, int outputType);

    public native void msgSendCamera2(int data1, long nativeId);

    /**
     * The Y, U and V planes arrive as separate ByteBuffers, each with its own row-stride values,
     * so padded or interleaved camera planes can be passed without copying in Java.
     */
    public native void provideCamera2Frame(int width, int height, ByteBuffer byteBufferYuv, int rowStrideYuv, int rowStrideY, ByteBuffer byteBufferU, int rowStrideU, int rowStrideCbCr, ByteBuffer byteBufferV, int rowStrideV, int rowStrideCrCb, long nativeId);

    public native void provideCameraFrame(byte[] data, int length, int rotation, long nativeId);

    public native void provideCameraFrameBuffer(ByteBuffer data, int length, int rotation, long nativeId);

    public native void provideCameraTexture(long handler, int oes, int index, int fragWidth, int fragHeight, long nativeId);

    public native void provideDecodeTexture(long nativeId, long timestamp, int textureId);

    public native void provideDecodedYUV(long nativeId, int stride, int strideU, int watermarkXInScaledVideo, int watermarkYInScaledVideo);

    public native void provideEncodedStream(long nativeId, int length, int timeout, int flags, boolean lsRotate);

    public native void setDecodedSize(long nativeId, int width, int height);

    public native void setSurface(long nativeId, Object surface);

    /**
     * The package-private constructor means only code in this package, such as
     * JNIBridge.getBridgeImpl, creates instances. Tagging the type as 1 matches the cache slot it
     * is stored in.
     */
    JNIMeetingImpl() {
        setJniType(1);
    }
}
