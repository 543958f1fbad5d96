/*
 * Holds the state shared by capture code that drives the older android.hardware.Camera API: the
 * open Camera, a running flag, a native context pointer and one static lock. setParam reads the
 * camera's parameters and sets the preview format, preview size, continuous-video focus when
 * supported and a preview fps range chosen from the supported ranges. It then writes them back
 * with a single setParameters call. controlFlashLight switches torch mode while holding the static
 * lock, so flash changes are serialized across every instance of this class. Both methods return 0
 * on success and -1 on the failures they catch.
 */
package com.huawei.videoengine.capture;

import android.hardware.Camera;
import android.os.Build;
import android.util.Log;

import com.huawei.videoengine.LogUtils;
import com.huawei.videoengine.VideoCaptureDeviceInfo;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class VideoCaptureBase {
    private final static String TAG = "hme_engine_java[CamB]";
    /**
     * model string of the device
     */
    final protected static String model = Build.MODEL;

    /**
     * Lock for camera config protection
     */
    final static ReentrantLock captureSysLock = new ReentrantLock();

    /**
     * Indicates whether camera is running
     */
    protected boolean isRunning = false;

    /**
     * Only appears in the log line of controlFlashLight in the code here.
     */
    protected int captureID = 0;

    protected Camera camera = null;

    protected long nativeContext = 0;   // Pointer to the native class
    // interface instance.

    VideoCaptureDeviceInfo.AndroidVideoCaptureDevice currentDevice = null;

    VideoCaptureBase() {
    }

    /**
     * camctype goes straight to setPreviewFormat, and fps is in whole frames per second. The
     * method returns -1 only when getParameters throws. A null camera also ends up there, because
     * NullPointerException is a RuntimeException.
     */
    int setParam(int camctype, int srcWidth, int srcHeight, int fps) {
        android.hardware.Camera.Parameters parameters = null;
        try {
            parameters = camera.getParameters();
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "getCameraParameters: android.hardware.Camera.getParameters: " + e);
            return -1;
        }

        parameters.setPreviewFormat(camctype);
        parameters.setPreviewSize(srcWidth, srcHeight);

        if (parameters.getSupportedFocusModes().contains(
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }

        int minFps = 0, maxFps = 0;
        // Camera fps ranges are in frames per second times 1000, so fps 15 becomes 15000.
        int expectedFps = fps * 1000;
        List<int[]> fpsRanges = parameters.getSupportedPreviewFpsRange();

        //all the frame rate we support.
        if (fpsRanges != null) {

            int index = 0;

            //if the frame rate is Fixed Rate.(minFps==maxFps)
            for (index = 0; index < fpsRanges.size(); index++) {
                int[] range = fpsRanges.get(index);
                if ((range[0] == range[1]) && (range[0] >= expectedFps)) {
                    {
                        minFps = range[0];
                        maxFps = range[1];
                        break;
                    }
                }
            }
            //if no fixed fpsRange >= input fps, we choose a range containing the expectedFps.
            int minDist = 30 * 1000;
            if (index >= fpsRanges.size()) {
                for (int i = 0; i < fpsRanges.size(); i++) {
                    int[] range = fpsRanges.get(i);
                    if (expectedFps < range[0] || expectedFps > range[1]) {
                        continue;
                    }
                    if ((range[1] - expectedFps) < minDist) {
                        minDist = range[1] - expectedFps;
                        minFps = range[0];
                        maxFps = range[1];
                    }
                }

            }

            // If neither pass matched, minFps and maxFps are still 0 and the range 0..0 is what
            // gets applied.
            LogUtils.i(TAG, "setCaptureFps minFps:" + minFps + " maxFps:" + maxFps);
            parameters.setPreviewFpsRange(minFps, maxFps);
        } else {
            // Without a supported-range list, a fixed 30 fps is requested instead.
            parameters.setPreviewFrameRate(30);
        }

        // Above FROYO the applied range is read back for logging. For the two listed models it is
        // then replaced with 5–20 fps, whatever was chosen above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            int[] range = new int[2];
            parameters.getPreviewFpsRange(range);
            LogUtils.d(TAG, "minFps:" + range[0] + " maxFps:" + range[1] + " model:" + model);
            if (model.equals("XT910") || model.equals("XT928")) {
                parameters.setPreviewFpsRange(5000, 20000);//5000 = 5fps,20000->20fps
            }
        }
        // Exceptions from setParameters are not caught here and propagate to the caller.
        camera.setParameters(parameters);
        return 0;
    }

    /**
     * Returns -1 when no camera is set or when reading or writing the parameters throws.
     */
    int controlFlashLight(boolean open) {
        LogUtils.d(TAG, "OpenFlashLight:" + open);
        // The lock is taken before the null check, and the finally block releases it on every
        // path, including both -1 returns.
        captureSysLock.lock();

        try {
            if (null == camera) {
                LogUtils.e(TAG, "Camera not initialized!!!captureID: " + captureID);
                return -1;
            }
            Camera.Parameters mStrobeParam = camera.getParameters();
            if (true == open) {
                mStrobeParam.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                LogUtils.i(TAG, "open device FlashLight!");
            } else {
                mStrobeParam.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                LogUtils.i(TAG, "close device FlashLight!");

            }
            camera.setParameters(mStrobeParam);
        } catch (Exception e) {
            LogUtils.e(TAG, "Failed to OpenFlashLight");
            android.util.Log.e(TAG, "Message" + e.getMessage());
            return -1;
        } finally {
            captureSysLock.unlock();
        }
        return 0;
    }
}
