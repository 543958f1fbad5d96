/*
 * Singleton that drives local screen sharing in a data conference and tracks whether sharing and
 * annotation are active. startShareScreen(Intent) stores the Intent, sizes the capture buffer from
 * the display metrics, creates the conference's share view and requests a share token. The
 * no-argument startShareScreen() checks the share lock, starts the conference share and the
 * projection service, and tells listeners. The stop methods release the same resources in reverse.
 * The mIsScreenSharing and mIsScreenAnnotating flags are changed only while the write lock is
 * held, and listeners are kept in a copy-on-write list.
 */
package com.huawei.hwmconf.sdk.model.share;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.ScreenRecorderService;
import com.huawei.hwmconf.sdk.ScreenShareListener;
import com.huawei.hwmconf.sdk.model.dataconf.DataConfManager;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.meeting.ConfInstance;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ScreenShareManager {

    /**
     * 虚拟显示器对应的类型，这里对应虚拟屏的类型是VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY
     */
    public static final int VIRTUAL_DISPLAY_FLAGS = 8;
    private static final String TAG = ScreenShareManager.class.getSimpleName();
    /**
     * Broadcast action checked by the receiver at the end of this class; when it arrives, sharing
     * is stopped.
     */
    private static final String BROADCAST_LONGPRESS_BACK_KEY = "android.intent.action.LONGPRESS_BACK_KEY";
    /**
     * Halving applies only if half the shorter display side still reaches this many pixels on a
     * screen whose density is 2.0 or more.
     */
    private static final int MIN_CAPTURE_RESOTION = 540;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object.
     */
    private static volatile ScreenShareManager mInstance = null;
    /**
     * The three buffer fields are set by setDataConfAsViewCreate: width and height copied from the
     * capture size, at 4 bytes per pixel.
     */
    public int mCurrentBufferBytesPixel;
    public int mCurrentBufferHeight;
    public int mCurrentBufferWidth;
    private final ReadWriteLock mImageLock = new ReentrantReadWriteLock();
    public Intent mScreenInfoData;
    public int mScreenDensity;
    /**
     * Capture size from adjustDisplayMetrics: either the full real display size or half of it.
     */
    public int mWidthPixels;
    public int mHeightPixels;

    /**
     * Is sharing your screen
     */
    public boolean mIsScreenSharing = false;

    /**
     * Is annoting your screen
     */
    public boolean mIsScreenAnnotating = false;

    /**
     * The notify loops iterate over a snapshot of this list, so a listener added or removed during
     * a callback does not disturb the loop in progress.
     */
    private CopyOnWriteArrayList<ScreenShareListener> mScreenShareListenerList = new CopyOnWriteArrayList<>();


    private ScreenShareManager() {
    }

    public static ScreenShareManager getInstance() {
        if (mInstance == null) {
            synchronized (ScreenShareManager.class) {
                if (mInstance == null) {
                    mInstance = new ScreenShareManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * add listeners for status change
     *
     * @param listener listener
     */
    public synchronized void addListener(ScreenShareListener listener) {
        // Null and duplicate listeners are ignored; because the method is synchronized, the
        // contains-then-add check is atomic with respect to other add and remove calls.
        if (null == listener || mScreenShareListenerList.contains(listener)) {
            return;
        }
        mScreenShareListenerList.add(listener);
    }

    /**
     * remove listeners from manager
     *
     * @param listener listener
     */
    public synchronized void removeListener(ScreenShareListener listener) {
        mScreenShareListenerList.remove(listener);
    }

    /**
     * adjust the DisplayMetrics under different model and capture resolution, reduce picture size to 0.5 when too
     * large
     */
    public void adjustDisplayMetrics() {
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        WindowManager localWindowManager = (WindowManager) Utils.getApp().getSystemService("window");
        if (localWindowManager == null) {
            HCLog.e(TAG, "localWindowManager is null");
            return;
        }
        // On tablets running Android M or later, the display mode's physical size is read so that
        // it can replace the metrics in split-screen or freeform windows.
        if (LayoutUtil.isTablet(Utils.getApp()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Display display = localWindowManager.getDefaultDisplay();
            Display.Mode mode = display.getMode();
            display.getRealMetrics(localDisplayMetrics);

            //进入分屏和自由窗口模式适配
            if (LayoutUtil.isUseMagicWindow(Utils.getApp()) || LayoutUtil.isUsePcfreeform(Utils.getApp())) {
                // In these window modes the physical height becomes the width and the physical
                // width becomes the height, e.g. a physical 1600x2560 mode gives metrics of
                // 2560x1600.
                localDisplayMetrics.widthPixels = mode.getPhysicalHeight();
                localDisplayMetrics.heightPixels = mode.getPhysicalWidth();
            } else {
                localWindowManager.getDefaultDisplay().getRealMetrics(localDisplayMetrics);
            }
        } else {
            localWindowManager.getDefaultDisplay().getRealMetrics(localDisplayMetrics);
        }
        // The density is recorded before any halving, so it always reflects the real display.
        mScreenDensity = localDisplayMetrics.densityDpi;

        // Example: 1080x2340 at density 3.0 gives 1080/2 = 540, which is at least 540, so the
        // capture is 540x1170. With integer division a 1079-pixel side gives 539 and falls through
        // to the memory check.
        if (Math.min(localDisplayMetrics.widthPixels, localDisplayMetrics.heightPixels) / 2 >= MIN_CAPTURE_RESOTION
                && localDisplayMetrics.density >= 2.0F) {
            mWidthPixels = localDisplayMetrics.widthPixels / 2;
            mHeightPixels = localDisplayMetrics.heightPixels / 2;
        } else {
            ActivityManager localActivityManager = (ActivityManager) Utils.getApp()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Otherwise the size is also halved when the app's memory class is 128 MB or less,
            // e.g. 720x1280 with a memory class of 128 gives 360x640, while a memory class of 256
            // keeps the full 720x1280.
            if (localActivityManager != null
                    && 128 >= localActivityManager.getMemoryClass()) {
                mWidthPixels = localDisplayMetrics.widthPixels / 2;
                mHeightPixels = localDisplayMetrics.heightPixels / 2;
                HCLog.i(TAG, "memoryClass=" + localActivityManager.getMemoryClass());
            } else {
                mWidthPixels = localDisplayMetrics.widthPixels;
                mHeightPixels = localDisplayMetrics.heightPixels;
            }
        }
    }

    /**
     * whether the screen is rotated
     *
     * @param mCurrentBufferWidth  mCurrentBufferWidth
     * @param mCurrentBufferHeight mCurrentBufferHeight
     * @return true if the screen is rotated
     */
    public boolean screenRotated(int mCurrentBufferWidth, int mCurrentBufferHeight) {
        // The metrics are recomputed first, which overwrites mWidthPixels and mHeightPixels as a
        // side effect.
        adjustDisplayMetrics();
        // The parameters shadow the fields of the same name, so the values passed in are compared.
        // Any size change counts, e.g. a 540x1170 buffer against a new 1170x540 capture returns
        // true.
        return mCurrentBufferWidth != mWidthPixels || mCurrentBufferHeight != mHeightPixels;
    }

    /**
     * true if it is sharing screen, and false other wise
     *
     * @return if it is sharing screen
     */
    public boolean isScreenSharing() {
        return mIsScreenSharing;
    }

    /**
     * if is annoting screen
     *
     * @return true if annoting, false if not
     */
    public boolean isScreenAnnotating() {
        return mIsScreenAnnotating;
    }

    /**
     * start to share screen
     *
     * @param data screen info data
     */
    public void startShareScreen(Intent data) {
        // A null Intent changes nothing, and the previously stored Intent is kept.
        if (data == null) {
            return;
        }
        mScreenInfoData = data;
        // The codec version is set before the view is created and the token is requested.
        DataConfManager.getIns().setDataCodecVersion();
        setDataConfAsViewCreate();
        DataConfManager.getIns().requestScreenShareToken();
    }

    /**
     * start share desk
     */
    public void startShareScreen() {
        HCLog.i(TAG, " enter startShareScreen mIsScreenSharing: " + mIsScreenSharing);
        // The write lock covers both the check and the set of the flag, so two concurrent callers
        // cannot both start sharing.
        mImageLock.writeLock().lock();
        try {
            if (mIsScreenSharing) {
                return;
            }

            // When the conference locks sharing, only the chairman may go on to start it.
            if (HWMConf.getInstance().getConfSdkApi().getConfApi().isShareLocked()
                && !HWMConf.getInstance().getConfSdkApi().getConfApi().isChairMan()) {
                HCLog.i(TAG, "Meeting share is locked, can not start sharing");
                return;
            }

            mIsScreenSharing = true;
            // If there is no conference instance this step only logs, but the projection service
            // is still started and listeners are still notified.
            startDataConfAsShareLocked();
            startProjectionLocked();
            // Listeners run while the write lock is still held.
            notifyStartScreenShare();
        } catch (RuntimeException e) {
            HCLog.e(TAG, " startShareScreen error " + e.toString());
        } finally {
            mImageLock.writeLock().unlock();
        }
    }

    private void startProjectionLocked() {
        ScreenRecorderService.startProjectionLockedService();
    }

    private void startDataConfAsShareLocked() {
        HCLog.i(TAG, " enter startDataConfAsShareLocked");
        ConfInstance conf = DataConfManager.getIns().getConfInstance();
        if (conf == null) {
            HCLog.i(TAG, " startDataConfAsShareLocked conf is null ");
            return;
        }
        DataConfManager.getIns().setDataCodecVersion();
        conf.asSetParam(9L, 6L);
        conf.asSetParam(24L, 1L);
        conf.asStart();
    }

    /**
     * start as view create
     */
    public void setDataConfAsViewCreate() {
        HCLog.i(TAG, " enter setDataConfAsViewCreate ");
        ConfInstance conf = DataConfManager.getIns().getConfInstance();
        if (conf == null) {
            HCLog.i(TAG, " startDataConfAsShare conf is null ");
            return;
        }
        // The buffer size is taken from freshly recomputed metrics rather than from earlier
        // values.
        adjustDisplayMetrics();
        mCurrentBufferWidth = this.mWidthPixels;
        // 4 bytes per pixel shifted left by 3 gives 32, which is passed to asViewCreate as bits
        // per pixel.
        mCurrentBufferBytesPixel = 4;
        mCurrentBufferHeight = this.mHeightPixels;
        HCLog.i(TAG, " mCurrentBufferWidth: " + mCurrentBufferWidth + " mCurrentBufferHeight: " + mCurrentBufferHeight);
        conf.asViewCreate(mCurrentBufferWidth, mCurrentBufferHeight, mCurrentBufferBytesPixel << 3);
    }

    /**
     * 就是结束我的共享
     */
    public void stopShareScreen() {
        HCLog.i(TAG, " enter stopShareScreen mIsScreenSharing: " + mIsScreenSharing);
        mImageLock.writeLock().lock();
        try {
            // When sharing is not active nothing is released and no listener is notified.
            if (mIsScreenSharing) {
                // The projection service is released first, then the conference share is stopped.
                // After that the flag is cleared and listeners are told state 0.
                releaseProjectionLocked();
                releaseScreenShareLocked();
                mIsScreenSharing = false;
                notifyStopScreenShare(0);
            }
        } catch (RuntimeException e) {
            HCLog.e(TAG, " stopShareScreen error " + e.toString());
        } finally {
            mImageLock.writeLock().unlock();
        }
    }

    /**
     * release projection lock
     */
    public void releaseProjectionLocked() {
        ScreenRecorderService.releaseProjectionLockedService();
    }

    /**
     * stop sharen screen
     *
     * @param apiState    api state code
     * @param notifySdk   whether to notify listeners
     */
    public void stopShareScreen(int apiState, boolean notifySdk) {
        HCLog.i(TAG, " enter stopShareScreen mIsScreenSharing: " + mIsScreenSharing
                + " state: " + apiState);
        mImageLock.writeLock().lock();
        try {
            if (mIsScreenSharing) {
                releaseProjectionLocked();
                // Only state 0 stops the conference share, destroys the view and releases the
                // token. Any other state releases only the projection service and clears the flag.
                if (apiState == 0) {
                    releaseScreenShareLocked();
                }
                mIsScreenSharing = false;
                // With notifySdk false the state is cleared without telling any listener.
                if (notifySdk) {
                    notifyStopScreenShare(apiState);
                }
            }
        } catch (RuntimeException e) {
            HCLog.e(TAG, " stopShareScreen error " + e.toString());
        } finally {
            mImageLock.writeLock().unlock();
        }
    }

    private void releaseScreenShareLocked() {
        HCLog.i(TAG, " enter releaseScreenShareLocked ");
        ConfInstance conf = DataConfManager.getIns().getConfInstance();
        // With no conference instance, the share token is not released either.
        if (conf == null) {
            HCLog.i(TAG, " releaseScreenShareLocked conf is null ");
            return;
        }
        // The share is stopped before its view is destroyed, and only then is the token released.
        conf.asStop();
        conf.asViewDestroy();
        DataConfManager.getIns().releaseScreenShareToken();
    }

    /**
     * start to annotation
     */
    public void asBeginAnnot() {
        HCLog.i(TAG, " enter asBeginAnnotation ");
        mImageLock.writeLock().lock();
        try {
            ConfInstance conf = DataConfManager.getIns().getConfInstance();
            if (conf != null) {
                // The flag changes only when a conference instance exists; otherwise the error is
                // logged and the flag keeps its value.
                mIsScreenAnnotating = true;
                conf.asBeginAnnot();
            } else {
                HCLog.e(TAG, "conf is null ");
            }
        } catch (RuntimeException e) {
            HCLog.e(TAG, " asBeginAnnotation error " + e.toString());
        } finally {
            mImageLock.writeLock().unlock();
        }
    }

    /**
     * end annotation
     */
    public void asEndAnnot() {
        HCLog.i(TAG, " enter asEndAnnotation ");
        mImageLock.writeLock().lock();
        try {
            ConfInstance conf = DataConfManager.getIns().getConfInstance();
            if (conf != null) {
                mIsScreenAnnotating = false;
                conf.asEndAnnot();
            } else {
                HCLog.e(TAG, "conf is null ");
            }
        } catch (RuntimeException e) {
            HCLog.e(TAG, " asEndAnnotation error " + e.toString());
        } finally {
            mImageLock.writeLock().unlock();
        }
    }

    private void notifyStartScreenShare() {
        if (mScreenShareListenerList != null) {
            for (ScreenShareListener listener : mScreenShareListenerList) {
                // Each listener is wrapped in its own try, so one that throws does not stop the
                // rest from being notified.
                try {
                    listener.onStartScreenShare();
                } catch (RuntimeException e) {
                    HCLog.e(TAG, e.toString());
                }
            }
        }
    }

    private void notifyStopScreenShare(int state) {
        if (mScreenShareListenerList != null) {
            for (ScreenShareListener listener : mScreenShareListenerList) {
                try {
                    // The state is 0 when this comes from the no-argument stopShareScreen, and the
                    // caller's apiState otherwise.
                    listener.onStopScreenShare(state);
                } catch (RuntimeException e) {
                    HCLog.e(TAG, e.toString());
                }
            }
        }
    }

    /**
     * Stops sharing through the SDK's screen-share API when the long-press-back broadcast arrives.
     * The private constructor means only this class can create the receiver.
     */
    static class LongPressBackBroadcastReceiver extends BroadcastReceiver {
        private LongPressBackBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null context or intent is ignored, as is any action other than the long-press-back
            // one.
            if (context == null || intent == null) {
                return;
            }
            if (BROADCAST_LONGPRESS_BACK_KEY.equals(intent.getAction())) {
                HCLog.i(TAG, " Receive " + BROADCAST_LONGPRESS_BACK_KEY);
                HWMConf.getInstance().getConfSdkApi().getScreenShareApi().stopShareScreen();
            }
        }
    }
}
