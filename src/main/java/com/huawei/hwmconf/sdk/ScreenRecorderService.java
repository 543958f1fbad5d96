/*
 * Runs screen sharing as an Android service. It takes the screen through MediaProjection and sends
 * each captured frame to the data-conference ConfInstance. startProjectionLockedService sends the
 * start action, and onStartCommand then posts the foreground notification and obtains the
 * projection. It also starts a looper thread that builds the ImageReaders and the VirtualDisplay,
 * so the frame and display callbacks run on that thread. Each frame either triggers a rebuild of
 * the display after a rotation or goes through processImage. mImageLock makes
 * releaseProjectionLocked wait until any frame in progress has finished.
 */
package com.huawei.hwmconf.sdk;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.hwmconf.sdk.model.dataconf.DataConfManager;
import com.huawei.hwmconf.sdk.model.share.ScreenShareManager;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.foregroundservice.HWNotificationManager;
import com.huawei.hwmfoundation.foregroundservice.entity.Message;
import com.huawei.hwmfoundation.utils.BitmapUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmfoundation.utils.route.RouterMap;
import com.huawei.hwmlogger.HCLog;
import com.huawei.meeting.ConfInstance;

import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ScreenRecorderService extends Service {
    /**
     * Registered in startProjectionLocked; when this broadcast arrives,
     * LongPressBackBroadcastReceiver stops the screen share through the SDK API.
     */
    public static final String BROADCAST_LONGPRESS_BACK_KEY = "android.intent.action.LONGPRESS_BACK_KEY"; // 长按back 广播

    private static final String TAG = ScreenRecorderService.class.getSimpleName();

    /**
     * onStartCommand compares the intent action with these two values to choose between starting
     * and releasing the projection.
     */
    private static final String ACTION_START_PROJECT_LOCKED = "com.huawei.hwmconf.sdk.share.ACTION_START_PROJECT_LOCKED";
    /**
     * stopService does not go through onStartCommand, so a stop sent by
     * releaseProjectionLockedService is handled in onDestroy, which also calls
     * releaseProjectionLocked.
     */
    private static final String ACTION_STOP_PROJECT_LOCKED = "com.huawei.hwmconf.sdk.share.ACTION_STOP_PROJECT_LOCKED";
    /**
     * Passed as the broadcastPermission of registerReceiver, so the long-press receiver only gets
     * broadcasts from senders that hold this permission.
     */
    private static final String BROADCAST_PERMISSION_DISC = "com.huawei.permission.BACK_TO_WELINK";

    private MediaProjectionManager mProjectionManager;
    private MediaProjection mMediaProjection;
    private VirtualDisplay mVirtualDisplay;
    private ImageReader mImageReader;
    private ImageReader mImageReaderRotated;
    private VirtualDisplayCallback mVirtualDisplayCallback;
    private ImageAvailableListener mImageAvailableListener;
    /**
     * Each onImageAvailable call holds the read lock and releaseProjectionLocked holds the write
     * lock, so teardown waits for a frame in progress and no frame is handled while resources are
     * being closed.
     */
    private final ReadWriteLock mImageLock = new ReentrantReadWriteLock();
    /**
     * Set by reCreateVirtualDisplay just before it releases the display;
     * VirtualDisplayCallback.onStopped sees it, clears it and builds a new display, so a plain
     * release does not cause a rebuild.
     */
    private boolean mReloadingVirtualDisplay = false;
    /**
     * Handler of the screenshare thread's looper; the ImageReader listeners and the VirtualDisplay
     * callback are bound to it, and releaseProjectionLocked quits its looper.
     */
    private Handler mHandler;
    private BroadcastReceiver mScreenBroadcastReceiver;
    private BroadcastReceiver mLongPressBackBroadcastReceiver;

    /**
     * Time of the last frame that passed the frame-rate check; 0 until the first frame, and reset
     * to 0 on release.
     */
    private long mLastTimeInMilis = 0;
    private ScreenShareManager screenShareManager;

    public ScreenRecorderService() {}

    @Override
    public void onCreate() {
        super.onCreate();
        HCLog.i(TAG, "onCreate");
        screenShareManager = ScreenShareManager.getInstance();
    }

    @Override
    public void onDestroy() {
        // The service leaves the foreground and removes its notification before the capture
        // resources are released.
        stopForeground(true);
        releaseProjectionLocked();
        super.onDestroy();
        HCLog.i(TAG, "onDestroy");
    }

    /**
     * start projection service
     */
    public static void startProjectionLockedService() {
        // The current Activity serves as the Context for the intent; if there is none, nothing is
        // started.
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, ScreenRecorderService.class);
            intent.setAction(ACTION_START_PROJECT_LOCKED);
            // From Android O on, a background start must use startForegroundService, and the
            // service must then call startForeground, which createNotification does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.startForegroundService(intent);
            } else {
                activity.startService(intent);
            }
        }
    }

    /**
     * stop projection service
     */
    public static void releaseProjectionLockedService() {
        // Uses the same Activity lookup as the start method, so with no current Activity the
        // service is not stopped here.
        Activity activity = HCActivityManager.getInstance().getCurActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, ScreenRecorderService.class);
            intent.setAction(ACTION_STOP_PROJECT_LOCKED);
            activity.stopService(intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        // The notification comes before the projection, so the service is already in the
        // foreground when capture begins.
        if (ACTION_START_PROJECT_LOCKED.equals(action)) {
            createNotification();
            startProjectionLocked();
        } else if (ACTION_STOP_PROJECT_LOCKED.equals(action)) {
            releaseProjectionLocked();
        }
        // START_NOT_STICKY: if the process is killed, the system does not restart the service, and
        // no capture resumes without a new start.
        return START_NOT_STICKY;
    }

    private void startProjectionLocked() {
        HCLog.i(TAG, " enter startProjectionLocked");
        mImageAvailableListener = new ImageAvailableListener();
        mVirtualDisplayCallback = new VirtualDisplayCallback();
        mProjectionManager = (MediaProjectionManager) Utils.getApp().getSystemService(MEDIA_PROJECTION_SERVICE);
        if (mProjectionManager != null) {
            // mScreenInfoData is the result intent of the screen-capture consent; it is paired
            // with RESULT_OK to rebuild the projection grant.
            mMediaProjection = mProjectionManager.getMediaProjection(Activity.RESULT_OK,
                    screenShareManager.mScreenInfoData);
            // The thread prepares its own Looper and creates the display there, so frame delivery
            // and display callbacks stay off the main thread.
            ScreenShareThread screenShareThread = new ScreenShareThread();
            screenShareThread.setName("screenshare");
            screenShareThread.start();

            mLongPressBackBroadcastReceiver = new LongPressBackBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BROADCAST_LONGPRESS_BACK_KEY);
            Utils.getApp().registerReceiver(mLongPressBackBroadcastReceiver, intentFilter, BROADCAST_PERMISSION_DISC,
                    null);
        }
    }

    class ScreenShareThread extends Thread {
        ScreenShareThread() {
            HCLog.i(TAG, "screen share thread init");
        }

        @Override
        public void run() {
            // prepare must run before the Handler is built on this thread; loop then blocks until
            // releaseProjectionLocked quits this looper.
            Looper.prepare();
            mHandler = new Handler(Looper.myLooper());
            // Runs after mHandler is assigned, because createImageReader and createVirtualDisplay
            // hand mHandler to the listeners they register.
            createVirtualDisplay();
            Looper.loop();
        }
    }

    private class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
        private ImageAvailableListener() {
            HCLog.i(TAG, "image availablelister init");
        }

        @Override
        public void onImageAvailable(ImageReader reader) {
            mImageLock.readLock().lock();
            try {
                // Frames that arrive while sharing is off are dropped without being acquired.
                if (reader == null || !screenShareManager.mIsScreenSharing) {
                    HCLog.e(TAG, "onImageAvailable: imageReader is null or mIsScreenSharing is false ");
                    return;
                }
                // acquireLatestImage returns null when no new image is ready; each acquired image
                // must be closed before the next one can be acquired, because the readers hold
                // only one image.
                Image image = reader.acquireLatestImage();
                if (image == null) {
                    return;
                }
                // If screenShareManager reports that the reader's size no longer fits the screen,
                // this frame is dropped and the display is released; onStopped then rebuilds it at
                // the new size.
                if (screenShareManager.screenRotated(reader.getWidth(), reader.getHeight())) {
                    reCreateVirtualDisplay();
                    image.close();
                } else {
                    processImage(image);
                }
            } catch (RuntimeException e) {
                HCLog.e(TAG, " onImageAvailable error " +  e.toString());
            } finally {
                mImageLock.readLock().unlock();
            }
        }
    }

    private class VirtualDisplayCallback extends VirtualDisplay.Callback {
        private VirtualDisplayCallback() {
            HCLog.i(TAG, "virtualDisplay init");
        }

        @Override
        public void onStopped() {
            HCLog.i(TAG, " onStopped: " + mReloadingVirtualDisplay);
            // onStopped also fires when the display is released during teardown; only a release
            // started by reCreateVirtualDisplay (flag true) builds a new display.
            if (mReloadingVirtualDisplay) {
                mReloadingVirtualDisplay = false;
                createVirtualDisplay();
            }
        }

        @Override
        public void onPaused() {}

        @Override
        public void onResumed() {}
    }

    /**
     * release project.
     */
    private void releaseProjectionLocked() {
        HCLog.i(TAG, " enter releaseProjectionLocked ");
        // Waits for any onImageAvailable call in progress to finish before closing the objects
        // that call uses.
        mImageLock.writeLock().lock();
        try {
            // The display that renders into the reader surfaces is released before the projection
            // is stopped and before the readers are closed.
            if (mVirtualDisplay != null) {
                mVirtualDisplay.release();
                mVirtualDisplay = null;
            }

            if (mMediaProjection != null) {
                mMediaProjection.stop();
                mMediaProjection = null;
            }

            if (mHandler != null) {
                // quitSafely lets messages already due finish, then ends Looper.loop so the
                // screenshare thread exits.
                mHandler.getLooper().quitSafely();
                mHandler = null;
            }
            if (mScreenBroadcastReceiver != null) {
                Utils.getApp().unregisterReceiver(mScreenBroadcastReceiver);
                mScreenBroadcastReceiver = null;
            }
            if (mLongPressBackBroadcastReceiver != null) {
                Utils.getApp().unregisterReceiver(mLongPressBackBroadcastReceiver);
                mLongPressBackBroadcastReceiver = null;
            }
            if (mImageReader != null) {
                mImageReader.close();
                mImageReader = null;
            }
            if (mImageReaderRotated != null) {
                mImageReaderRotated.close();
                mImageReaderRotated = null;
            }
            // These are reset so that the next start begins with no previous time stamp and no
            // annotation state.
            mProjectionManager = null;
            mLastTimeInMilis = 0;
            screenShareManager.mIsScreenAnnotating = false;
        } finally {
            mImageLock.writeLock().unlock();
        }
    }

    private void createVirtualDisplay() {
        if (mMediaProjection == null) {
            HCLog.e(TAG, " mMediaProjection is null ");
            return;
        }
        // Ensures one reader of the current size and one with the width and height swapped before
        // a surface is chosen.
        createImageReader();
        try {
            // Example: the readers are 1080x2340 and 2340x1080, and the metrics turn into
            // 2340x1080. mImageReader is 1080 wide, not 2340, so the rotated reader's surface is
            // used.
            if (mImageReader.getWidth() == screenShareManager.mWidthPixels) {
                mVirtualDisplay = mMediaProjection.createVirtualDisplay("ScreenSharing", screenShareManager.mWidthPixels,
                        screenShareManager.mHeightPixels, screenShareManager.mScreenDensity,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY, mImageReader.getSurface(),
                        mVirtualDisplayCallback, mHandler);
            } else {
                mVirtualDisplay = mMediaProjection.createVirtualDisplay("ScreenSharing", screenShareManager.mWidthPixels,
                        screenShareManager.mHeightPixels, screenShareManager.mScreenDensity,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY, mImageReaderRotated.getSurface(),
                        mVirtualDisplayCallback, mHandler);
            }
        } catch (RuntimeException e) {
            HCLog.e(TAG, " createVirtualDisplay error. " + e.toString());
        }
    }

    private void createImageReader() {
        // Called first so that the size checks below use the width and height it leaves in
        // screenShareManager.
        screenShareManager.adjustDisplayMetrics();
        // An existing pair is kept if either reader matches the current size. Example: with a
        // 1080x2340 pair, new metrics of 2340x1080 match the rotated reader and nothing changes,
        // while 720x1600 closes both readers and recreates them.
        if (mImageReader != null && mImageReaderRotated != null) {
            if (screenShareManager.mWidthPixels == mImageReader.getWidth()
                    && screenShareManager.mHeightPixels == mImageReader.getHeight()) {
                return;
            }
            if (screenShareManager.mWidthPixels == mImageReaderRotated.getWidth()
                    && screenShareManager.mHeightPixels == mImageReaderRotated.getHeight()) {
                return;
            }
            mImageReader.close();
            mImageReaderRotated.close();
            mImageReader = null;
            mImageReaderRotated = null;
        }
        if (mImageReader == null) {
            // RGBA_8888 gives four bytes per pixel; maxImages 1 means a frame must be closed
            // before the reader can deliver the next one.
            mImageReader = ImageReader.newInstance(screenShareManager.mWidthPixels, screenShareManager.mHeightPixels,
                    PixelFormat.RGBA_8888, 1);
            // The listener runs on mHandler's looper, which is the screenshare thread once
            // startProjectionLocked has started it.
            mImageReader.setOnImageAvailableListener(mImageAvailableListener, mHandler);
        }
        if (mImageReaderRotated == null) {
            mImageReaderRotated = ImageReader.newInstance(screenShareManager.mHeightPixels, screenShareManager.mWidthPixels,
                    PixelFormat.RGBA_8888, 1);
            mImageReaderRotated.setOnImageAvailableListener(mImageAvailableListener, mHandler);
        }
    }

    /**
     * Returns true, so the frame is dropped, when less than 1000 / frame rate ms (integer
     * division) have passed since the last accepted frame. Example: at rate 10 the interval is 100
     * ms; a frame 40 ms later is dropped, and one 120 ms later is accepted and stored. A
     * difference of zero or less is also accepted and resets the stored time.
     */
    private boolean isNeedControlFrameRate() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - mLastTimeInMilis > 0 &&
                currentTime - mLastTimeInMilis < 1000 / ConfConfig.getScreenShareFrameRate()) {
            return true;
        } else {
            mLastTimeInMilis = currentTime;
            return false;
        }
    }

    private void processImage(Image image) {
        if (image == null) {
            HCLog.e(TAG, " processImage image is null");
            return;
        }
        // Throttled frames and frames that arrive during annotation are closed at once, so the
        // single-image reader can deliver the next frame.
        if (isNeedControlFrameRate()) {
            image.close();
            return;
        }
        if (ScreenShareManager.getInstance().isScreenAnnotating()) {
            image.close();
            return;
        }
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer buffer = planes[0].getBuffer();
        int pixelStride = planes[0].getPixelStride();
        int rowStride = planes[0].getRowStride();
        // Row padding in bytes. Example: width 1080, pixelStride 4 and rowStride 4352 give 4352 -
        // 4320 = 32 bytes; the bitmap is made 1088 pixels wide so the buffer fits, and is then
        // cropped back to 1080.
        int rowPadding = rowStride - pixelStride * screenShareManager.mWidthPixels;
        Bitmap bitmap = Bitmap.createBitmap(screenShareManager.mWidthPixels + rowPadding / pixelStride, screenShareManager.mHeightPixels, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, screenShareManager.mWidthPixels, screenShareManager.mHeightPixels);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The pixel array comes from the cropped bitmap, so the padding columns are not sent.
        int[] bitMapBytes = BitmapUtil.getPixelsBytes(bitmap);

        ConfInstance confInstance = DataConfManager.getIns().getConfInstance();
        // When the frame size changes, the new resolution is reported before any data of that size
        // is sent; bits per pixel is 8 * pixelStride, so 4 bytes give 32.
        if (screenShareManager.mCurrentBufferWidth != width || screenShareManager.mCurrentBufferHeight != height) {
            screenShareManager.mCurrentBufferWidth = width;
            screenShareManager.mCurrentBufferHeight = height;
            screenShareManager.mCurrentBufferBytesPixel = pixelStride;
            if (confInstance != null) {
                confInstance.asResolutionChanged(screenShareManager.mCurrentBufferWidth, screenShareManager.mCurrentBufferHeight,
                        8 * screenShareManager.mCurrentBufferBytesPixel, 1);
            }
        }
        // Every accepted frame is sent with the stored width, height and bit depth; with no
        // ConfInstance the frame is dropped.
        if (confInstance != null) {
            confInstance.asViewUpdateData(bitMapBytes, screenShareManager.mCurrentBufferWidth, screenShareManager.mCurrentBufferHeight,
                    8 * screenShareManager.mCurrentBufferBytesPixel, 0, 0);
        }
        // The bitmap is recycled to free its pixel memory at once, and the image is closed last so
        // the reader can produce the next frame.
        if (bitmap != null) {
            bitmap.recycle();
        }
        image.close();
    }

    private void reCreateVirtualDisplay() {
        // If no display exists, for example because creation failed, the flag stays false and no
        // rebuild follows.
        if (mVirtualDisplay != null) {
            mReloadingVirtualDisplay = true;
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
    }

    private void createNotification() {
        // Looks up the activity class for the in-meeting route; if none is found, no notification
        // is built and startForeground is not called.
        String activityName = RouterMap.getActivityPackageName("cloudlink://hwmeeting/conf?action=inmeeting");
        Foundation.getJavaLoggerHandler().i(TAG, "activity Name : " + activityName);
        if (TextUtils.isEmpty(activityName)) {
            return;
        }
        try {
            Message message = HWMConf.getScreenShareNotificationHandle().configNotification();
            // Class.forName throws ClassNotFoundException if the name cannot be loaded; this is
            // caught below and only logged.
            Intent intent = new Intent(this, Class.forName(activityName));
            Notification.Builder builder = new Notification.Builder(getApplicationContext());
            builder.setContentTitle(message.getContentTitle());
            builder.setContentText(message.getContentText());
            // Tapping the notification opens that activity; FLAG_UPDATE_CURRENT makes an existing
            // PendingIntent with request code 1 take this intent's extras.
            builder.setContentIntent(PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            builder.setWhen(System.currentTimeMillis());
            builder.setSmallIcon(message.getSmallIcon());
            builder.setPriority(Notification.PRIORITY_HIGH);
            builder.setCategory(Notification.CATEGORY_CALL);
            // From Android O on, a notification must name a channel to be shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId(HWNotificationManager.NOTIFICATION_CHANNEL_MEETING);
            }
            Notification notification = builder.build();
            notification.defaults = Notification.DEFAULT_SOUND;
            // Makes this a foreground service, as required after startForegroundService.
            startForeground(120, notification);
        } catch (ClassNotFoundException e) {
            HCLog.e(TAG, " create notification error " + e.toString());
        }

    }

    /**
     * Static, so the receiver keeps no reference to the service; it reaches the share API through
     * HWMConf.
     */
    static class LongPressBackBroadcastReceiver extends BroadcastReceiver {
        private LongPressBackBroadcastReceiver() {
            HCLog.i(TAG, "long press back broadcast init");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null && intent == null) {
                return;
            }
            // The action is checked again, so only the long-press back broadcast stops the share.
            if (BROADCAST_LONGPRESS_BACK_KEY.equals(intent.getAction())) {
                HCLog.i(TAG, " Receive " + BROADCAST_LONGPRESS_BACK_KEY);

                HWMConf.getInstance().getConfSdkApi().getScreenShareApi().stopShareScreen();
            }
        }
    }
}
