/*
 * Drives a shared foreground service for an incoming or connected call or conference, tracking it
 * through a four-state machine held in one static volatile field. startForegroundService moves the
 * state from IDLE to STARTING and asks HCFgService to start. The listener registered by
 * addStatusChangeListener sets STARTED on the service's onCreate and IDLE on onDestroy, while the
 * timer paths set STOPPING before stopping it. When the service is mid-transition, a daemon Timer
 * polls the state every 30 ms until it can act. On creation the listener may also vibrate and wake
 * the screen.
 */
package com.huawei.hwmconf.presentation.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.Vibrator;

import com.huawei.hwmbiz.Login;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.constant.ConfConstants;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.foregroundservice.HCFgService;
import com.huawei.hwmfoundation.foregroundservice.HWNotificationManager;
import com.huawei.hwmfoundation.foregroundservice.entity.Message;
import com.huawei.hwmfoundation.foregroundservice.listener.IServiceStatusListener;
import com.huawei.hwmfoundation.hook.model.UTEventIdEnum;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import commonutil.CommonUtil;
import commonutil.HwmUtilSpecialParam;

import java.util.Timer;
import java.util.TimerTask;

public class ForegroundServiceUtil {
    private final static String TAG = ForegroundServiceUtil.class.getSimpleName();

    public static final int SERVICE_STATE_IDLE = 0;
    public static final int SERVICE_STATE_STARTING = 1;
    public static final int SERVICE_STATE_STARTED = 2;
    public static final int SERVICE_STATE_STOPPING = 3;
    /**
     * Shared by the calling thread, the Timer threads and the service listener; volatile makes
     * each write visible across them.
     */
    private static volatile int foregroundServiceState = SERVICE_STATE_IDLE;

    /**
     * Created lazily by wakeUp and reused afterwards.
     */
    private static PowerManager.WakeLock wakeLock;
    /**
     * Ensures the status listener is registered with HCFgService only once per process.
     */
    private static boolean hasInit = false;

    public static void updateForeServiceState(int state) {
        foregroundServiceState = state;
    }

    public static boolean callNotificationEnable() {
        return HWNotificationManager.getInstance().callNotificationEnable();
    }

    public static void startForegroundService(Context context) {
        HCLog.i(TAG, "enter startForegroundService ");
        // The listener must be in place before the service starts, since only its callbacks move
        // the state to STARTED and back to IDLE.
        addStatusChangeListener();
        try {
            // Any state other than IDLE means a service already exists or is changing, so a second
            // start is ignored.
            if (foregroundServiceState != SERVICE_STATE_IDLE) {
                HCLog.w(TAG, " startForegroundService is already start ");
                return;
            }

            foregroundServiceState = SERVICE_STATE_STARTING;
            Message message = new Message();
            Intent intent = new Intent(context, InMeetingActivity.class);
            // An incoming call or conference sets the activity action and passes its subject and
            // video flag as extras.
            if (ConfUIConfig.getInstance().getInComingCallModel() != null) {
                if (ConfUIConfig.getInstance().getInComingCallModel().isConf()) {
                    intent.setAction(ConfRouter.ACTION_NEW_INCOMING_CONF);
                } else {
                    intent.setAction(ConfRouter.ACTION_NEW_INCOMING_CALL);
                }
                intent.putExtra("subject", ConfUIConfig.getInstance().getInComingCallModel().getSubject());
                intent.putExtra("isVideo", ConfUIConfig.getInstance().getInComingCallModel().isVideo());
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            message.setIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            int smallIcon = R.mipmap.hwmconf_ic_launcher;
            // A notification strategy may override the launcher icon, and -1 means keep the
            // default.
            if (ConfUI.getInstance().getNotificationStrategy().resSmallIcon() != -1) {
                smallIcon = ConfUI.getInstance().getNotificationStrategy().resSmallIcon();
            }
            message.setSmallIcon(smallIcon);
            // When neither model is set, the type stays 2 and the title and body stay empty.
            int serviceType = 2;
            String body = "";
            String title = "";

            if (ConfUIConfig.getInstance().getInComingCallModel() != null) {
                boolean isVideo = ConfUIConfig.getInstance().getInComingCallModel().isVideo();
                if (ConfUIConfig.getInstance().getInComingCallModel().isConf()) {
                    body = Utils.getApp().getString(
                            isVideo ? com.huawei.cloudlink.permission.R.string.hwmconf_incoming_video_conf_desc :
                                    com.huawei.cloudlink.permission.R.string.hwmconf_incoming_audio_conf_desc);
                } else {
                    body = Utils.getApp().getString(
                            isVideo ? com.huawei.cloudlink.permission.R.string.hwmconf_incoming_video_call_desc :
                                    com.huawei.cloudlink.permission.R.string.hwmconf_incoming_audio_call_desc);
                }
                serviceType = 4;
                title = ConfUIConfig.getInstance().getInComingCallModel().getSubject();
            }

            // This is checked after the incoming model, so when both models are present the
            // connected one overrides body and title and sets the type back to 2.
            if (ConfUIConfig.getInstance().getCallOrConfConnectModel() != null) {
                boolean isVideo = ConfUIConfig.getInstance().getCallOrConfConnectModel().isVideo();
                if (ConfUIConfig.getInstance().getCallOrConfConnectModel().isConf()) {
                    body = Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_float_conf_notify);
                } else {
                    body = Utils.getApp().getString(
                            isVideo ? com.huawei.cloudlink.permission.R.string.hwmconf_float_video_notify
                                    : com.huawei.cloudlink.permission.R.string.hwmconf_float_audio_notify);
                }
                serviceType = 2;
                title = ConfUIConfig.getInstance().getCallOrConfConnectModel().getSubject();
            }
            message.setContentText(body);
            message.setContentTitle(title);
            HCFgService.startForegroundService(message, serviceType);
            HCLog.i(TAG, "end startForegroundService ");
        } catch (Exception e) {
            // If starting fails, the state rolls back to IDLE so a later start can try again.
            foregroundServiceState = SERVICE_STATE_IDLE;
            HCLog.i(TAG, "startForegroundService error e: " + e.toString());
        }
    }

    public static void restartForegroundService(final Context context) {
        HCLog.w(TAG, " restartForegroundService  start, foregroundServiceState == " + foregroundServiceState);
        // When the state is IDLE, nothing needs stopping first, so the service starts at once.
        if (foregroundServiceState == SERVICE_STATE_IDLE) {
            startForegroundService(context);
        } else {
            // Otherwise a daemon timer polls every 30 ms. Once the service is STARTED it is
            // stopped, and once onDestroy has returned the state to IDLE the timer cancels itself
            // and starts a new service; a STARTING service is simply waited on.
            Timer timer = new Timer(true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (foregroundServiceState == SERVICE_STATE_STARTED) {
                        foregroundServiceState = SERVICE_STATE_STOPPING;
                        HCFgService.stopForegroundService();
                        HCLog.w(TAG, " stopForegroundService  service stopping");
                    }
                    if (foregroundServiceState == SERVICE_STATE_IDLE) {
                        cancel();
                        HCLog.w(TAG, " stopForegroundService  service stop successfully");
                        startForegroundService(context);
                    }
                }
            },30, 30);
        }
    }

    public static void stopForegroundService(Context context, boolean checkCallOrConf) {
        HCLog.i(TAG, "enter stopForegroundService ");
        // With checkCallOrConf set, a connected call or conference keeps the service running.
        if (checkCallOrConf) {
            if (HWMConf.getInstance().getConfSdkApi().getCallApi().isCallConnected()
                    || HWMConf.getInstance().getConfSdkApi().getConfApi().isConfConnected()) {
                HCLog.i(TAG, "no need to stop foreground service.call or conf is connect");
                return;
            }
        }
        try {
            if (foregroundServiceState == SERVICE_STATE_IDLE || foregroundServiceState == SERVICE_STATE_STOPPING) {
                HCLog.w(TAG, " stopForegroundService  service is not start ");
                return;
            }
            // A service that is still starting is not stopped yet. A daemon timer polls every 30
            // ms until onCreate marks it STARTED, then stops it and cancels itself; it also
            // cancels if the state reaches IDLE first.
            if (foregroundServiceState == SERVICE_STATE_STARTING) {
                HCLog.w(TAG, " stopForegroundService  service is starting ");
                Timer timer = new Timer(true);
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (foregroundServiceState == SERVICE_STATE_STARTED) {
                            foregroundServiceState = SERVICE_STATE_STOPPING;
                            HCFgService.stopForegroundService();
                            cancel();
                            HCLog.w(TAG, " stopForegroundService  service stopping");
                        }
                        if (foregroundServiceState == SERVICE_STATE_IDLE) {
                            cancel();
                            HCLog.w(TAG, " stopForegroundService  service stop successfully");
                        }
                    }
                },30, 30);
            }
            // The state is left at STARTED here and returns to IDLE only through the listener's
            // onDestroy.
            if (foregroundServiceState == SERVICE_STATE_STARTED) {
                HCFgService.stopForegroundService();

                HCLog.w(TAG, " stopForegroundService  service stop ");
            }
        } catch (Exception e) {
            HCLog.i(TAG, "stopForegroundService error e: " + e.toString());
        }
    }

    public static void addStatusChangeListener() {
        if (hasInit) {
            HCLog.i(TAG, "addStatusChangeListener has been init: hasInit = " + hasInit);
            return;
        }
        hasInit = true;
        HCFgService.addStatusChangeListener(new IServiceStatusListener() {
            @Override
            public void onCreate() {
                updateForeServiceState(SERVICE_STATE_STARTED);
                // Vibration and screen wake only apply when no call or conference is connected,
                // i.e. for an incoming-call service; vibration is also skipped when the conf
                // status is CONF_IDLE.
                if (ConfUIConfig.getInstance().getCallOrConfConnectModel() == null) {
                    if (HWMConf.getInstance().getConfSdkApi().getConfApi().getConfStatus() != ConfConstants.CONF_STATUS.CONF_IDLE) {
                        vibrate(2000);
                    }
                    wakeUp();
                }
            }

            @Override
            public int onStartCommand(Intent intent, int flags, int startId) {
                // When a push API exists, a service start counts as push success. The time since
                // the push began is reported, in milliseconds, as a finished tracking event.
                if (null != Login.getPushApi()) {
                    Login.getPushApi().setPushSuccess(true);
                    // 时长打点
                    HwmUtilSpecialParam confSpecialParam = new HwmUtilSpecialParam();
                    confSpecialParam.setEventId(UTEventIdEnum.UT_BIZ_API.getEventId());
                    confSpecialParam.setArg1("ut_event_android_push");
                    confSpecialParam.setArg2("success");
                    confSpecialParam.setArg3(Long.toString(System.currentTimeMillis() - Login.getPushApi().getPushStartTime()));
                    CommonUtil.getInst().UTFinishEvent("ut_push", 7, confSpecialParam);
                }
                return 0;
            }

            @Override
            public void onDestroy() {
                updateForeServiceState(SERVICE_STATE_IDLE);
            }
        });
    }

    /**
     * Synchronized because the shared wake lock is created lazily here.
     */
    public static synchronized void wakeUp() {
        PowerManager pm = (PowerManager) Utils.getApp().getSystemService(Context.POWER_SERVICE);
        // Acts only when the screen is not interactive. acquire(1000) lights the screen and lets
        // the lock lapse after one second without an explicit release.
        if (!pm.isInteractive()) {
            if (wakeLock == null) {
                wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                        PowerManager.ACQUIRE_CAUSES_WAKEUP, "showNotification:StartupReceiver");
            }
            wakeLock.acquire(1000);
        }
    }

    public static void vibrate(int milliSecond) {
        // A missing vibrator service or any exception is logged and otherwise ignored.
        try {
            Vibrator vibrator = (Vibrator) Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(milliSecond);
            }
        } catch (Exception e) {
            HCLog.e(TAG, "vibrate: " + e.toString());
        }
    }
}
