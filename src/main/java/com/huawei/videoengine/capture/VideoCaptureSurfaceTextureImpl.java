/*
 * Runs an already-opened Camera whose preview draws into a SurfaceTexture shared by a
 * GLCameraProcess, and passes each processed frame to native code through JNIBridge along with
 * nativeContext. The constructor builds the processor for OES-texture input and texture output.
 * startCapture starts the processor and posts a task that binds the preview to the shared texture
 * and starts it. Each new preview image is posted back onto the processor's queue, and the
 * processor's callback forwards the result. captureSysLock guards the constructor, startCapture,
 * destroyCapture and setPreviewRotation, and isRunning records whether the preview was started.
 */
package com.huawei.videoengine.capture;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import com.huawei.videoengine.JNIBridge;
import com.huawei.videoengine.LogFile;
import com.huawei.videoengine.VideoCapture;
import com.huawei.videoengine.VideoCaptureDeviceInfo;
import com.huawei.videoengine.gip.GLCameraProcess;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;

public class VideoCaptureSurfaceTextureImpl extends VideoCaptureBase implements
        VideoCapture {
    private static final String TAG = "hme_engine_java";

    private int config_PIXEL_FORMAT = ImageFormat.NV21;
    private GLCameraProcess cameraProcess;

    /**
     * Fires when the camera delivers a preview image. The work is posted as one task on
     * cameraProcess's queue instead of running in the listener, and inside it the texture is
     * processed first and updateTexImage is called after. The null check guards only the
     * updateTexImage call.
     */
    private SurfaceTexture.OnFrameAvailableListener onFrameAvailableListener = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(final SurfaceTexture surfaceTexture) {
            cameraProcess.runOnQueue(new Runnable() {
                @Override
                public void run() {
                    cameraProcess.processOESTexture(cameraProcess
                            .getTextureID4surfaceTexture());
                    if (surfaceTexture != null) {
                        surfaceTexture.updateTexImage();
                    }
                }
            });
        }
    };

    /**
     * Sends whichever result form cameraProcess produces (byte array, ByteBuffer or texture
     * handle) to the matching JNIBridge call. Each call is tagged with the current nativeContext,
     * which is 0 after destroyCapture.
     */
    private GLCameraProcess.Callback processCallback = new GLCameraProcess.Callback() {
        @Override
        public void onProcessEnd(byte[] frame, int rotation) {
            JNIBridge.provideCameraFrame(frame, rotation, 0, nativeContext);
        }

        @Override
        public void onProcessEnd(Buffer buffer, int rotation) {
            JNIBridge.provideCameraFrameBuffer((ByteBuffer) buffer, rotation,
                    0, nativeContext);
        }

        @Override
        public void onProcessEndWithTexture(long texture, int width,
                int height, int rotation, int format) {
            JNIBridge.provideCameraTexture(texture, width, height, rotation,
                    format, nativeContext);
        }
    };

    /**
     * Stores the handles and creates the processor under captureSysLock; the preview does not
     * start until startCapture.
     */
    public VideoCaptureSurfaceTextureImpl(int deviceID, long nativeContext,
            Camera camera,
            VideoCaptureDeviceInfo.AndroidVideoCaptureDevice in_currentDevice) {
        Log.i(TAG, "CREATE capture");
        captureSysLock.lock();
        try {
            captureID = deviceID;
            this.nativeContext = nativeContext;
            this.camera = camera;
            currentDevice = in_currentDevice;
            cameraProcess = new GLCameraProcess(processCallback,
                    GLCameraProcess.InputFormat.INPUT_FORMAT_OES_TEXTURE);
            cameraProcess
                    .setOutputFormat(GLCameraProcess.OutputFormat.TEXTURE);
        } finally {
            captureSysLock.unlock();
        }
    }

    /**
     * Does nothing and reports success, because the camera comes in through the constructor.
     */
    @Override
    public int initCapture(int deviceID, Context context) {
        return 0;
    }

    /**
     * Returns 0 as soon as the setup task is posted, before the preview has actually started. It
     * returns -1 when no camera was given.
     */
    @Override
    public int startCapture(final int width, final int height, final int fps,
            int textureId) {
        Log.i(TAG, "startCapture: " + width + "x" + height + "@" + fps);

        try {
            captureSysLock.lock();
            cameraProcess.setOutputSize(width, height);
            cameraProcess.startProcess();

            if (camera == null) {
                if (LogFile.isOpenLogcat()) {
                    Log.e(TAG,
                            String.format(Locale.US, "Camera not initialized %d",
                                    captureID));
                }

                return -1;
            }

            cameraProcess.runOnQueue(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "setPreviewTexture");
                    cameraProcess.getSharedSurfaceTexture()
                            .setOnFrameAvailableListener(
                                    onFrameAvailableListener);
                    // The !isRunning guard stops a repeated startCapture from rebinding and
                    // restarting a preview that is already running. A failure in setPreviewTexture
                    // is only printed, and setting the parameters and starting the preview still
                    // follow.
                    if (camera != null && !isRunning) {
                        try {
                            camera.setPreviewTexture(cameraProcess
                                    .getSharedSurfaceTexture());
                        } catch (Exception ioe) {
                            ioe.printStackTrace();
                        }
                        setupCameraParam(width, height, fps);
                        camera.startPreview();
                        Log.i(TAG, "start preview");
                        isRunning = true;
                    }
                }
            });

        } finally {
            captureSysLock.unlock();
        }

        return 0;
    }

    @Override
    public int stopCapture() {
        // Stops processing first, then unbinds the preview texture before stopping the preview. It
        // clears isRunning so that a later startCapture can bind again.
        cameraProcess.stopProcess();

        if (camera != null) {
            try {
                camera.setPreviewTexture(null);
            } catch (Exception ioe) {
                ioe.printStackTrace();
            }

            camera.stopPreview();
            isRunning = false;
        }

        return 0;
    }

    @Override
    public int destroyCapture() {
        captureSysLock.lock();
        try {
            // A running preview is stopped before the camera is released. Clearing nativeContext
            // makes any later callback pass 0 to native code. A second call finds camera null and
            // only logs.
            if (isRunning) {
                stopCapture();
            }
            try {
                if (camera != null) {
                    camera.release();
                    camera = null;
                    nativeContext = 0L;
                } else {
                    if (LogFile.isOpenLogcat()) {
                        Log.d(TAG, "camera already free!");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            captureSysLock.unlock();
        }

        return 0;
    }

    @Override
    public int resetCaptureFormat(int width, int height, int fps) {
        return 0;
    }

    @Override
    public int openFlashLight(boolean open) {
        return controlFlashLight(open);
    }

    @Override
    public int enableBeauty(boolean enable) {
        return 0;
    }

    /**
     * The angle goes only to cameraProcess; the camera's own display orientation is not changed
     * here.
     */
    @Override
    public int setPreviewRotation(int roration) {
        Log.i(TAG, "set rotation: " + roration);

        captureSysLock.lock();
        try {
            cameraProcess.setRotation(roration);
        } finally {
            captureSysLock.unlock();
        }

        return 0;
    }

    /**
     * Applies the requested size and frame rate, with the fixed NV21 preview format, through the
     * base class's setParam. startCapture ignores the result.
     */
    private int setupCameraParam(int width, int height, int fps) {
        return setParam(config_PIXEL_FORMAT, width, height, fps);
    }
}
