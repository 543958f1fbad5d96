/*
 * Sets up the conference SDK once per process and shuts down an active call or meeting when asked.
 * init stores the application and config in static fields and fills in defaults where the config
 * leaves a strategy null. It then starts the foundation, conference and business layers in that
 * order, registers listeners, observers and receivers, and copies UI handles from the config into
 * ConfUI. getApplicationContext, setServerConfig and updateLogPath use the static state that init
 * sets. uninit ends a connected call or leaves a meeting, stops the foreground service and, when
 * asked, kills the process.
 */
package com.huawei.cloudlink.openapi;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Process;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.huawei.cloudlink.ApplicationObserver;
import com.huawei.cloudlink.adapter.ActivityLifecycleTracker;
import com.huawei.cloudlink.adapter.ApiCallLogger;
import com.huawei.cloudlink.adapter.CallEndNotifier;
import com.huawei.cloudlink.adapter.ConfEventNotifier;
import com.huawei.cloudlink.adapter.EventBusHandler;
import com.huawei.cloudlink.adapter.ExternalCallHandler;
import com.huawei.cloudlink.adapter.JavaLoggerHandler;
import com.huawei.cloudlink.adapter.IpAddressMonitor;
import com.huawei.cloudlink.adapter.LogPathProvider;
import com.huawei.cloudlink.adapter.PermissionHandler;
import com.huawei.cloudlink.adapter.ThreadpoolHandler;
import com.huawei.cloudlink.adapter.UiHookTracker;
import com.huawei.cloudlink.analytics.UtManager;
import com.huawei.cloudlink.openapi.api.ICloudLinkOpenApi;
import com.huawei.cloudlink.openapi.api.ApiProvider;
import com.huawei.cloudlink.openapi.api.action.CloudLinkOpenApiImpl;
import com.huawei.cloudlink.openapi.dependency.ICloseCameraStrategy;
import com.huawei.cloudlink.openapi.dependency.ScreenShareNotificationHandler;
import com.huawei.cloudlink.openapi.dependency.kickout.KickOutDefaultHandle;
import com.huawei.cloudlink.tup.TupHelper;
import com.huawei.cloudlink.tup.TupManager;
import com.huawei.hwmbiz.BizCallListener;
import com.huawei.hwmbiz.BizConfListener;
import com.huawei.hwmbiz.BizSdkConfig;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.utils.NotifyUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.presenter.CallObserver;
import com.huawei.hwmconf.presentation.presenter.ConfObserver;
import com.huawei.hwmconf.presentation.presenter.DataConfObserver;
import com.huawei.hwmconf.presentation.presenter.DeviceObserver;
import com.huawei.hwmconf.presentation.presenter.ShareObserver;
import com.huawei.hwmconf.presentation.receiver.PhoneStatReceiver;
import com.huawei.hwmconf.presentation.util.ForegroundServiceUtil;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.constant.ConfConstants;
import com.huawei.hwmconf.sdk.model.share.ScreenShareManager;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.depency.IJavaLoggerHandler;
import com.huawei.hwmfoundation.depency.ILoggerHandle;
import com.huawei.hwmfoundation.foregroundservice.HCFgService;
import com.huawei.hwmfoundation.foregroundservice.HCNotificationMgr;
import com.huawei.hwmfoundation.foregroundservice.HWForegroundServiceManager;
import com.huawei.hwmfoundation.utils.route.RouterMap;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwrouter.audiorouter.HWAudioManager;

import java.util.ArrayList;
import java.util.List;

import loginlogic.LOGINLOGIC_E_LOG_LEVEL;

public class GalbeVik {

    /**
     * Log tag used by registerPhoneStatReceiver and uninit.
     */
    private static final String TAG = "GalbeVik";

    /**
     * Guard that makes init run only once. init sets it and nothing shown clears it, so uninit
     * does not reset it and a later init returns at once.
     */
    static boolean isInited = false;
    /**
     * Config passed to init. init writes default camera and kick-out strategies into it, and
     * setServerConfig later changes its address and port fields.
     */
    static OpenSDKConfig sSdkConfig;

    /**
     * Set by init. getApplicationContext dereferences it, so calling that before init throws
     * NullPointerException.
     */
    static Application sApplication;

    /**
     * Built in init from the chosen logger handle, app id and tenant id. The same instance is
     * given to UiHookTracker, ApiCallLogger and IpAddressMonitor, and updateLogPath later changes
     * its log path.
     */
    static UtManager utHandle;

    public static Context getApplicationContext() {
        return sApplication.getApplicationContext();
    }

    /**
     * Reads no static state, so it works before init. It returns whatever ApiProvider gives for
     * the implementation class.
     */
    public static ICloudLinkOpenApi getOpenApi(Application application) {
        return ApiProvider.getInstance().getApi(CloudLinkOpenApiImpl.class, application, true);
    }

    public static OpenSDKConfig getSdkConfig() {
        return sSdkConfig;
    }

    /**
     * Synchronized together with isInited, so concurrent or repeated calls run the body once. The
     * flag is set before any step, so if a later step throws, further calls still return early and
     * nothing is retried.
     */
    public static synchronized void init(Application application, final OpenSDKConfig sdkConfig) {
        if (isInited) {
            return;
        }
        isInited = true;
        sApplication = application;
        sSdkConfig = sdkConfig;
        // sdkConfig must be non-null, because it is dereferenced here before anything else is
        // checked.
        Foundation.setAppid(sdkConfig.getAppId());

        // 由外界决定是否销毁摄像头
        if (sSdkConfig.getCloseCameraStrategy() == null) {
            // Default used when the caller gives none: it always answers true, so the camera is
            // closed when a meeting goes to the background. It is written into the shared config,
            // so getSdkConfig then returns a non-null strategy.
            sSdkConfig.setCloseCameraStrategy(new ICloseCameraStrategy() {
                @Override
                public boolean isCloseCameraWhenConfEnterBackground() {
                    return true;
                }
            });
        }
        // 初始化TUP
        TupHelper.getInstance().init(application);
        // Reads the public field isWelinkcVersion directly, not through a getter.
        Login.setIsWelinkcVersion(sdkConfig.isWelinkcVersion);
        // 设置通知回调
        HWMConf.setClmNotifyHandler(sdkConfig.getNotifyHandler());
        // 日志
        ILoggerHandle loggerHandle = sdkConfig.getLoggerHandle() != null ? sdkConfig.getLoggerHandle() : new LogPathProvider(application);
        // The fallback Java logger is built from the log path of the logger handle chosen on the
        // line above, so this depends on that line running first.
        IJavaLoggerHandler javaLoggerHandler = sdkConfig.getJavaLoggerHandler() != null ? sdkConfig.getJavaLoggerHandler() : new JavaLoggerHandler(loggerHandle.getLogPath());
        //踢出默认处理
        if (sdkConfig.getKickOutHandle() == null) {
            // Written back into the shared config so later readers see a handler even when the
            // caller supplied none.
            sSdkConfig.setKickOutHandle(new KickOutDefaultHandle());
        }
        HWMConf.setConfLinkHandle(sdkConfig.getConfLinkHandle());
        // Receives the logger chosen above and null for the inner cache handle. It runs before the
        // conference SDK is initialised and before any getConfSdkApi call below.
        Foundation.init(
                /*CrashReportHandle*/
                sdkConfig.getCrashReportHandle(),
                /*ILoggerHandle*/
                loggerHandle,
                /*IThreadHandle*/
                new ThreadpoolHandler(),
                /*IInnerCacheHandle*/
                null,
                /*IExternalCallHandle*/
                new ExternalCallHandler(),
                /*IPermissionHandle*/
                new PermissionHandler(),
                /*javaLoggerHandler*/
                javaLoggerHandler,
                /*HWForegroundServiceManager*/
                HWForegroundServiceManager.getInstance());
        // 初始化会议SDK
        HWMConf.getInstance().initialize(application);
        // 由外界决定是否隐藏已经离开会议成员相关操作
        HWMConf.setHideAttendeeHasLeftConf(sdkConfig.isHideAttendeeHasLeftConf());
        // 初始化UT日志
        utHandle = UtManager.getInstance(application, loggerHandle, sdkConfig.getAppId(), sdkConfig.getTenantId());
        // 是否使用外部视频采集
        HWMConf.getInstance().getConfSdkApi().getConfApi()
                .setExternalVideoCapture(sdkConfig.getPushExternalVideoFrameStrategy() != null);
        // 初始化biz层
        HWMBizSdk.init(application, new BizSdkConfig()
                .setNeedScreenShare(sdkConfig.isNeedScreenShare())
                .setNeedFeedback(sdkConfig.isNeedFeedback())
                .setNeedConfChat(sdkConfig.isNeedConfChat())
                .setUiHookListener(new UiHookTracker(utHandle))
                .setApiHookListener(new ApiCallLogger(utHandle))
                .setPushApi(sdkConfig.getPushApi())
                .setBizNotificationHandler(sdkConfig.getBizNotificationHandler())
                .setNetWorkChangeHandle(new IpAddressMonitor(application, utHandle))
                .setReloginWhileLaunchInConfMain(sdkConfig.isReloginWhileLaunchInConfMain())
                .setPushExternalFrameStrategy(sdkConfig.getPushExternalVideoFrameStrategy())
                .setExternalVideoFrame(sdkConfig.getPushExternalVideoFrameStrategy() != null));

        // 添加BizConfListener
        HWMConf.getInstance().getConfSdkApi().getConfApi().addListener(new BizConfListener());
        // 添加BizCallListener
        HWMConf.getInstance().getConfSdkApi().getCallApi().addListener(new BizCallListener());
        // Registered after the Biz conference and call listeners are attached.
        new EventBusHandler().register();

        // Separate from BizCallListener: both are attached to the same call API.
        HWMConf.getInstance()
                .getConfSdkApi()
                .getCallApi()
                .addListener(new CallEndNotifier());
        // Attached to the conference API alongside BizConfListener.
        HWMConf.getInstance()
                .getConfSdkApi()
                .getConfApi()
                .addListener(new ConfEventNotifier());

        // Uses the stored application, not the parameter, although both hold the same object here.
        RouterMap.init(sApplication);
        //应用前后台监听
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationObserver());
        //添加通话状态监听
        registerPhoneStatReceiver();
        //会议监听
        DataConfObserver.getInstance();
        // Each getInstance call, together with DataConfObserver's on the line above, is made only
        // to create the singleton; the return values are discarded.
        CallObserver.getInstance();
        ConfObserver.getInstance();
        ShareObserver.getInstance();
        DeviceObserver.getInstance();
        // 设置屏幕共享通知栏处理
        HWMConf.setScreenShareNotificationHandle(new ScreenShareNotificationHandler());
        //set titlepopwindow handle
        ConfUI.setConfTitlePopwindowHandle(sdkConfig.getConfTitlePopwindowHandle());
        // 注册页面生命周期监听Listener
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        // 注入会议UI各Handle
        injectConfUIHandle(sdkConfig);
        // 是否优先拉取大流
        HWMConf.getInstance().getConfSdkApi().getConfApi().setHighResolutionFirst(sdkConfig.isHighResolutionFirst());
        // Runs after injectConfUIHandle and setHighResolutionFirst, so the UI handles from the
        // config are already in place.
        ConfUI.initShowHideFloatWindowHandle();
        /* BEGIN: 注入登录SDK信息  */
        //设置登录sdk application
        Login.setApplication(application);
        // 设置登录服务器CA证书校验回调
        if (sSdkConfig.getServerCaHandle() != null) {
            // Applied only when the config supplies a CA handle; otherwise Login keeps whatever it
            // already has.
            Login.setServerCaHandle(sSdkConfig.getServerCaHandle());
        }
        // 设置登录服务器类型
        if (sSdkConfig.getSiteTypeStrategy() != null) {
            // The site type is read from the strategy once, here. Later changes to the strategy's
            // answer are not passed on.
            Login.setSiteType(sSdkConfig.getSiteTypeStrategy().getSiteType());
        }
        /* END: 注入登录SDK信息  */

        //初始化通知栏管理
        HCNotificationMgr.init(Utils.getApp(), ConfUI.getNotificationChanelStrategy().buildChannelName(),
                Utils.getApp().getResources().getString(com.huawei.cloudlink.permission.R.string.hwmconf_notification_channel_normal),
                ConfUI.getNotificationChanelStrategy().buildChannelId(), NotifyUtil.NOTIFICATION_CHANNEL_NORMAL);
        // Same channel name, description, channel id and constant as the HCNotificationMgr call
        // above, but passes the application object instead of Utils.getApp().
        HCFgService.init(application, ConfUI.getNotificationChanelStrategy().buildChannelName(),
                application.getResources().getString(com.huawei.cloudlink.permission.R.string.hwmconf_notification_channel_normal),
                ConfUI.getNotificationChanelStrategy().buildChannelId(),
                NotifyUtil.NOTIFICATION_CHANNEL_NORMAL);
        // Called only for the side effect of creating the toast singleton.
        ToastBuilder.getInstance();
    }

    /**
     * Copies optional UI handles from the config into ConfUI. Each setter is skipped when the
     * config value is null, so ConfUI keeps its current value, except setShareHandle, which is
     * always called.
     */
    private static void injectConfUIHandle(OpenSDKConfig sdkConfig) {
        if (sdkConfig.getConfMenuHandle() != null) {
            ConfUI.setConfMenuHandle(sdkConfig.getConfMenuHandle());
        }
        if (sdkConfig.getToolBarMenuProxy() != null) {
            // The proxy itself is null-checked, but its four getters are passed through without
            // checks: call audio, call video, conference audio, conference video.
            ConfUI.setToolbarMenuHandle(sdkConfig.getToolBarMenuProxy().getCallAudioToolbarHandle(),
                    sdkConfig.getToolBarMenuProxy().getCallVideoToolbarHandle(),
                    sdkConfig.getToolBarMenuProxy().getConfAudioToolbarHandle(),
                    sdkConfig.getToolBarMenuProxy().getConfVideoToolbarHandle());
        }
        // Not guarded, so a null share handle in the config is passed to ConfUI as null.
        ConfUI.setShareHandle(sdkConfig.getShareHandle());
        if (sdkConfig.getParticipantMenuStrategy() != null) {
            ConfUI.setParticipantMenuStrategy(sdkConfig.getParticipantMenuStrategy());
        }
        if (sdkConfig.getOnMenuItemClickListener() != null) {
            ConfUI.setOnMenuItemClickListener(sdkConfig.getOnMenuItemClickListener());
        }
        if (sdkConfig.getConfRouteDifferenceHandle() != null) {
            ConfUI.setConfRouteDifferenceHandle(sdkConfig.getConfRouteDifferenceHandle());
        }
        // Reads the field addAttendeesHandle directly, unlike the getters used for the other
        // handles.
        if (sdkConfig.addAttendeesHandle != null) {
            ConfUI.setAddAttendees(sdkConfig.addAttendeesHandle);
        }
        if (sdkConfig.getNotificationStrategy() != null) {
            ConfUI.setNotificationStrategy(sdkConfig.getNotificationStrategy());
        }
        if (sdkConfig.getInMeetingDifferenceHandle() != null) {
            ConfUI.setInMeetingDifferenceHandle(sdkConfig.getInMeetingDifferenceHandle());
        }
        if (sdkConfig.getInMeetingAvatarHandle() != null) {
            ConfUI.setInMeetingAvatarHandle(sdkConfig.getInMeetingAvatarHandle());
        }
        if (sdkConfig.getWatermarkHandle() != null) {
            ConfUI.setWatermarkHandle(sdkConfig.getWatermarkHandle());
        }
        if (sdkConfig.getRecallDifferenceHandle() != null) {
            ConfUI.setRecallDifferenceHandle(sdkConfig.getRecallDifferenceHandle());
        }
        if (sdkConfig.getAnonymousJoinConfDifferenceHandle() != null) {
            ConfUI.setAnonymousJoinConfDifferenceHandle(sdkConfig.getAnonymousJoinConfDifferenceHandle());
        }
        if (sdkConfig.getDeviceStrategyWhenConfAccept() != null) {
            ConfUI.setDeviceStrategyWhenConfAccept(sdkConfig.getDeviceStrategyWhenConfAccept());
        }
    }

    /**
     * Listens for outgoing-call and phone-state broadcasts. It runs only from init, so the
     * isInited guard means it registers once.
     */
    private static void registerPhoneStatReceiver() {
        HCLog.i(TAG, " registerPhoneStatReceiver " + sApplication);
        PhoneStatReceiver receiver = new PhoneStatReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        filter.addAction("android.intent.action.PHONE_STATE");
        // Registers on the context from Utils.getApp(), while the log line above prints
        // sApplication.
        Utils.getApp().registerReceiver(receiver, filter);
    }

    /**
     * Before init, sSdkConfig is null and the call does nothing. After init it overwrites the
     * config's public address and port fields.
     */
    public static void setServerConfig(String address, String port) {
        if (sSdkConfig != null) {
            sSdkConfig.serverAddress = address;
            sSdkConfig.serverPort = port;
        }
    }

    /**
     * Three cases. If a call is connected, it ends the call. Otherwise, if a meeting is connected
     * or in recall status, it leaves the meeting. Otherwise it does nothing more, so no foreground
     * stop and no kill happen even when exit is true.
     */
    public static void uninit(boolean exit) {
        HCLog.i(TAG, "uninitSdk shouldCloseProcess: " + exit);
        // Screen sharing is released first, whichever case follows.
        if (ScreenShareManager.getInstance().isScreenSharing()) {
            HWMConf.getInstance().getConfSdkApi().getScreenShareApi().releaseShareScreenService();
        }
        if (HWMConf.getInstance().getConfSdkApi().getCallApi().isCallConnected()) {
            HCLog.i(TAG, "uninitSdk call connected");
            //若当前在呼叫
            HWMConf.getInstance().getConfSdkApi().getCallApi().endCall(new HwmCallback<Integer>() {
                @Override
                public void onSuccess(Integer result) {
                    ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                    HWAudioManager.getInstance().setInCall(false);
                    if (exit) {
                        HCLog.i(TAG, "exitSystem kill process, exit");
                        // Ends the current process, so nothing after this in the callback runs.
                        Process.killProcess(Process.myPid());
                    }
                }

                @Override
                public void onFailed(int returnCode, String failedReason) {
                    ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                    HWAudioManager.getInstance().setInCall(false);
                    if (exit) {
                        HCLog.i(TAG, "exitSystem kill process, exit");
                        Process.killProcess(Process.myPid());
                    }
                }
            });
        } else if (HWMConf.getInstance().getConfSdkApi().getConfApi().isConfConnected()
                || HWMConf.getInstance().getConfSdkApi().getConfApi().getConfStatus() == ConfConstants.CONF_STATUS.CONF_RECALL) {

            HCLog.i(TAG, "uninitSdk conf existed");
            //若当前在会议中
            final List<String> functionList = new ArrayList<>();
            // 离会回调未在3秒内返回时兜底处理
            ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (functionList.size() == 0) {
                        ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                        HWAudioManager.getInstance().setInCall(false);
                        if (exit) {
                            HCLog.i(TAG, "exitSystem kill process delay, exit");
                            Process.killProcess(Process.myPid());
                        }
                    }
                }
            }, 3000);
            // Both callbacks add to functionList before cleaning up, which disarms the delayed
            // fallback when they run within 3000 ms.
            HWMConf.getInstance().getConfSdkApi().getConfApi().leaveConf(0,
                    new HwmCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer result) {
                            functionList.add("1");
                            ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                            HWAudioManager.getInstance().setInCall(false);
                            if (exit) {
                                HCLog.i(TAG, "exitSystem kill process, exit");
                                Process.killProcess(Process.myPid());
                            }
                        }

                        @Override
                        public void onFailed(int returnCode, String failedReason) {
                            functionList.add("1");
                            ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                            HWAudioManager.getInstance().setInCall(false);
                            if (exit) {
                                HCLog.i(TAG, "exitSystem kill process, exit");
                                Process.killProcess(Process.myPid());
                            }
                        }
                    });
        }
    }

    /**
     * Order matters: changeTupLog must run before the log path changes, then the UT upload folder
     * is set, then the login log path. utHandle is null before init, so calling this first throws
     * NullPointerException.
     */
    public static void updateLogPath(String logPath) {
        //TUP changeLogPath 前调用
        TupManager.getInstance().changeTupLog();
        //UT上报文件夹更改
        utHandle.setLogPath(logPath);
        //更改登录SDK日志路径
        HWMBizSdk.getLoginApi().setLogPath(Foundation.getLogger().getLogPath(), LOGINLOGIC_E_LOG_LEVEL.LOGINLOGIC_E_LOG_DEBUG, 5 * 1024, 2);
    }


}
