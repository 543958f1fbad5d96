/*
 * Process-wide entry point for the conference SDK: a lazily created singleton whose initialize
 * call stores the application, obtains the ConfSdkApi implementation through ApiFactory, loads UI
 * resources, sends video-engine logs to HCLog and registers an audio-route listener. Each route
 * change is turned into three booleans and handed to TupConfSDKManager. Static fields hold
 * handlers supplied by the host app, plus a display flag that other code reads. The handlers stay
 * null and the flag stays false until their setters are called.
 */
package com.huawei.hwmconf.sdk;

import android.app.Application;

import com.huawei.hwmconf.sdk.dependency.CLMNotifyHandler;
import com.huawei.hwmconf.sdk.dependency.IConfLinkHandle;
import com.huawei.hwmconf.sdk.dependency.IScreenShareNotificationHandle;
import com.huawei.hwmconf.sdk.impl.ConfSdkApiImpl;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmconf.tup.TupConfSDKManager;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.WLAudioRouterManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwrouter.audiorouter.AudioRouterChangeReceiver;
import com.huawei.hwrouter.audiorouter.HWAudioManager;
import com.huawei.videoengine.LogUtils;

public class HWMConf {
    private static final String TAG = HWMConf.class.getSimpleName();
    /**
     * Assigned only inside getInstance, on the first call, and never cleared afterwards.
     */
    private static HWMConf mInstance = null;

    private static IConfLinkHandle confLinkHandle;
    private static IScreenShareNotificationHandle screenShareNotificationHandle;
    private static CLMNotifyHandler clmNotifyHandler;
    /**
     * Starts false and changes only through setHideAttendeeHasLeftConf.
     */
    private static boolean hideAttendeeHasLeftConf = false;

    private HWMConf() {
        HCLog.i(TAG," enter HWMConf init " + this);
    }

    /**
     * Synchronized so two threads racing on first use cannot each build an instance; every later
     * call returns the same object.
     */
    public static synchronized HWMConf getInstance() {
        if (mInstance == null) {
            mInstance = new HWMConf();
        }

        return mInstance;
    }

    /**
     * 初始化方法 （获取confSdkApi，日志初始化，音频路由初始化）
     * @param application  application
     */
    public void initialize(Application application) {
        // A null application is rejected before any setup runs, so this failure leaves no partial
        // state behind.
        if (application == null) {
            throw new IllegalArgumentException("context cannot be null");
        }
        // Runs before getConfSdkApi, which passes Utils.getApp() to ApiFactory, and before the
        // route listener, which also reads Utils.getApp().
        Utils.init(application);
        // Called only to have ApiFactory produce the ConfSdkApiImpl during initialization; the
        // returned value is discarded.
        getConfSdkApi();
        ConfMsgHandler.getInstance().initUiRes();
        // Forwards video-engine debug, info and error logs to HCLog, keeping the caller's tag.
        LogUtils.setLogger(new LogUtils.Logger() {
            @Override
            public void d(String tag, String msg) {
                HCLog.d(tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                HCLog.i(tag, msg);
            }

            @Override
            public void e(String tag, String msg) {
                HCLog.e(tag, msg);
            }
        });
        initAudioManager(application);
    }

    /**
     * A RuntimeException is logged and swallowed, so initialize still finishes; if init throws,
     * addRouterChangeListener is skipped and no route changes are forwarded.
     */
    private void initAudioManager(Application application) {
        HCLog.i(TAG, "init hwAudioManager");
        try {
            HWAudioManager.getInstance().init(application, 0);
            HWAudioManager.getInstance().addRouterChangeListener(new AudioRouterChangeReceiver() {
                @Override
                public void onAudioRouterChanged(int audioRoute) {
                    dealAudioRouteData(audioRoute);
                }
            });
        } catch (RuntimeException e) {
            HCLog.e(TAG, "initAudioManager : " + e.toString());
        }
    }

    /**
     * Turns a route value into the three booleans passed to TupConfSDKManager.onAudioRouteChange.
     * Example: route 0 with a Bluetooth device connected sends (true, true, true); route 1 or 2
     * sends (hasOtherAudioOut, false, false); route 3 sends (hasOtherAudioOut, true, false)
     * whatever the Bluetooth check found.
     */
    private void dealAudioRouteData(int audioRoute) {
        HCLog.i(TAG, "notify audio router changer : " + audioRoute);
        WLAudioRouterManager.AudioDeviceConnection headSetOrBluetoothConnect =
            WLAudioRouterManager.getInstance().isHeadSetOrBluetoothConnect(Utils.getApp());
        // Any connection other than CONNECTION_NULL counts, whether it is a headset or Bluetooth.
        boolean hasOtherAudioOut = headSetOrBluetoothConnect != WLAudioRouterManager.AudioDeviceConnection.CONNECTION_NULL;
        boolean isBluetoothConnected = headSetOrBluetoothConnect == WLAudioRouterManager.AudioDeviceConnection.CONNECTION_BLUETOOTH;
        HCLog.i(TAG, "hasOtherAudioOut " + hasOtherAudioOut + "curRoute " + audioRoute);
        switch (audioRoute) {
            case 0:
                TupConfSDKManager.getInstance().onAudioRouteChange(hasOtherAudioOut,
                    isBluetoothConnected, true);
                break;
            case 1:
            case 2:
                TupConfSDKManager.getInstance().onAudioRouteChange(hasOtherAudioOut, false, false);
                break;
            case 3:
                TupConfSDKManager.getInstance().onAudioRouteChange(hasOtherAudioOut, true, false);
                break;
            // Other route values are logged above but nothing is forwarded.
            default:
                break;
        }
    }

    /**
     * 获取ConfSdkApi实现;
     *
     * @return ConfSdkApi实例
     */
    public ConfSdkApi getConfSdkApi() {
        // Reads the application from Utils, so it should run after Utils.init, which initialize
        // does first.
        return ApiFactory.getInstance().getApiReleasableInstance(ConfSdkApiImpl.class, Utils.getApp(), false);
    }

    public static IConfLinkHandle getConfLinkHandle() {
        return confLinkHandle;
    }

    public static void setConfLinkHandle(IConfLinkHandle confLinkHandle) {
        // This and the other static setters replace any earlier handler; the matching getters
        // return null until a setter has run.
        HWMConf.confLinkHandle = confLinkHandle;
    }

    public static CLMNotifyHandler getClmNotifyHandler() {
        return clmNotifyHandler;
    }

    public static void setClmNotifyHandler(CLMNotifyHandler clmNotifyHandler) {
        HWMConf.clmNotifyHandler = clmNotifyHandler;
    }

    public static boolean isHideAttendeeHasLeftConf() {
        return hideAttendeeHasLeftConf;
    }

    public static void setHideAttendeeHasLeftConf(boolean hideAttendeeHasLeftConf) {
        HWMConf.hideAttendeeHasLeftConf = hideAttendeeHasLeftConf;
    }

    public static IScreenShareNotificationHandle getScreenShareNotificationHandle() {
        return screenShareNotificationHandle;
    }

    public static void setScreenShareNotificationHandle(IScreenShareNotificationHandle screenShareNotificationHandle) {
        HWMConf.screenShareNotificationHandle = screenShareNotificationHandle;
    }
}
