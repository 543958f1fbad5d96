/*
 * Captures frames through the camera2 API and hands the three planes of each YUV_420_888 image to
 * native code through JNIBridge. initCapture starts a background HandlerThread, picks the camera
 * id by index, opens it and waits up to 2 s for onOpened. startCapture posts the capture size and
 * then a session-init message to that thread. The thread builds an ImageReader and a capture
 * session whose repeating TEMPLATE_RECORD request targets the reader's surface. Progress goes to
 * native code as msgSendCamera2 code 1 (device opened) and code 2 (session opened); stopCapture
 * ends the session and destroyCapture stops the thread and closes everything.
 */
package com.huawei.videoengine.capture;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.huawei.videoengine.JNIBridge;
import com.huawei.videoengine.LogUtils;
import com.huawei.videoengine.ViERenderer;
import com.huawei.videoengine.VideoCapture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class VideoCaptureCamera2Impl implements VideoCapture {
    private final static String TAG = "hme_engine_java[cam2]";
    private final static String PREFIXSTEP = "#step#";

    /**
     * Null until startBackgroundThread succeeds and again after stopBackgroundThread joins. Camera
     * callbacks, session callbacks, frame delivery and the two internal messages all run on its
     * thread.
     */
    private Handler mBackgroundHandler;
    /**
     * Started in onConfigured and quit in stopCapture. No handler is built on it, and the
     * repeating request runs on mBackgroundHandler instead.
     */
    private HandlerThread mCapturePreviewThread;
    private CameraManager manager;
    private HandlerThread mBackgroundThread;
    private CameraDevice mCameraDevice;
    private ImageReader mImageReader = null;
    private String mCameraId;
    private CaptureRequest.Builder mPreviewBuilder;
    private SurfaceHolder mlocalPreview = null;
    /**
     * Has an empty body. It exists only because setRepeatingRequest takes a callback.
     */
    private CameraCaptureSession.CaptureCallback mCaptureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        }

    };

    public TotalCaptureResult result;
    /**
     * Starts with one permit; initCapture takes it before opening and onOpened, or an error or
     * disconnect before the open, gives it back, so the second acquire waits for the open.
     */
    private Semaphore semCameraOpened = new Semaphore(1);
    //camera opened state callback
    private CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice cameraDevice) {
            LogUtils.i(TAG, PREFIXSTEP + "CameraDevice onOpen");
            mCameraDevice = cameraDevice;
            // 1: device opened
            JNIBridge.msgSendCamera2(1, mNativeClassInstance);
            semCameraOpened.release();
        }

        @Override
        public void onDisconnected(CameraDevice cameraDevice) {
            LogUtils.i(TAG, PREFIXSTEP + " CameraDevice onDisconnected");
            // If the device was never stored, the open did not complete, so this returns the
            // permit initCapture is holding. After a successful open, onOpened has already
            // released it, and a second release would leave an extra permit that lets the next
            // initCapture skip its wait.
            if (mCameraDevice != cameraDevice) {
                semCameraOpened.release();
            }
            cameraDevice.close();
            mCameraDevice = null;
        }

        @Override
        public void onError(CameraDevice cameraDevice, int i) {
            LogUtils.e(TAG, PREFIXSTEP + "cameraDevice onError:" + i);
            // Same permit rule as onDisconnected. The error code is only logged.
            if (mCameraDevice != cameraDevice) {
                semCameraOpened.release();
            }
            cameraDevice.close();
            mCameraDevice = null;
        }
    };

    private CameraCaptureSession mCaptureSession = null;  // store the session when session created
    private long mNativeClassInstance;
    /**
     * startCapture sends MSG_CAPTURE_SIZE before MSG_INIT_IMAGEREADER on the same looper, so mCapW
     * and mCapH are already set when prepareImageReader reads them.
     */
    private static final int MSG_CAPTURE_SIZE = 1; //store the capture width and height
    private static final int MSG_INIT_IMAGEREADER = 4; //create image reader and capture session
    private int mCapW = 0;
    private int mCapH = 0;

    /**
     * Runs on the background thread. acquireLatestImage drops older queued images, so only the
     * newest frame is delivered, and a null result means none was ready. The buffer, pixel stride
     * and row stride of planes 0, 1 and 2 (Y, U, V) go to native code in one call. image.close()
     * follows, after which those buffers are no longer valid.
     */
    ImageReader.OnImageAvailableListener mImageAvailable = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader imageReader) {
            Image image = imageReader.acquireLatestImage();
            if (image == null) return;
            Image.Plane[] planes = image.getPlanes();
            JNIBridge.provideCamera2Frame(image.getWidth(), image.getHeight(),
                    planes[0].getBuffer(),
                    planes[0].getPixelStride(),
                    planes[0].getRowStride(),
                    planes[1].getBuffer(),
                    planes[1].getPixelStride(),
                    planes[1].getRowStride(),
                    planes[2].getBuffer(),
                    planes[2].getPixelStride(),
                    planes[2].getRowStride(),
                    mNativeClassInstance);

            image.close();
        }
    };

    /**
     * The native pointer stored here is passed back in every JNIBridge call.
     */
    public VideoCaptureCamera2Impl(long nativeclass) {
        Log.i(TAG, "enter VideoCapture2Android!");
        init();
        mNativeClassInstance = nativeclass;
    }

    private void init() {
    }

    /**
     * getLooper blocks until the thread's looper exists and returns null only if the thread has
     * died. In that case the thread is stopped and mBackgroundHandler stays null.
     */
    private void startBackgroundThread() {
        LogUtils.i(TAG, PREFIXSTEP + "startBackgroundThread");
        mBackgroundThread = new HandlerThread("CameraBackground");
        mBackgroundThread.start();
        Looper looper = mBackgroundThread.getLooper();
        if (looper == null) {
            stopBackgroundThread();
            LogUtils.e(TAG, "startBackgroundThread getLooper err!");
            return;
        }
        mBackgroundHandler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                // Message codes other than these two are ignored.
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_INIT_IMAGEREADER:
                        backInitCaptureSession();
                        break;

                    case MSG_CAPTURE_SIZE:
                        mCapW = msg.arg1;
                        mCapH = msg.arg2;
                        break;
                }
            }
        };
    }

    /**
     * quitSafely lets messages that are already due run before the looper exits, and join waits
     * for that to finish. If join is interrupted, both fields keep their old values.
     */
    private void stopBackgroundThread() {
        LogUtils.i(TAG, PREFIXSTEP + "stopBackgroundThread");
        if (mBackgroundThread == null) {
            return;
        }
        mBackgroundThread.quitSafely();
        try {
            mBackgroundThread.join();
            mBackgroundThread = null;
            mBackgroundHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the background thread. If a session already exists, it only re-sends code 2, so
     * native code still sees "session opened" on a repeated startCapture. It needs mCameraDevice
     * from onOpened and mImageReader from prepareImageReader.
     */
    private void createCaptureSession() {
        if (mCaptureSession != null) {
            // 2: session opened
            JNIBridge.msgSendCamera2(2, mNativeClassInstance);
            LogUtils.i(TAG, "capture session exist, no need create ");
            return;
        }

        LogUtils.i(TAG, PREFIXSTEP + "capture session create");
        if (mCameraDevice == null) {
            LogUtils.e(TAG, "cameraDevice is null, can not create capture session");
            return;
        }
        try {
            // The request's only target is the reader's surface. The local renderer is not a
            // target.
            mPreviewBuilder = mCameraDevice
                    .createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            List<Surface> surfaces = new ArrayList<>();
            Surface imageSurface = mImageReader.getSurface();
            surfaces.add(imageSurface);
            mPreviewBuilder.addTarget(imageSurface);

            mCameraDevice.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession cameraCaptureSession) {
                    LogUtils.i(TAG, PREFIXSTEP + "capture session onConfigured");
                    // The session is stored before code 2 is sent. The repeating request's
                    // callbacks are then delivered on mBackgroundHandler.
                    mCaptureSession = cameraCaptureSession;
                    // 2: session opened
                    JNIBridge.msgSendCamera2(2, mNativeClassInstance);
                    try {
                        setUpCaptureRequestBuilder(mPreviewBuilder);
                        mCapturePreviewThread = new HandlerThread("CameraPreview");
                        mCapturePreviewThread.start();
                        mCaptureSession.setRepeatingRequest(mPreviewBuilder.build(),
                                mCaptureCallback, mBackgroundHandler);
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "camera access exception!");

                    }
                    LogUtils.i(TAG, "setRepeatingRequest success!");
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
                    // Only logs. mCaptureSession stays null, so native code never receives code 2.
                    Log.e(TAG, PREFIXSTEP + "capture session onConfigureFailed");
                }

                @Override
                public void onReady(CameraCaptureSession session) {
                    super.onReady(session);
                }

            }, mBackgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Changes only CONTROL_MODE to auto and keeps the other TEMPLATE_RECORD defaults.
     */
    private void setUpCaptureRequestBuilder(CaptureRequest.Builder builder) {
        builder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
    }

    @Override
    public int initCapture(int index, Context context) {
        Log.i(TAG, PREFIXSTEP + " allocateCamera");
        manager = (CameraManager) (context.getSystemService(Context.CAMERA_SERVICE));
        if (manager == null) {
            LogUtils.e(TAG, "get camera manager failed");
            return -1;
        }
        startBackgroundThread();
        try {
            if (index >= manager.getCameraIdList().length || manager.getCameraIdList().length == 0) {
                LogUtils.e(TAG, "the cameraId:" + index +
                        " is beyond the cameraList length");
                return -1;
            }
            mCameraId = manager.getCameraIdList()[index];
            LogUtils.i(TAG, "use camera: " + mCameraId);

            try {
                // Takes the single permit, so the tryAcquire below blocks until a state callback
                // releases one.
                semCameraOpened.acquire();
            } catch (InterruptedException e) {
                Log.e(TAG, "interrupted!");
            }
            manager.openCamera(mCameraId, mStateCallback, mBackgroundHandler);
            try {
                // Waits up to 2000 ms. On success the permit is given back, restoring one permit
                // for the next initCapture. On timeout the permit stays out until a later callback
                // releases it.
                if (semCameraOpened.tryAcquire(2000, TimeUnit.MILLISECONDS)) {
                    semCameraOpened.release();
                }
            } catch (InterruptedException e) {
                Log.e(TAG, "interrupted!");
            }
        } catch (CameraAccessException e) {
            // In case camera device has been disconnected
            LogUtils.e(TAG, "CameraAccessException, maybe cameraDevice has been disconnected");
            e.printStackTrace();

        } catch (NullPointerException exception) {
            LogUtils.e(TAG, "NULL PointerEx");
            exception.printStackTrace();
        } catch (IllegalArgumentException exception) {
            LogUtils.e(TAG, "Illegal argument exception");
            exception.printStackTrace();
        }

        return 0;
    }

    /**
     * Creates a YUV_420_888 reader at the requested size that holds up to 30 images, with its
     * listener on the background handler. The stream map is only checked for presence, and the
     * size is not checked against it. An existing reader is kept as is, so the size only changes
     * after stopCapture has cleared mImageReader.
     */
    private void prepareImageReader(int width, int height) throws Exception {
        CameraCharacteristics characteristics = manager.getCameraCharacteristics(mCameraId);
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map == null) {
            LogUtils.e(TAG, "No StreamConfigurationMap available");
            return;
        }
        if (mImageReader != null) {
            LogUtils.e(TAG, "mImageReader already created");
            return;
        }
        mImageReader = ImageReader.newInstance(width, height, ImageFormat.YUV_420_888, 30);
        if (mImageReader != null) {
            mImageReader.setOnImageAvailableListener(mImageAvailable, mBackgroundHandler);
        } else {
            LogUtils.e(TAG, "ImageReader create failed");
        }
        // Fetched and null-checked for logging only.
        mlocalPreview = ViERenderer.getLocalRenderer();

        if (null == mlocalPreview) Log.e(TAG, "LocalRenderer preview NULL");

        LogUtils.i(TAG, "prepareImageReader " + "w " + width + "h " + height);
    }

    /**
     * Runs on the background thread. An exception from prepareImageReader is printed, and session
     * creation is still attempted.
     */
    private int backInitCaptureSession() {
        try {
            prepareImageReader(mCapW, mCapH);
        } catch (Exception e) {
            e.printStackTrace();
        }
        createCaptureSession();
        return 0;
    }

    @Override
    public int startCapture(int width, int height, int maxfps, int magicfid) {
        LogUtils.i(TAG, PREFIXSTEP + "startCapture " + width + "x" + height);

        if (mBackgroundHandler == null) {
            Log.e(TAG, "backThreadHandler is null");
            return -1;
        }
        Message msg_size = mBackgroundHandler.obtainMessage(MSG_CAPTURE_SIZE, width, height);
        mBackgroundHandler.sendMessage(msg_size);

        Message msg_frame = mBackgroundHandler.obtainMessage(MSG_INIT_IMAGEREADER);
        mBackgroundHandler.sendMessage(msg_frame);
        return 0;
    }


    @Override
    public int stopCapture() {
        LogUtils.i(TAG, PREFIXSTEP + " stop capture");
        if (null == mCaptureSession) {
            LogUtils.i(TAG, "capture session is null");
            return 0;
        }
        try {
            // Repeating requests are stopped before the session closes. If either call throws, the
            // steps after it are skipped, so the session field and the reader stay set.
            mCaptureSession.stopRepeating();
            mCaptureSession.close();
            mCaptureSession = null;
            LogUtils.i(TAG, PREFIXSTEP + "after stopRepeating");
            mCapturePreviewThread.quit();
            LogUtils.i(TAG, PREFIXSTEP + "after previewThread quit");

            if (mImageReader != null) {
                // Closed on the background thread, after any frame listener running there, so
                // native code never reads a released plane buffer.
                final ImageReader reader = mImageReader;
                mBackgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        reader.close();
                    }
                });
                // Cleared right away so the next start builds a fresh reader, while the old one is
                // still waiting for its posted close.
                mImageReader = null;
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
            LogUtils.i(TAG, PREFIXSTEP + "stopcapture exception");
        } catch (IllegalStateException e) {
            e.printStackTrace();
            LogUtils.i(TAG, PREFIXSTEP + "stopcapture exception 2");
        }
        LogUtils.i(TAG, PREFIXSTEP + "after stop capture");
        return 0;
    }

    @Override
    public int destroyCapture() {
        Log.i(TAG, PREFIXSTEP + "destroy");
        stopBackgroundThread();
        try {
            if (mCaptureSession != null) {
                mCaptureSession.close();
                mCaptureSession = null;
            }
        } catch (java.lang.IllegalStateException e) {
            Log.i(TAG, PREFIXSTEP + "captureSession close failed");
        }
        try {
            if (mCameraDevice != null) {
                mCameraDevice.close();
                mCameraDevice = null;
            }
        } catch (java.lang.IllegalStateException e) {
            Log.i(TAG, PREFIXSTEP + "mCameraDevice close failed");
        }
        try {
            if (mImageReader != null) {
                mImageReader.close();
                mImageReader = null;
            }
        } catch (java.lang.IllegalStateException e) {
            Log.i(TAG, PREFIXSTEP + "release mImageReader");
        }

        return 0;
    }

    @Override
    public int openFlashLight(boolean open) {
        return 0;
    }

    @Override
    public int enableBeauty(boolean open) {
        //don't support, return 0
        return 0;
    }

    @Override
    public int resetCaptureFormat(int width, int height, int fps) {
        return 0;
    }

    @Override
    public int setPreviewRotation(int rotation) {
        Log.i(TAG, PREFIXSTEP + " rotate preview: r" + rotation);
        return 0;
    }

}
