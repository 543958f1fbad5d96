/*
 * Drives an android.hardware.Camera whose preview goes to a SurfaceTexture built on a fixed
 * texture name, so frames reach this object only through the preview callback. startCapture sets
 * up the beauty processor, which sends its output back to this object, and records the requested
 * size and rate. It then binds the texture and callback, applies parameters through setParam,
 * sizes the expected frame and starts preview. stopCapture tears the processor and preview down.
 * startCapture, stopCapture and setPreviewRotation each run under captureSysLock; initCapture and
 * resetCaptureFormat do nothing and return 0.
 */
package com.huawei.videoengine.capture;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.huawei.videoengine.LogUtils;
import com.huawei.videoengine.VideoCaptureDeviceInfo;
import com.huawei.videoengine.gip.GLBeautyProcessNv21ToNv21;

/**
 *  Capture implementation that attaches the camera preview to a dummy
 *  SurfaceTexture and receives frames through the preview callback.
 */
public class VideoCaptureDummyTextureImpl extends VideoCapturePreviewCallbackImpl {
    private static final String TAG = "hme_engine_java[CamTex]";

    /**
     * Format handed to setParam on every start; NV21 is fixed here.
     */
    private int config_PIXEL_FORMAT = ImageFormat.NV21;

    // viewID is fake, because we need not preview.
    private int dummyTextureId = 0x1234ABCD;
    private SurfaceTexture mSurfaceTexture = null;

    public VideoCaptureDummyTextureImpl(int id, long context, Camera cam,
        VideoCaptureDeviceInfo.AndroidVideoCaptureDevice dev) {
        super(id, context, cam, dev);
    }

    @Override
    public int initCapture(int cameraId, Context context){
        return 0;
    }

    @Override
    public int startCapture(int width, int height, int fps, int inputFormat){
        LogUtils.i(TAG, "StartCapture width:" + width + " height:" + height + " fps:" + fps + " previewImageType:" + inputFormat);
        try {
            captureSysLock.lock();
            // An existing processor is reused, but stopCapture sets it to null, so each start
            // after a stop builds a new one.
            if (beautyProcess == null) {
                beautyProcess = new GLBeautyProcessNv21ToNv21();
            }
            beautyProcess.setOutputCallback(this);
            beautyProcess.configureOutputSize(width, height);
            // Without enablePreProcess the processor is configured but never started.
            if (enablePreProcess) {
                beautyProcess.enableBeauty(true);
                beautyProcess.start();
            }
            // The capability is recorded before the camera null check, so a start that fails still
            // leaves the requested values in place.
            currentCapability.width = width;
            currentCapability.height = height;
            currentCapability.maxFPS = fps;

            try {
                if (camera == null) {
                    LogUtils.e(TAG, "Camera not initialized camera:" + captureID);
                    return -1;
                }
                // new surface texture creation
                mSurfaceTexture = new SurfaceTexture(dummyTextureId);
                if (null == mSurfaceTexture) {
                    LogUtils.e(TAG, "SurfaceTexture is null");
                }
                mSurfaceTexture.setOnFrameAvailableListener(null);

                // A second start while running returns success and binds neither the new texture
                // nor new parameters to the camera.
                if (isRunning){
                    return 0;
                }

                try {

                    camera.setPreviewTexture(mSurfaceTexture);
                    camera.setPreviewCallback(this);

                } catch (Exception exception) {
                    // A binding failure is only logged, and the start goes on to setParam and
                    // startPreview.
                    LogUtils.e(TAG, "startCapture exception:" + exception);
                }

                // A non-zero result from setParam returns -1 before preview starts, leaving
                // isRunning false.
                if (0 != setParam(config_PIXEL_FORMAT, width, height, fps)) {
                    return -1;
                }
                // Uses pixelFormat's bits per pixel; 640x480 at 12 bits per pixel gives
                // 640*480*12/8 = 460800 bytes.
                expectedFrameSize = width * height * pixelFormat.bitsPerPixel / 8;
                camera.startPreview();
                isRunning = true;
                return 0;
            } finally {
                // Releases the lock on every return path, including both -1 returns and the early
                // 0.
                captureSysLock.unlock();
            }
        } catch (RuntimeException e) {
            throw e;
        }
    }

    @Override
    public int stopCapture(){
        LogUtils.i(TAG, "Enter java StopCapture! isRunning:" + isRunning);
        captureSysLock.lock();
        try {
            if (beautyProcess != null) {
                beautyProcess.stop();
                beautyProcess = null;
            }
            if (camera != null) {
                // The callback is cleared before preview stops, so frames stop arriving at this
                // object first.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                // isRunning is reset only when a camera exists.
                isRunning = false;
            }
        } finally {
            captureSysLock.unlock();
        }
        return 0;
    }

    @Override
    public int destroyCapture(){
        return super.destroyCapture();
    }

    @Override
    public int resetCaptureFormat(int width, int height, int inputFormat){
        return 0;
    }

    @Override
    public int openFlashLight(boolean btouch) {
        return controlFlashLight(btouch);

    }

    @Override
    public int setPreviewRotation(int rotation) {
        int result = 0;

        LogUtils.i(TAG, "SetPreviewRotation start, rotation=" + rotation);
        captureSysLock.lock();
        try {
            // Any exception here, including a null camera, is logged and the method still returns
            // 0.
            camera.getParameters().setRotation(rotation);
        }catch(Exception e) {
            LogUtils.e(TAG, "SetPreviewRotation fail..");
        }finally {
            captureSysLock.unlock();
        }

        return result;
    }

}
