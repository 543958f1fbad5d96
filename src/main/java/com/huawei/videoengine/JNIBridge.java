/*
 * Static entry point through which the engine reaches Java-side services: device and codec
 * capability queries, factories for capture, codec and render objects, and forwarding of frames,
 * streams and GL events to native code. Every forwarding method passes its arguments unchanged to
 * the JNIBridgeImpl returned by getBridgeImpl. So the static jniType chosen through setJniType
 * decides which native binding receives each later call.
 */
package com.huawei.videoengine;

import android.content.Context;
import android.view.SurfaceView;

import com.huawei.videoengine.capture.VideoCaptureDevInfoCamera2Impl;
import com.huawei.videoengine.capture.VideoCaptureDevInfoCameraImpl;
import com.huawei.videoengine.capture.VideoCaptureFactory;
import com.huawei.videoengine.codec.MediaCodecDecoderImpl;
import com.huawei.videoengine.codec.MediaCodecDecoderTextureImpl;
import com.huawei.videoengine.codec.MediaCodecEncoderImpl;
import com.huawei.videoengine.codec.MediaCodecUtils;
import com.huawei.videoengine.render.VideoRenderGLESImpl;
import com.huawei.videoengine.render.VideoRenderNoGLESImpl;
import com.huawei.videoengine.utils.DeviceInfo;

import java.nio.ByteBuffer;

public class JNIBridge {
    /**
     * Defaults to 0, so calls made before any setJniType go to the RTC bridge.
     */
    private static int jniType;
    /**
     * Holds one bridge for each known type, indexed by jniType: slot 0 holds JNIRtcImpl and slot 1
     * holds JNIMeetingImpl. Each slot is filled on first use.
     */
    private static JNIBridgeImpl[] arrImpl = new JNIBridgeImpl[2];

    public static int getNumberOfCPUCores() {
        return DeviceInfo.getNumberOfCPUCores();
    }

    public static int getNumAvailableCores() {
        return DeviceInfo.getNumAvailableCores();
    }

    public static boolean isAVCEncoderSupported() {
        return MediaCodecUtils.isCodecSupported(MediaCodecUtils.CodecType.ENCODER, "video/avc");
    }

    public static boolean isAVCDecoderSupported() {
        return MediaCodecUtils.isCodecSupported(MediaCodecUtils.CodecType.DECODER, "video/avc");
    }

    public static boolean isHEVCEncoderSupported() {
        return MediaCodecUtils.isCodecSupported(MediaCodecUtils.CodecType.ENCODER, "video/hevc");
    }

    public static boolean isHEVCDecoderSupported() {
        return MediaCodecUtils.isCodecSupported(MediaCodecUtils.CodecType.DECODER, "video/hevc");
    }

    public static VideoCaptureDeviceInfo createCaptureDeviceInfo(int id, Context context) {
        return VideoCaptureDevInfoCameraImpl.createVideoCaptureDeviceInfoAndroid(id, context);
    }

    public static VideoCaptureDeviceInfo createCaptureDeviceInfo2(int id, Context context) {
        // Builds the Camera2-based info from the context alone; unlike createCaptureDeviceInfo,
        // the id argument is not passed on.
        return new VideoCaptureDevInfoCamera2Impl(context);
    }

    public static void deleteVideoCature(VideoCapture capture) {
        capture.destroyCapture();
    }

    public static VideoCapture createCaptureCamera2(long nativeId) {
        return VideoCaptureFactory.createCapture2(nativeId);
    }

    public static boolean useOpenGL2(Object renderClass) {
        // Class.isInstance also returns false for null, so a missing render object counts as not
        // using OpenGL ES 2.
        return VideoRenderGLESImpl.class.isInstance(renderClass);
    }

    public static MediaCodecEncoder createMediaCodecEncoder() {
        return new MediaCodecEncoderImpl();
    }

    public static MediaCodecDecoder createMediaCodecDecoder(int outputType) {
        // An outputType of 1 (decoderOutputTexture) selects the texture-output decoder. Any other
        // value, including 0 and 2, gets the default MediaCodecDecoderImpl.
        if (outputType == 1) {
            return new MediaCodecDecoderTextureImpl();
        }
        return new MediaCodecDecoderImpl();
    }

    public static VideoRenderNoGLES createRenderNoGLES(SurfaceView surfaceView) {
        return new VideoRenderNoGLESImpl(surfaceView);
    }

    /**
     * Like every forwarding method below, this needs jniType to be 0 or 1. For any other value
     * getBridgeImpl returns null and the call throws NullPointerException.
     */
    public static int createOpenGLNative(long nativeId, int bigMosaic, int subMosaic) {
        return getBridgeImpl().createOpenGLNative(nativeId, bigMosaic, subMosaic);
    }

    public static void drawNative(long nativeId) {
        getBridgeImpl().drawNative(nativeId);
    }

    public static void freeGlNative(long nativeId) {
        getBridgeImpl().freeGlNative(nativeId);
    }

    public static void setSurface(long nativeId, Object surface) {
        getBridgeImpl().setSurface(nativeId, surface);
    }

    /**
     * Unlike the other forwarders, this one carries no nativeId, so the native side alone decides
     * which context it reads from.
     */
    public static void glReadPixels(int width, int height, int cropX, int cropY, int outputFormat, int outputType) {
        getBridgeImpl().glReadPixels(width, height, cropX, cropY, outputFormat, outputType);
    }

    public static void provideCameraFrame(byte[] data, int length, int rotation, long nativeId) {
        getBridgeImpl().provideCameraFrame(data, length, rotation, nativeId);
    }

    public static void provideCameraFrameBuffer(ByteBuffer data, int length, int rotation, long nativeId) {
        getBridgeImpl().provideCameraFrameBuffer(data, length, rotation, nativeId);
    }

    public static void provideCameraTexture(long handler, int oes, int index, int fragWidth, int fragHeight, long nativeId) {
        getBridgeImpl().provideCameraTexture(handler, oes, index, fragWidth, fragHeight, nativeId);
    }

    public static void msgSendCamera2(int data1, long nativeId) {
        getBridgeImpl().msgSendCamera2(data1, nativeId);
    }

    public static void provideCamera2Frame(int width, int height, ByteBuffer byteBufferYuv, int rowStrideYuv, int rowStrideY, ByteBuffer byteBufferU, int rowStrideU, int rowStrideCbCr, ByteBuffer byteBufferV, int rowStrideV, int rowStrideCrCb, long nativeId) {
        getBridgeImpl().provideCamera2Frame(width, height, byteBufferYuv, rowStrideYuv, rowStrideY, byteBufferU, rowStrideU, rowStrideCbCr, byteBufferV, rowStrideV, rowStrideCrCb, nativeId);
    }

    public static void provideEncodedStream(long nativeId, int length, int timeout, int flags, boolean lsRotate) {
        getBridgeImpl().provideEncodedStream(nativeId, length, timeout, flags, lsRotate);
    }

    public static void setDecodedSize(long nativeId, int width, int height) {
        getBridgeImpl().setDecodedSize(nativeId, width, height);
    }

    public static void provideDecodedYUV(long nativeId, int stride, int strideU, int watermarkXInScaledVideo, int watermarkYInScaledVideo) {
        getBridgeImpl().provideDecodedYUV(nativeId, stride, strideU, watermarkXInScaledVideo, watermarkYInScaledVideo);
    }

    public static void provideDecodeTexture(long nativeId, long timestamp, int textureId) {
        getBridgeImpl().provideDecodeTexture(nativeId, timestamp, textureId);
    }

    public static int getJniType() {
        return jniType;
    }

    /**
     * Changing the type redirects all later forwarding calls. A bridge already created for the
     * other type stays cached in arrImpl and is reused if that type is selected again.
     */
    public static void setJniType(int type) {
        jniType = type;
    }

    // Lazily creates the bridge for the current JNI type; unknown types yield null.
    public static JNIBridgeImpl getBridgeImpl() {
        JNIBridgeImpl impl = null;
        // Separate ifs are safe here because jniType holds one value, so at most one branch
        // assigns impl.
        if (jniType == 0) {
            if (arrImpl[0] == null) {
                arrImpl[0] = new JNIRtcImpl();
            }
            impl = arrImpl[0];
        }
        if (jniType == 1) {
            if (arrImpl[1] == null) {
                arrImpl[1] = new JNIMeetingImpl();
            }
            impl = arrImpl[1];
        }
        // With jniType 1, the first call stores a new JNIMeetingImpl in arrImpl[1] and later calls
        // return that same object. With jniType 2, neither branch runs and null is returned.
        return impl;
    }
}
