/*
 * Owns one camera and one video recorder behind a single shared instance, so every caller sees the
 * same open Camera, chosen lens and MediaRecorder. doStartPreview opens the camera lazily. Focus,
 * zoom, flash, picture and record calls return without effect until the camera is open, and
 * doDestroyCamera closes it but keeps the chosen lens. startRecord unlocks the camera, hands it to
 * a new recorder and stores the output path in videoFile; stopRecord later reads that path, and
 * releaseRecorder frees the recorder and locks the camera back. Open and record failures reach an
 * ErrorCallback when one is set.
 */
package com.huawei.hwmcommonui.media.takecamera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.huawei.hwmlogger.HCLog;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * The device camera: preview, focus, zoom, flash, pictures and video recording.
 */
@SuppressWarnings("deprecation")
public class CameraInterface {
    private static final String TAG = CameraInterface.class.getSimpleName();

    /**
     * Single instance shared by every caller; the constructor is private, so no second one can
     * exist.
     */
    private static final CameraInterface INSTANCE = new CameraInterface();

    private Camera camera;

    /**
     * Lens to open; it survives doDestroyCamera, so a reopened camera keeps the lens picked by
     * switchCamera.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;

    private MediaRecorder mediaRecorder;

    private String saveVideoPath;

    /**
     * Path of the file the current recording writes; startRecord sets it and stopRecord reads it
     * to delete the file or take its frame.
     */
    private String videoFile;

    /**
     * Video bit rate in bits per second, passed to setVideoEncodingBitRate; 1600000 is used until
     * setMediaQuality changes it.
     */
    private int mediaQuality = 1600000;

    private ErrorCallback errorCallback;

    private CameraInterface() {
    }

    public static CameraInterface getInstance() {
        return INSTANCE;
    }

    public void setSaveVideoPath(String saveVideoPath) {
        this.saveVideoPath = saveVideoPath;
    }

    public void setMediaQuality(int mediaQuality) {
        this.mediaQuality = mediaQuality;
    }

    public void setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    /**
     * Reuses an already open camera. Otherwise it opens cameraId; a RuntimeException from
     * Camera.open is logged and sent to errorCallback, and the method returns false.
     */
    private boolean openCamera() {
        if (camera != null) {
            return true;
        }
        try {
            camera = Camera.open(cameraId);
            return camera != null;
        } catch (RuntimeException e) {
            HCLog.e(TAG, "open camera failed: " + e);
            if (errorCallback != null) {
                errorCallback.onError();
            }
            return false;
        }
    }

    /**
     * The display rotation is fixed at 90 degrees, and the surface must be attached before
     * startPreview. A surface or preview failure is only logged and leaves the camera open.
     */
    public void doStartPreview(SurfaceHolder holder, float screenProp) {
        if (holder == null || !openCamera()) {
            return;
        }
        try {
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            HCLog.e(TAG, "start preview failed: " + e);
        }
    }

    public void doStopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /**
     * Stop and release come before the field is nulled; a null camera is what lets openCamera open
     * a new one.
     */
    public void doDestroyCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Flips between the back and front ids, then closes the current camera and restarts the
     * preview, which opens the new lens.
     */
    public void switchCamera(SurfaceHolder holder, float screenProp) {
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        doDestroyCamera();
        doStartPreview(holder, screenProp);
    }

    /**
     * Does nothing without an open camera; a parameter or focus failure is only logged.
     */
    public void handleFocus(Context context, float x, float y, FocusCallback callback) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            if (params.getMaxNumFocusAreas() > 0) {
                int width = context.getResources().getDisplayMetrics().widthPixels;
                int height = context.getResources().getDisplayMetrics().heightPixels;
                // Maps the tap from screen pixels to the camera's -1000..1000 area space. With a
                // 1080-pixel width, x = 540 gives 0 and x = 0 gives -1000, which is clamped to
                // -900, so the 200-wide box (-1000..-800 here) stays inside that range.
                int focusX = Math.max(-900, Math.min(900, (int) (x / width * 2000 - 1000)));
                int focusY = Math.max(-900, Math.min(900, (int) (y / height * 2000 - 1000)));
                List<Camera.Area> areas = Collections.singletonList(
                        new Camera.Area(new Rect(focusX - 100, focusY - 100, focusX + 100, focusY + 100), 800));
                params.setFocusAreas(areas);
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                camera.setParameters(params);
            }
            // autoFocus runs even when the device supports no focus areas, and the callback fires
            // whether or not focus succeeded.
            camera.autoFocus((success, cam) -> {
                if (callback != null) {
                    callback.focusSuccess();
                }
            });
        } catch (RuntimeException e) {
            HCLog.e(TAG, "focus failed: " + e);
        }
    }

    public void setZoom(float zoom, int type) {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        if (params.isZoomSupported()) {
            // Turns the gesture amount into zoom steps at 50 per step, truncated toward zero: zoom
            // 120 adds 2 and -30 adds 0. The sum is clamped to 0..getMaxZoom().
            params.setZoom(Math.max(0, Math.min(params.getMaxZoom(), params.getZoom() + (int) (zoom / 50))));
            camera.setParameters(params);
        }
    }

    public void setFlashMode(String flashMode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        List<String> modes = params.getSupportedFlashModes();
        // A mode the device does not list is ignored, as is any mode when the device lists none
        // (null), so only listed values reach setParameters.
        if (modes != null && modes.contains(flashMode)) {
            params.setFlashMode(flashMode);
            camera.setParameters(params);
        }
    }

    public void takePicture(TakePictureCallback callback) {
        if (camera == null) {
            return;
        }
        // The JPEG callback rotates the decoded image 90 degrees for the back lens and 270 for the
        // front lens. The front image is also mirrored horizontally after the rotation, and
        // captureResult always gets true as isVertical.
        camera.takePicture(null, null, (data, cam) -> {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            Matrix matrix = new Matrix();
            matrix.setRotate(cameraId == Camera.CameraInfo.CAMERA_FACING_BACK ? 90 : 270);
            if (cameraId != Camera.CameraInfo.CAMERA_FACING_BACK) {
                matrix.postScale(-1, 1);
            }
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (callback != null) {
                callback.captureResult(bitmap, true);
            }
        });
    }

    public void startRecord(Surface surface, float screenProp, ErrorCallback callback) {
        // Returns at once when no camera is open or a recording is already running, so at most one
        // recorder exists.
        if (camera == null || mediaRecorder != null) {
            return;
        }
        // The camera must be unlocked before MediaRecorder.setCamera can use it; releaseRecorder
        // locks it again.
        camera.unlock();
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setCamera(camera);
        // MediaRecorder needs this order: sources, then output format, then encoders and bit rate,
        // and the output file before prepare.
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setVideoEncodingBitRate(mediaQuality);
        // Same 90/270 split as takePicture, stored in the file as an orientation hint rather than
        // by rotating frames.
        mediaRecorder.setOrientationHint(cameraId == Camera.CameraInfo.CAMERA_FACING_BACK ? 90 : 270);
        mediaRecorder.setPreviewDisplay(surface);
        // Names the file after the current time in milliseconds, as
        // saveVideoPath/video_<millis>.mp4.
        videoFile = saveVideoPath + File.separator + "video_" + System.currentTimeMillis() + ".mp4";
        mediaRecorder.setOutputFile(videoFile);
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            HCLog.e(TAG, "start record failed: " + e);
            // The recorder is freed and the camera relocked first, so a later startRecord can try
            // again. Any prepare or start failure is then reported as AudioPermissionError, with
            // the passed callback taking precedence over the shared one.
            releaseRecorder();
            ErrorCallback error = callback != null ? callback : errorCallback;
            if (error != null) {
                error.AudioPermissionError();
            }
        }
    }

    /**
     * Ends the recording; a short one is deleted, a long one is reported with its first frame.
     */
    public void stopRecord(boolean isShort, StopRecordCallback callback) {
        // With no running recorder the callback is not called at all.
        if (mediaRecorder == null) {
            return;
        }
        try {
            // stop throws when the recorder got no usable data, for example when it is stopped
            // right after starting; such a recording is treated as short.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            isShort = true;
        }
        // The recorder is released before the file is touched, so it has let go of the file and
        // the camera is locked again.
        releaseRecorder();
        if (isShort) {
            // callback must be non-null here; after the file is deleted it receives two nulls.
            new File(videoFile).delete();
            callback.recordResult(null, null);
            return;
        }
        Bitmap firstFrame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Reads the frame that MediaMetadataRetriever picks when no time is given. On failure
            // the video is still reported, with a null frame.
            retriever.setDataSource(videoFile);
            firstFrame = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            HCLog.e(TAG, "first frame failed: " + e);
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException e) {
                HCLog.e(TAG, "release retriever failed: " + e);
            }
        }
        callback.recordResult(videoFile, firstFrame);
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            // reset returns the recorder to idle before release. lock takes back the camera that
            // startRecord unlocked, and a lock failure is only logged.
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException e) {
                HCLog.e(TAG, "lock camera failed: " + e);
            }
        }
    }

    public interface FocusCallback {
        void focusSuccess();
    }

    public interface TakePictureCallback {
        void captureResult(Bitmap bitmap, boolean isVertical);
    }

    public interface StopRecordCallback {
        void recordResult(String url, Bitmap firstFrame);
    }

    public interface ErrorCallback {
        void onError();

        void AudioPermissionError();
    }
}
