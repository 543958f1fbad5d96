/*
 * Runs the in-call screen of a one-to-one audio or video call. It turns call-SDK callbacks,
 * EventBus events and ConfMsgHandler notifications into updates on an InMeetingView, and passes
 * user actions (accept, reject, end, switch media, minimize) to the call API. Each
 * SimpleCallListener callback is moved to the Android main thread with RxJava before its matching
 * handle method runs. addListener must run before any callback or event arrives, and
 * removeListener undoes it. destroy stops the one-second audio timer, shows a float window if
 * exit() asked for one, and drops the view. The CanAddVideoRequest flag in ConfUIConfig and
 * lastTransToVideoMs are shared by switchToVideo, handleModifyVideoResult, rejectCall, endCall and
 * handleCallEnded.
 */
package com.huawei.hwmconf.presentation.interactor;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;

import com.huawei.cloudlink.permission.R;
import com.huawei.clpermission.CLEasyPermission;
import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.eventbus.CallReachableEvent;
import com.huawei.hwmconf.presentation.eventbus.LocalViewState;
import com.huawei.hwmconf.presentation.eventbus.NsdkEvent;
import com.huawei.hwmconf.presentation.eventbus.PermissionCancel;
import com.huawei.hwmconf.presentation.model.CallInfoModel;
import com.huawei.hwmconf.presentation.util.ForegroundServiceUtil;
import com.huawei.hwmconf.presentation.util.MediaUtil;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.PreMeetingCheck;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.sdk.CallApi;
import com.huawei.hwmconf.sdk.DeviceApi;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.RenderApi;
import com.huawei.hwmconf.sdk.SimpleCallListener;
import com.huawei.hwmconf.sdk.common.IViewDataObserver;
import com.huawei.hwmconf.sdk.constant.CallConstants;
import com.huawei.hwmconf.sdk.constant.VideoConstants;
import com.huawei.hwmconf.sdk.model.call.entity.CallInfo;
import com.huawei.hwmconf.sdk.util.BaseDateUtil;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmfoundation.utils.AntiHijackingUtil;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwrouter.audiorouter.HWAudioManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CallHelper for the screen's actions, and IViewDataObserver so ConfMsgHandler can
 * reach viewDataChanged for the keys registered in registerListenerService.
 */
public class CallHelperImpl implements CallHelper, IViewDataObserver {

    private static final String TAG = CallHelperImpl.class.getSimpleName();

    /**
     * Target of every UI update. destroy() sets it to null, which is why most handlers and delayed
     * tasks check it before use.
     */
    private InMeetingView mInMeetingView;

    /**
     * Filled lazily by getCallApi(). destroy() clears it, so the next getCallApi() fetches it from
     * HWMConf again.
     */
    private CallApi mCallApi;

    private DeviceApi mDeviceApi;

    /**
     * Filled lazily by getRenderApi(). destroy() leaves this cache in place, unlike the call and
     * device caches.
     */
    private RenderApi mRenderApi;

    /**
     * Wall-clock time of the last video upgrade sent by switchToVideo. The value 0 puts no wait on
     * the next request, because any current time minus 0 is far above 2000 ms.
     */
    private long lastTransToVideoMs = 0;

    /**
     * Set by exit() just before the screen finishes. destroy() reads it and resets it to decide
     * whether to show the float window.
     */
    private boolean isNeedCreateFloat = false;

    /**
     * Holds the video-call name and the connected flag that the view shows through updateCallInfo.
     * startCallInitData sets connected to false and handleCallConnected sets it to true.
     */
    private CallInfoModel callInfoModel = new CallInfoModel();

    /**
     * Each callback wraps its argument in Observable.just and observes on the main thread, so the
     * handle methods can touch views. An exception thrown inside a handler is logged, not
     * rethrown. onAddVideoRequest does nothing.
     */
    private SimpleCallListener mSimpleCallListener = new SimpleCallListener() {

        @Override
        public void onCallConnected() {
            Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> handleCallConnected(),
                    throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onAddVideoRequest() {
        }

        @Override
        public void onDelVideoRequest() {
            Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> handleDelVideoRequest(),
                    throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onModifyVideoResult(int i) {
            Observable.just(i)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> handleModifyVideoResult(integer),
                    throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onCallEnded(CallInfo info) {
            Observable.just(info)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info2 -> handleCallEnded(info),
                    throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onCallSessionModify(int i) {
            Observable.just(i)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> handleCallSessionModify(integer),
                    throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onLowVideoBwNotify(int i) {
            Observable.just(i)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> handleLowVideoBwNotify(integer),
                    throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onCallTransToConfNotify() {
            Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> handleCallTransToConfNotify(),
                    throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onCallTransToConfResult(int i) {
            Observable.just(i)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> handleCallTransToConfResult(integer),
                    throwable -> HCLog.e(TAG, throwable.toString()));
        }
    };

    //保存被取消时的状态
    private boolean isNeedRestoreView = false;

    /**
     * Only stores the view. No listener, observer or EventBus subscription is active until
     * addListener() is called.
     */
    public CallHelperImpl(InMeetingView inMeetingView) {
        this.mInMeetingView = inMeetingView;
    }

    /**
     * One-thread scheduler for the audio call timer. startTimer creates it on demand, and
     * stopCallTime shuts it down and clears it.
     */
    private ScheduledExecutorService service;

    /**
     * The scheduled task runs once a second on the scheduler thread. It only posts the real work
     * to ConfMsgHandler's global handler, so the view is updated from that handler's thread and
     * not from the pool thread. The first tick runs at once, because the initial delay is 0.
     */
    private void startTimer() {
        if (service == null) {
            service = Executors.newScheduledThreadPool(1);
        }
        //定时任务
        Runnable r = () -> ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
            // Checked on every tick, because the call may have become video or ended since the
            // timer started. In those cases the description is left as it was.
            if (mInMeetingView == null || getCallApi().isVideoCall() || getCallApi().getCallInfo() == null) {
                return;
            }
            // Elapsed whole seconds since the call info's start time. Integer division truncates,
            // so 65,400 ms becomes 65 before BaseDateUtil formats it and the fixed "in calling"
            // text is added.
            long time = (System.currentTimeMillis() - getCallApi().getCallInfo().getStartTime()) / 1000;

            mInMeetingView.setAudioCallDesc(BaseDateUtil.formatTimeFString(time) + " "
                + Utils.getApp().getString(R.string.hwmconf_in_calling_fixed));

        });
        //每秒执行一次任务
        service.scheduleAtFixedRate(r, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * shutdown() stops further ticks. The field is cleared because a shut-down executor rejects
     * new tasks, so startTimer must build a fresh one the next time.
     */
    private void stopCallTime() {
        if (service != null) {
            service.shutdown();
            service = null;
        }
    }

    /**
     * Sets the screen up for a connected call. For video it shows the video frame, toolbar and
     * free rotation. For audio it starts the timer and shows the audio page, locked to portrait on
     * phones. returnCallInitData also calls it to rebuild the screen for a call that already
     * exists.
     */
    private void handleCallConnected() {
        // Runs before the null check, so the player stops even when the view is already gone.
        MediaUtil.getInstance().stopPlayer();
        if (mInMeetingView == null) {
            return;
        }
        callInfoModel.setCallConnected(true);
        updateCallInfo();

        if (getCallApi().isVideoCall()) {
            // Broadcasts CONF_SHOW_VIDEO_FRAME through ConfMsgHandler. This class does not
            // register for that key, so other observers act on it.
            ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_SHOW_VIDEO_FRAME, null);
            mInMeetingView.setScreenOrientation(SCREEN_ORIENTATION_SENSOR);
            mInMeetingView.setConfToolbarEnable(true);
            mInMeetingView.setToolbarVisibility(View.VISIBLE);
            mInMeetingView.enableOrientationListener(true);
            mInMeetingView.updateCameraBtn(ConfUIConfig.getInstance().isOpenCamera());
            // Under low video bandwidth the camera button starts disabled. handleLowVideoBwNotify
            // enables it again when message type 2 arrives.
            if (ConfUIConfig.getInstance().isLowVideoBw()) {
                mInMeetingView.setCameraBtnEnable(false);
            } else {
                mInMeetingView.setCameraBtnEnable(true);
            }
            mInMeetingView.setSpeakerBtnVisibility(View.GONE, View.VISIBLE);
        } else {
            // The audio description then shows the elapsed time, because each timer tick
            // overwrites the fixed "in calling" text set a few lines below.
            startTimer();
            mInMeetingView.reloadAudioCallPageMenu();
            mInMeetingView.setExitBtnVisibility(View.VISIBLE);
            mInMeetingView.setMicBtnEnable(true);

            // Tablets keep sensor rotation for audio calls. Phones are locked to portrait, and the
            // orientation listener is switched off in both cases.
            if (LayoutUtil.isTablet(Utils.getApp())) {
                mInMeetingView.setScreenOrientation(SCREEN_ORIENTATION_SENSOR);
            } else {
                mInMeetingView.setScreenOrientation(SCREEN_ORIENTATION_PORTRAIT);
            }
            mInMeetingView.enableOrientationListener(false);
            mInMeetingView.setAudioCallDesc(com.huawei.hwmmobileconfui.R.string.hwmconf_in_calling_fixed);
            mInMeetingView.setAudioCallPageVisibility(View.VISIBLE);
            mInMeetingView.setToolbarVisibility(View.GONE);
            // An encrypted audio call hides the upgrade-to-video and participant buttons and shows
            // the encryption notice. Otherwise the notice is cleared with an empty string and the
            // invite button is shown.
            if (ConfUIConfig.getInstance().isEncryptCall()) {
                mInMeetingView.setTransVideoBtnVisibility(View.GONE);
                mInMeetingView.setParticipantBtnVisibility(View.GONE, false);
                mInMeetingView.showEncryptCallInfo(Utils.getApp().getString(R.string.hwmconf_audio_encryption_connected));
            } else {
                mInMeetingView.setTransVideoBtnVisibility(View.VISIBLE);
                mInMeetingView.setInviteBtnVisibility(View.VISIBLE);
                mInMeetingView.setParticipantBtnVisibility(View.VISIBLE, false);
                mInMeetingView.showEncryptCallInfo("");
            }
        }
        mInMeetingView.setShareBtnVisibility(View.GONE);
        // Proximity monitoring is configured only while the speaker is off.
        if (!ConfUIConfig.getInstance().isSpeaker()) {
            mInMeetingView.configProximityMonitoring();
        }
        // Mic and speaker buttons are synced from ConfUIConfig for both call types, so they match
        // state that changed before the call connected.
        mInMeetingView.updateMicBtn(ConfUIConfig.getInstance().isLocalMute());
        mInMeetingView.updateSpeakerBtn(ConfUIConfig.getInstance().isSpeaker(), ConfUIConfig.getInstance().isBluetoothConnected());

        // A CTD call also hides the CTD menu that startCTDCallInitData prepared.
        if (getCallApi().isCTDCall()) {
            mInMeetingView.hideCTDMenu();
        }
    }

    /**
     * Video calls push the record name into callInfoModel and hand the whole model to the view.
     * Audio calls set the title directly, and also the avatar when the record has a non-empty
     * path.
     */
    private void updateCallInfo() {
        if (getCallApi().isVideoCall()) {
            callInfoModel.setCallName(ConfUIConfig.getInstance().getCallRecordModel().getName());
            mInMeetingView.updateCallInfo(callInfoModel);
        } else {
            mInMeetingView.setAudioCallTitle(ConfUIConfig.getInstance().getCallRecordModel().getName());
            if (StringUtil.isNotEmpty(ConfUIConfig.getInstance().getCallRecordModel().getAvatarPath())) {
                // BitmapFactory.decodeFile returns null when the file cannot be decoded, and that
                // null is passed to the view unchanged.
                mInMeetingView.setAvatarBackground(BitmapFactory.decodeFile(ConfUIConfig.getInstance().getCallRecordModel().getAvatarPath()));
            }
        }
    }

    /**
     * Fetched from the HWMConf singleton on first use and cached. destroy() clears the cache.
     */
    public DeviceApi getDeviceApi() {
        if (mDeviceApi == null) {
            mDeviceApi = HWMConf.getInstance().getConfSdkApi().getDeviceApi();
        }
        return mDeviceApi;
    }

    @Override
    public CallApi getCallApi() {
        if (mCallApi == null) {
            mCallApi = HWMConf.getInstance().getConfSdkApi().getCallApi();
        }
        return mCallApi;
    }

    public RenderApi getRenderApi() {
        if (mRenderApi == null) {
            mRenderApi = HWMConf.getInstance().getConfSdkApi().getRenderApi();
        }
        return mRenderApi;
    }

    /**
     * Registers the SDK call listener, the ConfMsgHandler observers and this object on the default
     * EventBus. Pair it with removeListener, because EventBus rejects a second registration of the
     * same subscriber.
     */
    @Override
    public void addListener() {
        HCLog.i(TAG, " addListener " + this);
        getCallApi().addListener(mSimpleCallListener);
        registerListenerService();
        // Sticky LocalViewState or CallReachableEvent posts waiting on the bus are delivered at
        // registration, since those two subscribers are declared sticky.
        EventBus.getDefault().register(this);
    }

    @Override
    public void removeListener() {
        HCLog.i(TAG, " removeListener " + this);
        getCallApi().removeListener(mSimpleCallListener);
        unRegisterListenService();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void registerListenerService() {
        HCLog.i(TAG, " registerListenerService " + this);
        // CONF_REFRESH_REMOTE_VIEW is the only key handled in viewDataChanged. Any other key
        // reaching it, including CONF_REFRESH_LOCAL_VIEW, is only logged.
        ConfMsgHandler.getInstance().registerObserver(ObserverConstants.CONF_REFRESH_REMOTE_VIEW, this);
        ConfMsgHandler.getInstance().registerObserver(ObserverConstants.CONF_REFRESH_LOCAL_VIEW, this);
    }

    @Override
    public void unRegisterListenService() {
        HCLog.i(TAG, " unRegisterListenService " + this);
        ConfMsgHandler.getInstance().unregistDataChangeListenerObj(this);
    }

    /**
     * If the call no longer exists, the screen navigates out instead. Otherwise the permission
     * group for the call type is requested. A grant leads to doAcceptCall, and a denial goes
     * through the checks in onDeny.
     */
    @Override
    public void acceptCall(final boolean isVideo) {
        HCLog.i(TAG, " acceptCall isVideo: " + isVideo);
        boolean isCallExist = getCallApi().isCallExist();
        if (!isCallExist) {
            HCLog.e(TAG, " acceptCall call is not exist ");
            ConfUI.getInstance().getConfDifferenceHandle().goRouteAfterCallEnded(mInMeetingView, 0);
            return;
        }
        // Selects the PermissionUtil group key by call type. The same keys are checked again in
        // handleRequirePermissions.
        String cmd = isVideo ? "AUDIO_CAMERA_PHONE_STATE_PERMISSION" : "AUDIO_PHONE_STATE_PERMISSION";
        if (mInMeetingView != null) {
            PermissionUtil.checkAndRequestPermission(mInMeetingView.getActivity(), cmd, false, new CLPPermissionGrentListener() {
                @Override
                public void onGrant() {
                    doAcceptCall(isVideo);

                }

                @Override
                public void onDeny() {
                    // A denial has three outcomes. With no rationale available and no mic
                    // permission, it only logs and the call keeps ringing. With no mic permission
                    // but a rationale available, the call is rejected. With the mic granted, the
                    // call is accepted anyway, and doAcceptCall sends allowedCam false when camera
                    // permission is absent.
                    boolean isRationale = CLEasyPermission.shouldShowRationalDialog(mInMeetingView.getActivity(), "android.permission.RECORD_AUDIO");
                    boolean isMicPermission = PermissionUtil.hasPermission("AUDIO_PERMISSION");
                    if (!isRationale && !isMicPermission) {
                        HCLog.i(TAG, "mic permission not notify");
                        return;
                    }
                    if (!isMicPermission) {
                        rejectCall();
                        HCLog.i(TAG, "reject mic permission");
                        return;
                    }
                    doAcceptCall(isVideo);
                }
            });
        } else {
            HCLog.e(TAG, " acceptCall mInMeetingView is null ");
        }
    }

    /**
     * Runs when the call becomes a conference. It relabels the participant and leave buttons with
     * conference strings before the view switches its layout.
     */
    private void handleCallTransToConfNotify() {
        HCLog.i(TAG, " handleCallTransToConfNotify ");
        if (mInMeetingView != null) {
            mInMeetingView.setParticipantBtnImg(com.huawei.hwmmobileconfui.R.drawable.hwmconf_toolbar_btn_participant);
            mInMeetingView.setParticipantBtnText(Utils.getApp().getString(R.string.hwmconf_toolbar_btn_participant_str));
            mInMeetingView.setLeaveBtnText(Utils.getApp().getString(R.string.hwmconf_topbar_btn_leave));
            mInMeetingView.transCallToConfUI();
        }
    }

    /**
     * A retCode of 0 shows nothing. Any other code is mapped to text by ErrorMessageFactory, with
     * the generic failure string used when that text is blank, and shown for 3000 ms.
     */
    private void handleCallTransToConfResult(int retCode) {
        HCLog.i(TAG, " handleCallTransToConfResult ");
        if (mInMeetingView != null && retCode != 0) {
            String msg = ErrorMessageFactory.create(Utils.getApp(), retCode);
            if (StringUtil.isBlank(msg)) {
                msg = Utils.getApp().getString(R.string.hwmconf_error_trans_to_conf_fail);
            }
            mInMeetingView.showToast(msg, 3000, Gravity.CENTER);
        }
    }

    /**
     * allowedCam is true only for a video call that also holds camera permission. A video call
     * without it is still accepted, with allowedCam false.
     */
    public void doAcceptCall(final boolean isVideo) {
        boolean allowedCam = false;
        if (isVideo && PermissionUtil.hasCamPermission()) {
            allowedCam = true;
        }

        // All view changes wait for onSuccess, and onFailed changes nothing. The media player is
        // stopped right after the request is sent, not when the result comes back.
        getCallApi().acceptCall(isVideo, allowedCam, new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                HCLog.i(TAG, " acceptCall Success ");
                if (mInMeetingView != null) {
                    mInMeetingView.setIncomingPageVisibility(View.GONE);
                    if (isVideo) {
                        mInMeetingView.setSpeakerBtnVisibility(View.GONE, View.VISIBLE);
                        mInMeetingView.switchOnlyLargeVideo();
                        mInMeetingView.setToolbarVisibility(View.VISIBLE);
                        mInMeetingView.setScreenOrientation(SCREEN_ORIENTATION_SENSOR);
                        mInMeetingView.setConfToolbarEnable(false);
                        mInMeetingView.enableOrientationListener(true);
                        // For video, the audio route changes only when the speaker is on and
                        // ConfUIConfig reports another output.
                        if (ConfUIConfig.getInstance().isHasOtherOutput() && ConfUIConfig.getInstance().isSpeaker()) {
                            HWAudioManager.getInstance().changeAudioRouter();
                            HCLog.i(TAG, "is video call need switch");
                        }
                    } else {
                        mInMeetingView.reloadAudioCallPageMenu();
                        if (LayoutUtil.isTablet(Utils.getApp())) {
                            mInMeetingView.setScreenOrientation(SCREEN_ORIENTATION_SENSOR);
                        } else {
                            mInMeetingView.setScreenOrientation(SCREEN_ORIENTATION_PORTRAIT);
                        }
                        mInMeetingView.enableOrientationListener(false);
                        mInMeetingView.setAudioCallPageVisibility(View.VISIBLE);
                        mInMeetingView.setToolbarVisibility(View.GONE);
                        if (ConfUIConfig.getInstance().getCallRecordModel() != null) {
                            mInMeetingView.setAudioCallTitle(ConfUIConfig.getInstance().getCallRecordModel().getName());
                        }
                        // For audio with the speaker on, the route changes every time on phones.
                        // On tablets it changes only when another output exists, for example a
                        // phone always switches while a tablet without other output keeps its
                        // route.
                        if (ConfUIConfig.getInstance().isSpeaker() && (!LayoutUtil.isTablet(Utils.getApp()) || ConfUIConfig.getInstance().isHasOtherOutput())) {
                            HWAudioManager.getInstance().changeAudioRouter();
                            HCLog.i(TAG, "is audio call need switch to handset");
                        }
                    }
                    // Runs for both call types after acceptance, so the speaker button reflects
                    // any route change made just above.
                    mInMeetingView.updateSpeakerBtn(ConfUIConfig.getInstance().isSpeaker(), ConfUIConfig.getInstance().isBluetoothConnected());
                    mInMeetingView.setShareBtnVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(int i, String s) {
            }
        });
        MediaUtil.getInstance().stopPlayer();
    }

    /**
     * The CallInfo is read before the reject request so it can be marked and passed to
     * afterCallEnded. Navigation and cleanup run at once, without waiting for the reject
     * callbacks, which only log.
     */
    @Override
    public void rejectCall() {
        HCLog.i(TAG, " rejectCall ");
        boolean isCallExist = getCallApi().isCallExist();
        if (!isCallExist) {
            ConfUI.getInstance().getConfDifferenceHandle().goRouteAfterCallEnded(mInMeetingView, 0);
            return;
        }
        CallInfo callInfo = getCallApi().getCallInfo();
        getCallApi().rejectCall(new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                HCLog.i(TAG, " rejectCall onSuccess ");
            }

            @Override
            public void onFailed(int i, String s) {
                HCLog.i(TAG, " rejectCall onFailed ");
            }
        });

        if (mInMeetingView != null) {
            ConfUI.getInstance().getConfDifferenceHandle().goRouteAfterCallEnded(mInMeetingView, 0);
        }
        MediaUtil.getInstance().stopPlayer();
        // Re-arms video upgrades for the next call, matching endCall and handleCallEnded.
        ConfUIConfig.getInstance().setCanAddVideoRequest(true);
        // Sets miss reason 1 on the captured CallInfo before afterCallEnded receives it.
        callInfo.setMissReason(1);
        ConfUI.getInstance().getInMeetingDifferenceHandle().afterCallEnded(callInfo);
    }

    /**
     * Copies the global encryption flag into the captured CallInfo before clearing it, so
     * afterCallEnded still sees whether the call was encrypted. Success and failure run the same
     * teardown: afterCallEnded, audio manager marked out of call, foreground service stopped, call
     * state false, then navigation out.
     */
    @Override
    public void endCall() {
        if (mInMeetingView == null) {
            HCLog.e(TAG, " onClickLeaveCall mInMeetingView is null ");
            return;
        }

        final CallInfo callInfo = getCallApi().getCallInfo();
        callInfo.setEncryptCall(ConfUIConfig.getInstance().isEncryptCall());
        ConfUIConfig.getInstance().setEncryptCall(false);
        ConfUIConfig.getInstance().setCanAddVideoRequest(true);
        MediaUtil.getInstance().stopPlayer();
        getCallApi().endCall(new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                HCLog.i(TAG, " onClickLeaveCall onSuccess ");

                ConfUI.getInstance().getInMeetingDifferenceHandle().afterCallEnded(callInfo);
                HWAudioManager.getInstance().setInCall(false);
                ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                ConfUI.getInstance().getInMeetingDifferenceHandle().setCurrentCallState(false);
                // Checked again inside the callback, because destroy() may null the view before
                // the SDK answers.
                if (mInMeetingView != null) {
                    ConfUI.getInstance().getConfDifferenceHandle().goRouteAfterCallEnded(mInMeetingView, 0);
                }
            }

            @Override
            public void onFailed(int i, String s) {
                HCLog.i(TAG, " onClickLeaveCall onFailed retCode: " + i + " desc: " + s);
                ConfUI.getInstance().getInMeetingDifferenceHandle().afterCallEnded(callInfo);
                HWAudioManager.getInstance().setInCall(false);
                ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                ConfUI.getInstance().getInMeetingDifferenceHandle().setCurrentCallState(false);
                if (mInMeetingView != null) {
                    ConfUI.getInstance().getConfDifferenceHandle().goRouteAfterCallEnded(mInMeetingView, 0);
                }
            }
        });
    }

    /**
     * Moves the render API's hidden local SurfaceView into the view's hidden-view container, after
     * calling removeLocalVideoHideView. With isAdd false it passes the checks and then does
     * nothing more.
     */
    private void handleRefreshLocalView(boolean isAdd) {
        HCLog.i(TAG, " call handleRefreshLocalView isAdd: " + isAdd);
        if (mInMeetingView == null) {
            HCLog.e(TAG, " mInMeetingView or mInMeetingHelper is null ");
            return;
        }

        SurfaceView localHideVV = getRenderApi().getLocalHideView();
        if (localHideVV == null) {
            HCLog.e(TAG, " localHideVV is null ");
            return;
        }

        if (isAdd) {
            mInMeetingView.removeLocalVideoHideView();
            LayoutUtil.addViewToContain(localHideVV, mInMeetingView.getLocalVideoHideView());
        }
    }

    /**
     * Runs only while a call exists. It rebinds the REMOTE video window to the render API's
     * current remote call index with adaptive display, reading the render API from HWMConf
     * directly and not from the cache.
     */
    private void handleRefreshRemoteView() {
        HCLog.i(TAG, " call handleRefreshRemoteView ");

        boolean isCallExist = getCallApi().isCallExist();
        if (isCallExist) {
            int remoteCallIndex = HWMConf.getInstance().getConfSdkApi().getRenderApi().getRemoteCallIndex();
            HWMConf.getInstance().getConfSdkApi().getRenderApi().updateVideoWindow(VideoConstants.VIDEO_WND_TYPE.REMOTE, remoteCallIndex, VideoConstants.DISPLAY_TYPE.DISPLAY_TYPE_ADAPTIVE);
        }
    }

    @Override
    public void switchToVideo() {
        // Two guards stop repeated requests. One is a 2000 ms gap since the last attempt. The
        // other is the CanAddVideoRequest flag, which stays false after sending until the call
        // ends or the upgrade is refused.
        if ((System.currentTimeMillis() - lastTransToVideoMs > 2000) && ConfUIConfig.getInstance().isCanAddVideoRequest()) {
            // Flag and timestamp are set before the request, so a second tap during the SDK round
            // trip is blocked. Example: a tap at 10,000 ms and another at 11,500 ms gives a gap of
            // 1,500, which is not over 2,000, so the second is dropped. At 12,100 ms the time
            // check passes, but the flag still blocks until a refusal re-arms it.
            ConfUIConfig.getInstance().setCanAddVideoRequest(false);
            lastTransToVideoMs = System.currentTimeMillis();
            getCallApi().switchToVideo(new HwmCallback<Integer>() {
                @Override
                public void onSuccess(Integer integer) {}

                @Override
                public void onFailed(int i, String s) {}
            });
        }
    }

    /**
     * Sent with no guard and empty callbacks, so the screen changes only when a session-modify
     * callback reaches handleCallSessionModify.
     */
    @Override
    public void switchToAudio() {
        getCallApi().switchToAudio(new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {}

            @Override
            public void onFailed(int i, String s) {}
        });
    }

    @Override
    public void incomingCallInitData(Intent intent) {
        // Stops the foreground service before any check, so it stops even when the view is null or
        // the call is already gone.
        ForegroundServiceUtil.stopForegroundService(Utils.getApp(), true);
        if (mInMeetingView != null) {
            boolean isCallExist = getCallApi().isCallExist();
            if (!isCallExist) {
                ConfUI.getInstance().getConfDifferenceHandle().goRouteAfterCallEnded(mInMeetingView, 0);
                MediaUtil.getInstance().stopPlayer();
                return;
            }
            if (null == intent) {
                return;
            }
            // A missing extra defaults to a video call. A missing subject becomes an empty string,
            // so the incoming page always gets a non-null title.
            boolean isVideo = intent.getBooleanExtra("isVideo", true);
            String subjectTemp = intent.getStringExtra("subject");
            String subject = subjectTemp == null ? "" : subjectTemp;
            mInMeetingView.setIncomingPageVisibility(View.VISIBLE);
            mInMeetingView.setToolbarVisibility(View.GONE);
            String desc = isVideo ? Utils.getApp().getString(R.string.hwmconf_incoming_video_call_desc) : Utils.getApp().getString(R.string.hwmconf_incoming_audio_call_desc);
            mInMeetingView.setIncomingPage(subject, desc, isVideo, true);
            // The network check result is observed on the main thread. No network rejects the
            // call, and otherwise the permission flow decides whether to auto-accept.
            PreMeetingCheck.getInstance()
                .checkNetworkTypeV1(mInMeetingView.getActivity())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netAvailable -> {
                    if (!netAvailable) {
                        rejectCall();
                    } else {
                        handleRequirePermissions(isVideo);
                    }
                }, throwable -> HCLog.e(TAG, throwable.toString()));
        }
    }

    /**
     * When AntiHijackingUtil.isReflectScreen is true and the group is missing, a dialog offers
     * Cancel, which rejects, or Confirm, which opens app settings. If the group is already granted
     * in that branch, nothing more happens. Auto-accept is tried only when isReflectScreen is
     * false.
     */
    private void handleRequirePermissions(boolean isVideo) {
        if (mInMeetingView != null) {
            if (AntiHijackingUtil.isReflectScreen(Utils.getApp())) {
                Activity activity = mInMeetingView.getActivity();
                // The dialog needs a live Activity, so a destroyed or missing one only logs, and
                // the call is left ringing.
                if (activity != null && !activity.isDestroyed()) {
                    boolean hasPermission = PermissionUtil
                        .hasPermission(isVideo ? "AUDIO_CAMERA_PHONE_STATE_PERMISSION"
                            : "AUDIO_PHONE_STATE_PERMISSION");
                    if (!hasPermission) {
                        ConfUI.getInstance().getiBaseDailogHandle().twoButtonAlertDialog(null,
                            activity.getString(isVideo ? R.string.hwmconf_permission_call_camera : R.string.hwmconf_permission_call_audio),
                            activity.getString(R.string.hwmconf_cancel_text), (dialog, buttons, which) -> {
                                dialog.dismiss();
                                rejectCall();
                            }, activity.getString(R.string.hwmconf_confirm), (dialog, buttons, which) -> {
                                dialog.dismiss();
                                DeviceUtil.showInstalledAppDetails(activity, activity.getPackageName());
                            }, activity);
                    }
                } else {
                    HCLog.e(TAG, "request permission activity not running");
                }
            } else {
                handleAutoAccept(isVideo);
            }
        } else {
            HCLog.e(TAG, "request permission meetingview is null");
        }
    }

    /**
     * Rejects only a call that exists and has not connected yet, so a permission cancel during a
     * connected call does not hang up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberPermissionCancel(PermissionCancel permissionCancel) {
        boolean isCallExist = getCallApi().isCallExist();
        if (isCallExist && !getCallApi().isCallConnected() && permissionCancel.isCancelPermission()) {
            rejectCall();
        }
    }

    /**
     * The private config decides. When auto-accept is on, acceptCall runs 500 ms later on the
     * global handler, where it checks again that the call exists and asks for permissions again.
     */
    private void handleAutoAccept(boolean isVideo) {
        HWMBizSdk.getPrivateConfigApi()
            .isAutoAccept()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(isAutoAccept -> {
                if (isAutoAccept) {
                    ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(() -> acceptCall(isVideo), 500);
                }
            }, throwable -> HCLog.e(TAG, throwable.toString()));
    }

    /**
     * Rebuilds the screen for an existing call. For video it reattaches the hidden local surface,
     * when the render API has one, and shows the large video. handleCallConnected then runs in
     * every case, and with a null view it only stops the player.
     */
    @Override
    public void returnCallInitData(Intent intent) {
        if (mInMeetingView != null) {
            if (getCallApi().isVideoCall()) {
                SurfaceView localHideVV = getRenderApi().getLocalHideView();
                if (localHideVV != null) {
                    mInMeetingView.removeLocalVideoHideView();
                    LayoutUtil.addViewToContain(localHideVV, mInMeetingView.getLocalVideoHideView());
                }
                mInMeetingView.switchOnlyLargeVideo();
            }
        }
        handleCallConnected();
    }

    /**
     * Minimizing to a float window needs a connected call and overlay permission. Without the
     * permission, a dialog requests it using request code REQUEST_FLOAT_WINDOW_VIDEO and the screen
     * stays open. With it, the flag tells destroy() to show the float window once the screen has
     * finished.
     */
    @Override
    public void exit() {
        // The connection is checked first, so exit() does nothing during ringing or dialing,
        // whatever the view state.
        boolean isCallConnected = getCallApi().isCallConnected();
        if (!isCallConnected) {
            HCLog.e(TAG, " exit call is not connected ");
            return;
        }

        if (mInMeetingView == null) {
            HCLog.e(TAG, " exit mInMeetingView is null ");
            return;
        }

        boolean isPermission = FloatWindowsManager.getInstance().checkPermission(Utils.getApp());
        if (!isPermission) {
            if (mInMeetingView != null) {
                mInMeetingView.showBaseDialog(Utils.getApp().getString(R.string.hwmconf_apply_folat_win_permission_tip),
                    Utils.getApp().getString(R.string.hwmconf_dialog_confirm_btn_str),
                    ((dialog, buttons, which) -> {
                        FloatWindowsManager.getInstance().applyPermission(mInMeetingView.getActivity(),
                            Constants.REQUEST_FLOAT_WINDOW_VIDEO);
                        dialog.dismiss();
                    }));
            }
            return;
        }
        isNeedCreateFloat = true;
        mInMeetingView.justFinish();
    }

    /**
     * Back during a connected call minimizes through exit(). Before the call connects, back is
     * ignored here.
     */
    @Override
    public void onBackPressed() {
        boolean isCallConnected = getCallApi().isCallConnected();
        if (!isCallConnected) {
            return;
        }
        exit();
    }

    /**
     * Any non-zero result means the video upgrade was refused. Clearing the timestamp removes the
     * 2000 ms wait and re-arms CanAddVideoRequest.
     */
    private void handleModifyVideoResult(int retCode) {
        if (retCode != 0) {
            lastTransToVideoMs = 0;
            ConfUIConfig.getInstance().setCanAddVideoRequest(true);
            if (mInMeetingView != null) {
                mInMeetingView.showToast(Utils.getApp().getString(R.string.hwmconf_switch_to_video_rejected_tip), 2000, Gravity.CENTER);
            }
        }
    }

    private void handleDelVideoRequest() {
    }

    /**
     * The encryption flag is always cleared. For a busy callee, SIP-style codes choose the message:
     * CALL_REASON_CODE_CALLEE_BUSY gives "busy", CALL_REASON_CODE_CALLEE_TALKING gives "talking",
     * and anything else gives "not online". Both branches then navigate out the same way.
     */
    private void handleCallEnded(CallInfo callInfo) {
        HCLog.i(TAG, " handleCallEnded ");
        // Cleared even when the view is null, so the next call starts with encryption off and
        // video upgrades allowed.
        ConfUIConfig.getInstance().setEncryptCall(false);
        ConfUIConfig.getInstance().setCanAddVideoRequest(true);
        if (mInMeetingView != null) {
            mInMeetingView.showEncryptCallInfo("");

            if (callInfo.isCalleeBusy()) {
                String eMsg;
                if (callInfo.getReasonCode() == CallConstants.CALL_REASON_CODE.CALL_REASON_CODE_CALLEE_BUSY) {
                    eMsg = Utils.getApp().getString(R.string.hwmconf_callee_busy);
                } else if (callInfo.getReasonCode() == CallConstants.CALL_REASON_CODE.CALL_REASON_CODE_CALLEE_TALKING) {
                    eMsg = Utils.getApp().getString(R.string.hwmconf_callee_talking);
                } else {
                    eMsg = Utils.getApp().getString(R.string.hwmconf_callee_not_online);
                }
                // The toast uses the application context, so it does not depend on the screen that
                // navigates away on the next line.
                ToastBuilder.getInstance().setmContextReference(Utils.getApp()).setmText(eMsg)
                    .setmDuration(3000).showToast();
                ConfUI.getInstance().getConfDifferenceHandle().goRouteAfterCallEnded(mInMeetingView, 0);
            } else {
                ConfUI.getInstance().getConfDifferenceHandle().goRouteAfterCallEnded(mInMeetingView, 0);
            }
        }
    }

    /**
     * A callType of 1 sets up the video layout, and any other value sets up audio. updateCallInfo
     * runs first and decides by the SDK's isVideoCall, not by callType.
     */
    private void handleCallSessionModify(int callType) {
        HCLog.i(TAG, " handleCallSessionModify callType: " + callType);

        if (mInMeetingView != null) {
            updateCallInfo();
            if (callType == 1) {
                mInMeetingView.reloadToolbarMenu();
                ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_SHOW_VIDEO_FRAME, null);
                mInMeetingView.setSpeakerBtnVisibility(View.GONE, View.VISIBLE);
                mInMeetingView.setToolbarVisibility(View.VISIBLE);
                mInMeetingView.setConfToolbarEnable(true);
                mInMeetingView.switchOnlyLargeVideo();
                mInMeetingView.setAudioCallPageVisibility(View.GONE);

                mInMeetingView.setScreenOrientation(SCREEN_ORIENTATION_SENSOR);
                mInMeetingView.enableOrientationListener(true);
                // Proximity monitoring is switched off for video, the reverse of the audio branch
                // below.
                mInMeetingView.unRegisterProximityMonitoring();
            } else {
                // Restarts the elapsed-time display, because the audio description is rewritten
                // every second by the timer.
                startTimer();
                mInMeetingView.setPopupDialogHidden();
                mInMeetingView.reloadAudioCallPageMenu();

                if (LayoutUtil.isTablet(Utils.getApp())) {
                    mInMeetingView.setScreenOrientation(SCREEN_ORIENTATION_SENSOR);
                } else {
                    mInMeetingView.setScreenOrientation(SCREEN_ORIENTATION_PORTRAIT);
                }
                mInMeetingView.enableOrientationListener(false);
                mInMeetingView.setToolbarVisibility(View.GONE);
                mInMeetingView.setAudioCallPageVisibility(View.VISIBLE);
                mInMeetingView.setTransVideoBtnVisibility(View.VISIBLE);
                mInMeetingView.setInviteBtnVisibility(View.VISIBLE);
                // Clears the video page after the audio page becomes visible.
                mInMeetingView.clearVideoPage();
                //扬声器未开启时启用距离感应
                if (!ConfUIConfig.getInstance().isSpeaker()) {
                    mInMeetingView.configProximityMonitoring();
                }
                //只有正常音频下走主动走切换音频模式的逻辑
                if (!getCallApi().isVideoCall() && ConfUIConfig.getInstance().isSpeaker()) {
                    mInMeetingView.changeSpeaker();
                }
            }
            mInMeetingView.setShareBtnVisibility(View.GONE);
            mInMeetingView.updateMicBtn(ConfUIConfig.getInstance().isLocalMute());
            mInMeetingView.updateSpeakerBtn(ConfUIConfig.getInstance().isSpeaker(), ConfUIConfig.getInstance().isBluetoothConnected());
        }
    }

    /**
     * Type 1 disables the camera button and type 2 enables it. Any other value is only logged.
     */
    private void handleLowVideoBwNotify(int msgType) {
        HCLog.i(TAG, " handleLowVideoBwNotify msgType: " + msgType);
        if (msgType == 1) {
            if (mInMeetingView != null) {
                mInMeetingView.setCameraBtnEnable(false);
            }
        } else if (msgType == 2) {
            if (mInMeetingView != null) {
                mInMeetingView.setCameraBtnEnable(true);
            }
        }
    }

    /**
     * Prepares the outgoing-call screen before connection. With a null intent or subject nothing
     * changes. A missing "isVideo" extra means video.
     */
    @Override
    public void startCallInitData(Intent intent) {
        if (mInMeetingView != null) {
            if (null == intent) {
                return;
            }
            boolean isVideo = intent.getBooleanExtra("isVideo", true);
            String subject = intent.getStringExtra("subject");
            if (null == subject) {
                return;
            }

            // Reset so the view shows the not-yet-connected state until handleCallConnected sets
            // it to true.
            callInfoModel.setCallConnected(false);

            if (isVideo) {
                mInMeetingView.setSpeakerBtnVisibility(View.GONE, View.VISIBLE);
                callInfoModel.setCallName(subject);
                mInMeetingView.updateCallInfo(callInfoModel);
                mInMeetingView.switchOnlyLargeVideo();
                mInMeetingView.setConfToolbarEnable(false);
                mInMeetingView.setSpeakerBtnEnable(true);
            } else {
                // Exit and mic stay unavailable while dialing. handleCallConnected shows exit and
                // enables the mic once an audio call connects.
                mInMeetingView.setExitBtnVisibility(View.GONE);
                mInMeetingView.setAudioCallTitle(subject);
                mInMeetingView.setToolbarVisibility(View.GONE);
                mInMeetingView.setAudioCallDesc(com.huawei.hwmmobileconfui.R.string.hwmconf_ctd_calling);
                mInMeetingView.setAudioCallPageVisibility(View.VISIBLE);
                mInMeetingView.setMicBtnEnable(false);
                // invisible the participant button
                mInMeetingView.setParticipantBtnVisibility(View.GONE, false);
                // The avatar is set only when the extra exists. An empty path still reaches
                // setAvatarBackground, which then passes a null bitmap.
                String calleeIconPath = intent.getStringExtra("calleeHeadportraitPath");
                if (null != calleeIconPath) {
                    setAvatarBackground(calleeIconPath, subject);
                }
                //加密呼叫时展示加密提示
                if (ConfUIConfig.getInstance().isEncryptCall()) {
                    mInMeetingView.showEncryptCallInfo(Utils.getApp().getString(R.string.hwmconf_audio_encryption_calling));
                } else {
                    mInMeetingView.showEncryptCallInfo("");
                }
                //平板上切换扬声器
                if (LayoutUtil.isTablet(Utils.getApp())) {
                    // On tablets the speaker is toggled as soon as an audio call starts dialing.
                    mInMeetingView.changeSpeaker();
                }
            }
            mInMeetingView.setShareBtnVisibility(View.GONE);
        }
    }

    /**
     * Shows the CTD calling page. It hides the audio toolbar, hang-up, share, video and exit
     * controls, shows the hint and the CTD number, and ends the CTD after 3 seconds.
     */
    @Override
    public void startCTDCallInitData(Intent intent) {
        if (null == intent) {
            return;
        }

        if (mInMeetingView != null) {
            String subject = intent.getStringExtra("subject");
            if (subject != null) {
                mInMeetingView.setAudioCallTitle(subject);
                String calleeIconPath = intent.getStringExtra("calleeHeadportraitPath");

                if (calleeIconPath != null) {
                    setAvatarBackground(calleeIconPath, subject);
                }
                mInMeetingView.setAudioCallTitle(subject);
            }

            mInMeetingView.setAudioCallPageVisibility(View.VISIBLE);
            mInMeetingView.setQosVisibility(View.GONE);
            mInMeetingView.setQosImgVisibility(View.GONE);
            mInMeetingView.setAudioCallDescVisibility(View.VISIBLE);
            mInMeetingView.setAudioCallDesc(R.string.hwmconf_ctd_calling);
            mInMeetingView.setConfAudioCallToolBarVisibility(View.GONE);
            mInMeetingView.setConfHangUpBtnVisibility(View.GONE);
            mInMeetingView.seConfCtdHintVisibility(View.VISIBLE);
            String ctdnumber = intent.getStringExtra("ctdNumber");
            if (ctdnumber != null) {
                mInMeetingView.setConfCtdNumberHint(ctdnumber);
            }
            mInMeetingView.setShareBtnVisibility(View.GONE);
            mInMeetingView.setConfToolbarEnable(false);
            mInMeetingView.setTransVideoBtnVisibility(View.GONE);
            mInMeetingView.setExitBtnVisibility(View.GONE);

            // The lambda reads mInMeetingView when it fires. If destroy() has run within 3 s, the
            // field is null and nothing is done.
            new Handler().postDelayed(() -> {
                if (mInMeetingView != null) {
                    mInMeetingView.endCtd();
                }
            }, 3000);
        }
    }

    /**
     * An empty path leaves the bitmap null, and that null still reaches the view. A non-empty path
     * is also stored in the call record model, so updateCallInfo can decode it again when the call
     * connects.
     */
    private void setAvatarBackground(String calleeIconPath, String subject) {
        Bitmap bitmap = null;

        if (StringUtil.isEmpty(calleeIconPath)) {} else {
            ConfUIConfig.getInstance().getCallRecordModel().setAvatarPath(calleeIconPath);
            bitmap = BitmapFactory.decodeFile(calleeIconPath);
        }

        if (mInMeetingView != null) {
            mInMeetingView.setAvatarBackground(bitmap);
        }
    }

    /**
     * Runs in this order: stop the timer, show the float window if exit() set the flag, then drop
     * references. Listeners stay registered until removeListener. After this, handlers that check
     * mInMeetingView do nothing, and getCallApi fetches a new instance.
     */
    @Override
    public void destroy() {
        stopCallTime();
        if (isNeedCreateFloat) {
            FloatWindowsManager.getInstance().showFloatWindow();
            isNeedCreateFloat = false;
        } else {
            HCLog.i(TAG, "not NeedCreateFloat");
        }
        mCallApi = null;
        mDeviceApi = null;
        mInMeetingView = null;
        callInfoModel = null;
    }

    @Override
    public void showFloatWindow() {
    }

    /**
     * Ignored unless the call is connected. BACKGROUND leads to handleEnterBackground, and every
     * other state is treated as foreground.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeApplicationState(ApplicationState state) {
        boolean isCallConnected = getCallApi().isCallConnected();
        if (!isCallConnected) {
            return;
        }
        HCLog.i(TAG, " subscribeApplicationState " + state.getState());
        if (state.getState() == ApplicationState.State.BACKGROUND) {
            handleEnterBackground();
        } else {
            handleEnterForeground();
        }
    }

    /**
     * The sticky event is removed after handling, so it is not delivered again on the next
     * EventBus registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscribeLocalVideoState(LocalViewState localViewState) {
        HCLog.i(TAG, " subscribeLocalVideoState isAdd: " + localViewState.isAdd());
        handleRefreshLocalView(localViewState.isAdd());
        EventBus.getDefault().removeStickyEvent(localViewState);
    }

    /**
     * Only a state of 0 changes anything. It sets the global encryption flag first, even without a
     * view, so later handleCallConnected and startCallInitData show the encrypted layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberNsdkEvent(NsdkEvent nsdkEvent) {
        if (nsdkEvent.getEncrypVoipState() == 0) {
            ConfUIConfig.getInstance().setEncryptCall(true);
            if (mInMeetingView != null) {
                mInMeetingView.showEncryptCallInfo(Utils.getApp().getString(R.string.hwmconf_audio_encryption_connected));
                mInMeetingView.setParticipantBtnVisibility(View.GONE, false);
                mInMeetingView.setTransVideoBtnVisibility(View.GONE);
            }
        }
    }

    /**
     * When the call is unreachable, a message appears after 1 s: a toast for video, or the audio
     * description. After 4 s the call is ended if it still exists, so the message shows for about
     * 3 s first. The sticky event is removed either way.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberCallReachableEvent(CallReachableEvent callReachableEvent) {
        if (!callReachableEvent.isReachable()) {
            ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(() -> {
                if (HWMConf.getInstance().getConfSdkApi().getCallApi().isVideoCall()) {
                    ToastBuilder.getInstance().setmContextReference(Utils.getApp()).setmText(Utils.getApp().getString(R.string.hwmconf_call_unreachable)).setmDuration(
                        3000).showToast();
                } else {
                    if (mInMeetingView != null) {
                        mInMeetingView.setAudioCallDescVisibility(View.VISIBLE);
                        mInMeetingView.setAudioCallDesc(R.string.hwmconf_call_unreachable);
                    }
                }
            }, 1000);
            ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(() -> {
                boolean isCallExist = HWMConf.getInstance().getConfSdkApi().getCallApi().isCallExist();
                if (isCallExist) {
                    // endCall returns early if the view has been destroyed by then.
                    endCall();
                }
            }, 4000);
        }
        EventBus.getDefault().removeStickyEvent(callReachableEvent);
    }

    /**
     * Acts only with float-window permission. It marks the view for restoring on return and
     * reattaches the hidden local surface while in the background.
     */
    private void handleEnterBackground() {
        HCLog.i(TAG, " handleEnterBackground ");

        boolean isPermission = FloatWindowsManager.getInstance().checkPermission(Utils.getApp());
        if (!isPermission) {
            return;
        }
        isNeedRestoreView = true;
        handleRefreshLocalView(true);
    }

    /**
     * Restores only a video call that has a view and was marked by handleEnterBackground.
     */
    private void handleEnterForeground() {
        HCLog.i(TAG, " handleEnterForeground ");
        boolean isVideoCall = getCallApi().isVideoCall();
        if (!isVideoCall) {
            return;
        }
        if (mInMeetingView == null) {
            return;
        }

        if (!isNeedRestoreView) {
            return;
        }
        // Cleared before the fragment check, so a missing fragment still uses up the pending
        // restore.
        isNeedRestoreView = false;

        // Rendering is switched off, then the fragment and local view are refreshed, then
        // rendering is switched on again, so the views are rebuilt while no frames are drawn.
        BaseFragment curFragment = mInMeetingView.getCurrentFragment();
        if (curFragment == null) {
            Log.e(TAG, " handleEnterForeground curFragment is null ");
            return;
        }
        //关闭视频
        HWMConf.getInstance().getConfSdkApi().getRenderApi().controlRenderVideo(1, false);

        //刷新远程显示窗口
        curFragment.restoreView();

        //刷新本地显示窗口
        handleRefreshLocalView(true);

        //打开视频
        HWMConf.getInstance().getConfSdkApi().getRenderApi().controlRenderVideo(1, true);
    }

    @Override
    public void viewDataChanged(int indKey, Object obj) {
        if (indKey == ObserverConstants.CONF_REFRESH_REMOTE_VIEW) {
            handleRefreshRemoteView();
        } else {
            HCLog.e(TAG, "viewDataChanged, may miss handle this msg, indKey is " + indKey);
        }
    }
}
