/*
 * Blanks the screen during a connected call when the proximity sensor reports something near, by
 * starting BlackActivity over the current activity, and removes it when the object moves away.
 * Sensor events pass from onSensorChanged to handleProximityChange, which stores the near flag and
 * applies it to the top activity. The blackActivity flag records that the black screen was
 * started, so each near or far transition starts or finishes it once. BlackActivity is closed
 * through a local broadcast.
 */
package com.huawei.hwmconf.presentation.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.view.activity.BlackActivity;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;

public class SensorTracker implements SensorEventListener {
    /**
     * Action of the local broadcast that asks BlackActivity to close.
     */
    public static final String BLACK_ACTIVITY_FINISH = "com.huawei.blackActivityFinish";
    private static final String TAG = SensorTracker.class.getSimpleName();
    private static volatile SensorTracker instance = null;

    private SensorManager sm; // 传感器管理器
    private Sensor distanceSensor; // 靠近感應器，只会感测靠近行为
    /**
     * True after this tracker starts BlackActivity, until a far reading in the foreground branch
     * ends it.
     */
    private boolean blackActivity = false;
    private boolean near = false;
    /**
     * Guards against registering the listener twice or unregistering when not registered.
     */
    private boolean hasRegisted = false;
    /**
     * Reported by isBlackActivityShow; set on start and cleared on every finish request, including
     * those from the non-foreground branch.
     */
    private boolean isShowBlackActivity = false;

    private SensorTracker(Context context) {
        sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        distanceSensor = sm.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    /**
     * Double-checked locking on the volatile field; the sensor manager comes from the application
     * context.
     */
    public static SensorTracker getInstance() {
        if (instance == null) {
            synchronized (SensorTracker.class) {
                if (instance == null) {
                    instance = new SensorTracker(Utils.getApp());
                }
            }
        }
        return instance;
    }

    /**
     * 注册对距离的监听
     */
    public void registerSensor(Activity activity) {
        HCLog.i(TAG, "registerSensor");
        if (hasRegisted) {
            HCLog.i(TAG, "Sensor Tracker Registed");
            return;
        }

        hasRegisted = true;
        sm.registerListener(this, distanceSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * 注销对距离的监听
     */
    public void unRegisterSensor(Activity activity) {
        HCLog.i(TAG, "unRegisterSensor");
        if (!hasRegisted) {
            HCLog.i(TAG, "Sensor Tracker unRegisted");
            return;
        }

        // After unregistering, a far state is applied so a black screen that is still up gets
        // closed.
        hasRegisted = false;
        sm.unregisterListener(this); //注销传感器监听
        setScreenBacklight(false, activity);
    }

    /**
     * 处理距离变化
     */
    private synchronized void handleProximityChange(SensorEvent event) {
        // Near when the reading is at least 0 and below the sensor's maximum range: with a maximum
        // of 5.0, a reading of 0.0 is near and 5.0 is far.
        boolean isNear = (event.values[0] >= 0.0)
            && (event.values[0] < event.sensor.getMaximumRange());
        near = isNear;
        setScreenBacklight();
    }

    private synchronized void setScreenBacklight() {
        setScreenBacklight(near, HCActivityManager.getInstance().getCurrentActivity());
    }

    public void setScreenBacklight(boolean isNear, Activity act) {
        if (act == null) {
            return;
        }
        // Acts only while the conference UI is in the foreground and not in audio float mode;
        // otherwise it sends a finish broadcast without changing blackActivity.
        if (ConfUIConfig.getInstance().isForeground()
            && !FloatWindowsManager.getInstance().isAudioFloatMode()) {
            // Near with no black screen yet: the screen stays on while this device or another
            // party is sharing, or when neither the call nor the conference is connected.
            if (isNear == true && blackActivity == false) {
                // 包括分享判断
                boolean canLockScreen = HWMConf.getInstance().getConfSdkApi()
                    .getScreenShareApi().isScreenSharing()
                    || HWMConf.getInstance().getConfSdkApi()
                    .getDataConfApi().isOtherSharing();
                if (canLockScreen) {
                    return;
                }
                boolean callConnected = HWMConf.getInstance().getConfSdkApi().getCallApi().isCallConnected()
                    || HWMConf.getInstance().getConfSdkApi().getConfApi().isConfConnected();
                if (!callConnected) {
                    return;
                }
                blackActivity = true;
                BlackActivity.setShow(true);
                startBlackActivity(act);
            } else if (isNear == false && blackActivity == true) {
                blackActivity = false;
                BlackActivity.setShow(false);
                finishBlackActivity(act);
            }
        } else {
            finishBlackActivity(act);
        }
    }

    private void startBlackActivity(Activity act) {
        isShowBlackActivity = true;
        Intent intent = new Intent();
        intent.setClass(act, BlackActivity.class);
        act.startActivity(intent);
        // Zero animations make the black screen appear without a transition.
        act.overridePendingTransition(0, 0);
    }

    public void finishBlackActivity(Activity act) {
        isShowBlackActivity = false;
        Intent filterIntent = new Intent();
        filterIntent.setAction(BLACK_ACTIVITY_FINISH);
        //通过广播关闭BlackActivity界面
        LocalBroadcastManager.getInstance(act).sendBroadcast(filterIntent);
    }

    @Override
    // 當传感器的值改变的时候会执行此方法
    public void onSensorChanged(SensorEvent se) {
        if (se.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            handleProximityChange(se);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        /* do nothong */
    }

    public boolean isBlackActivityShow() {
        return isShowBlackActivity;
    }
}
