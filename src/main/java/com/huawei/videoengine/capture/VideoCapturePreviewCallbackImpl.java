/*
 * Drives a Camera object that the caller supplies already opened. startCapture sets NV21
 * parameters, records the size, starts the GL beauty process if that is enabled, and starts the
 * preview with this object as the frame callback. onPreviewFrame sends each frame either into the
 * beauty process or straight to onOutputBeautifiedFrame. That method is also the beauty process's
 * output callback, so both paths end in JNIBridge.provideCameraFrame. captureSysLock guards start,
 * stop, destroy and rotation changes. onPreviewFrame takes no lock.
 */
package com.huawei.videoengine.capture;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;

import com.huawei.videoengine.CaptureCapabilityAndroid;
import com.huawei.videoengine.JNIBridge;
import com.huawei.videoengine.LogUtils;
import com.huawei.videoengine.VideoCapture;
import com.huawei.videoengine.VideoCaptureDeviceInfo;
import com.huawei.videoengine.ViERenderer;
import com.huawei.videoengine.gip.GLBeautyProcessNv21ToNv21;

/**
 * Camera capture that previews into the local renderer and hands each NV21 preview frame, made
 * up by the beauty filter when that is on, to the native engine.
 */
public class VideoCapturePreviewCallbackImpl extends VideoCaptureBase implements VideoCapture, Camera.PreviewCallback,
    GLBeautyProcessNv21ToNv21.OutputCallback {
    private static final String TAG = "hme_engine_java[CamCb]";

    protected GLBeautyProcessNv21ToNv21 beautyProcess;
    protected boolean enablePreProcess;
    protected CaptureCapabilityAndroid currentCapability = new CaptureCapabilityAndroid();
    protected int expectedFrameSize;
    protected PixelFormat pixelFormat = new PixelFormat();

    public VideoCapturePreviewCallbackImpl(int id, long context, Camera cam,
        VideoCaptureDeviceInfo.AndroidVideoCaptureDevice dev) {
        captureID = id;
        nativeContext = context;
        camera = cam;
        currentDevice = dev;
        // Fills pixelFormat.bitsPerPixel, which startCapture uses to size frames.
        PixelFormat.getPixelFormatInfo(ImageFormat.NV21, pixelFormat);
    }

    @Override
    public int initCapture(int cameraId, Context context) {
        // Does nothing and reports success; the camera arrives through the constructor.
        return 0;
    }

    @Override
    public int startCapture(int width, int height, int minFps, int maxFps) {
        captureSysLock.lock();
        try {
            if (camera == null) {
                LogUtils.e(TAG, "Camera not initialized camera:" + captureID);
                return -1;
            }
            if (isRunning) {
                // A second start while running returns 0 without applying the new size;
                // resetCaptureFormat stops first for that reason.
                return 0;
            }
            // A non-zero setParam result aborts before any capability field or preview state
            // changes.
            if (0 != setParam(ImageFormat.NV21, width, height, maxFps)) {
                return -1;
            }
            currentCapability.width = width;
            currentCapability.height = height;
            currentCapability.maxFPS = maxFps;
            // NV21 packs 12 bits per pixel, so 640x480 gives 640*480*12/8 = 460800 bytes.
            expectedFrameSize = width * height * pixelFormat.bitsPerPixel / 8;
            // Covers beauty that was enabled before the start; enableBeauty handles enabling it
            // while running.
            if (enablePreProcess) {
                startBeauty(width, height);
            }
            camera.setPreviewDisplay(ViERenderer.getLocalRenderer());
            camera.setPreviewCallback(this);
            camera.startPreview();
            isRunning = true;
            return 0;
        } catch (Exception e) {
            LogUtils.e(TAG, "startCapture exception:" + e);
            return -1;
        } finally {
            captureSysLock.unlock();
        }
    }

    private void startBeauty(int width, int height) {
        // An existing process is reused; the callback and size are set before start so that the
        // first output frame already has them.
        if (beautyProcess == null) {
            beautyProcess = new GLBeautyProcessNv21ToNv21();
        }
        beautyProcess.setOutputCallback(this);
        beautyProcess.configureOutputSize(width, height);
        beautyProcess.enableBeauty(true);
        beautyProcess.start();
    }

    @Override
    public int stopCapture() {
        captureSysLock.lock();
        try {
            // The process is dropped so that the next startCapture builds a new one. The preview
            // callback is cleared before stopPreview so that no further frames reach this object.
            if (beautyProcess != null) {
                beautyProcess.stop();
                beautyProcess = null;
            }
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
            }
            isRunning = false;
        } finally {
            captureSysLock.unlock();
        }
        return 0;
    }

    @Override
    public int destroyCapture() {
        // stopCapture takes and releases the lock itself, so the lock is taken again for the
        // release; after this, camera is null and startCapture returns -1.
        stopCapture();
        captureSysLock.lock();
        try {
            if (camera != null) {
                camera.release();
                camera = null;
            }
        } finally {
            captureSysLock.unlock();
        }
        return 0;
    }

    @Override
    public int enableBeauty(boolean enable) {
        // The choice is kept even when not running, so the next startCapture applies it. While
        // running with no process, a process is started at the last recorded size.
        enablePreProcess = enable;
        GLBeautyProcessNv21ToNv21 process = beautyProcess;
        if (process != null) {
            process.enableBeauty(enable);
        } else if (enable && isRunning) {
            startBeauty(currentCapability.width, currentCapability.height);
        }
        return 0;
    }

    @Override
    public int resetCaptureFormat(int width, int height, int frameRate) {
        stopCapture();
        // frameRate serves as both the minimum and the maximum; setParam receives only the
        // maximum.
        return startCapture(width, height, frameRate, frameRate);
    }

    @Override
    public int openFlashLight(boolean open) {
        return controlFlashLight(open);
    }

    @Override
    public int setPreviewRotation(int rotation) {
        captureSysLock.lock();
        try {
            // If the camera has been released, the NullPointerException is a RuntimeException and
            // ends here with -1. The same rotation goes to picture parameters and to the display
            // orientation.
            Camera.Parameters parameters = camera.getParameters();
            parameters.setRotation(rotation);
            camera.setParameters(parameters);
            camera.setDisplayOrientation(rotation);
            return 0;
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "setPreviewRotation fail: " + e);
            return -1;
        } finally {
            captureSysLock.unlock();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // Frames that arrive after stopCapture, or with no data, are dropped.
        if (data == null || !isRunning) {
            return;
        }
        // A local copy keeps stopCapture's nulling of the field from causing a
        // NullPointerException between the check and the call.
        GLBeautyProcessNv21ToNv21 process = beautyProcess;
        if (enablePreProcess && process != null) {
            process.processNV21(data, data.length);
        } else {
            // Unprocessed frames pass with frameType 0; beautified frames arrive later through the
            // process's callback.
            onOutputBeautifiedFrame(data, data.length, 0);
        }
    }

    @Override
    public void onOutputBeautifiedFrame(byte[] output, int length, int frameType) {
        // Orientation 0 is used when no device is known.
        JNIBridge.provideCameraFrame(output, length, currentDevice == null ? 0 : currentDevice.orientation, nativeContext);
    }
}
