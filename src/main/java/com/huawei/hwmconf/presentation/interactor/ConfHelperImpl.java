/*
 * Drives the in-meeting screen: SDK conference callbacks arrive on a SimpleConfListener, most are
 * moved onto the Android main thread with RxJava, and become calls on InMeetingView. User actions
 * such as accept, leave, mute, raising a hand and minimising flow the other way through ConfApi.
 * addListener registers three inputs (the SDK listener, the ConfMsgHandler watch observer and the
 * EventBus subscriber) and removeListener undoes them. Meeting-wide state lives in the
 * ConfUIConfig singleton, which handlers both read and write. destroy nulls the view while SDK
 * callbacks may still arrive, so most paths test it first.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.clpermission.CLEasyPermission;
import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.conflogic.HwmDeviceState;
import com.huawei.conflogic.HwmParticipantInfo;
import com.huawei.conflogic.HwmSpeakerInfo;
import com.huawei.conflogic.HwmSvcShowLevelParam;
import com.huawei.conflogic.HwmSvcWatchInd;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmcommonui.ui.popup.dialog.checkbox.CheckboxDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialog;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.constant.Language;
import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.eventbus.JoinConfFailedState;
import com.huawei.hwmconf.presentation.eventbus.PermissionCancel;
import com.huawei.hwmconf.presentation.eventbus.ShareNameState;
import com.huawei.hwmconf.presentation.mapper.ConfInfoMapper;
import com.huawei.hwmconf.presentation.mapper.GalleryVideoPagerEntityMapper;
import com.huawei.hwmconf.presentation.mapper.ParticipantModelMapper;
import com.huawei.hwmconf.presentation.model.ConfInfoModel;
import com.huawei.hwmconf.presentation.model.GalleryVideoPagerEntity;
import com.huawei.hwmconf.presentation.model.ParticipantModel;
import com.huawei.hwmconf.presentation.model.WatchInfoModel;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.ForegroundServiceUtil;
import com.huawei.hwmconf.presentation.util.MediaUtil;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.util.PreMeetingCheck;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.activity.ParticipantActivity;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.presentation.view.fragment.DataFragment;
import com.huawei.hwmconf.presentation.view.fragment.GalleryVideoFragment;
import com.huawei.hwmconf.presentation.view.fragment.LargeVideoFragment;
import com.huawei.hwmconf.presentation.view.fragment.WaitingRoomFragment;
import com.huawei.hwmconf.sdk.ConfApi;
import com.huawei.hwmconf.sdk.DataConfApi;
import com.huawei.hwmconf.sdk.DeviceApi;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.RenderApi;
import com.huawei.hwmconf.sdk.ScreenShareApi;
import com.huawei.hwmconf.sdk.SimpleConfListener;
import com.huawei.hwmconf.sdk.common.IViewDataObserver;
import com.huawei.hwmconf.sdk.constant.ConfConstants;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfJoinResult;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfRole;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.model.conf.entity.ReCallInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.SwitchState;
import com.huawei.hwmconf.sdk.model.dataconf.DataConfManager;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.AntiHijackingUtil;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwrouter.audiorouter.HWAudioManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves two roles. It is the ConfHelper the in-meeting screen calls into. It is also the
 * IViewDataObserver that ConfMsgHandler calls through viewDataChanged once registerListenerService
 * has subscribed it to CONF_HANDLE_WATCH.
 */
public class ConfHelperImpl implements ConfHelper, IViewDataObserver {

    static final String TAG = ConfHelperImpl.class.getSimpleName();

    /**
     * Gallery page entities for the video pager. processOnlineAttendeeNormal and initSvcView both
     * clear and rebuild the list. It stays empty when fewer than three participants are online.
     * The same list instance is handed to the view on every refresh.
     */
    private List<GalleryVideoPagerEntity> mGalleryVideoPagerList = new ArrayList<>();

    /**
     * Cached on first use by getScreenShareApi and reset to null in destroy, so the next use after
     * destroy fetches the instance from HWMConf again.
     */
    private ScreenShareApi mScreenShareApi;

    /**
     * Cached on first use by getDataConfApi and reset to null in destroy.
     */
    private DataConfApi mDataConfApi;

    /**
     * Cached on first use by getDeviceApi and reset to null in destroy. Some paths, such as
     * floatWindowReturnConf and destroy, fetch the device API straight from HWMConf instead.
     */
    private DeviceApi mDeviceApi;

    /**
     * Cached on first use by getRenderApi. Unlike the other three cached APIs, destroy does not
     * reset it to null. handleEnterForeground reaches the render API through HWMConf directly.
     */
    private RenderApi mRenderApi;

    /** 与会者数量 */
    private int currentAttendeeSize = 0;

    /**
     * The screen this helper drives. The constructor sets it and destroy nulls it. SDK callbacks,
     * timer ticks and async results can still run after destroy, so nearly every method checks it
     * for null before touching the UI.
     */
    InMeetingView mInMeetingView;

    /** app返回前台时是否需要恢复视频参数 */
    private boolean isNeedRestoreView = false;

    /** 离开会议时是否需要展示小窗 */
    private boolean isNeedCreateFloat = false;

    /** 通话计数定时 */
    private ScheduledExecutorService service;

    /** 小窗销毁 */
    private int countDestory = 0;

    /** 是否是视频会议 */
    boolean mIsVideoConf = true;


    /** SDK会议状态监听类 */
    private SimpleConfListener mSimpleConfListener = new SimpleConfListener() {
        @Override
        public void onSelfConfMuteStatusChanged(final boolean isMute) {
            // SDK callbacks may come from a non-UI thread.
            // Observable.just(...).observeOn(mainThread) re-delivers the value on the main thread
            // before the handler touches views. Any exception thrown by the handler reaches the
            // error consumer and is only logged, so it never propagates back into the SDK.
            Observable.just(isMute).observeOn(AndroidSchedulers.mainThread()).subscribe(isMuteParam -> handleSelfMuteChanged(isMuteParam), throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onConfInfoNotify(final ConfInfo confInfo) {
            // Unlike most callbacks here, this one runs its handler directly on the calling
            // thread, with no main-thread hop. The same applies to the role, lock, IM group,
            // speak, audience-join, webinar and interpretation callbacks below.
            handleConfInfoNotify(confInfo);
        }

        @Override
        public void onSelfRoleChanged(final boolean isChairMan, final boolean hasChairMan) {
            // The emitted value is a dummy true. The lambda ignores it and uses the captured
            // isChairMan and hasChairMan instead.
            Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(param -> handleSelfRoleChanged(isChairMan, hasChairMan), throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onSelfConfRoleChanged(final ConfRole confRole) {
            handleConfRoleChanged(confRole);
        }

        @Override
        public void onSpeakersListNotify(final List<HwmSpeakerInfo> speakerList) {
            // The speaker list is passed through unchanged. A null or empty list is handled inside
            // handleSpeakersListNotify.
            Observable.just(speakerList).observeOn(AndroidSchedulers.mainThread()).subscribe(hwmSpeakerInfos -> handleSpeakersListNotify(hwmSpeakerInfos), throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onHandsUpChangeNotify(final int num, final String name) {
            Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(param -> handleHandsUpChanged(num, name), throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onConfConnected(final boolean isReconnect) {
            HCLog.i(TAG, " onConfConnected ");
            // isReconnect is handed to handleConfConnected as its isTransferToConf argument. That
            // argument forces the toolbar menu to reload even when the conference type has not
            // changed.
            Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(param -> handleConfConnected(isReconnect), throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onConfEnded(final int result) {
            // The end result code becomes the routing reason passed to goRouteOtherActivity. This
            // is the only path in this class that routes with a non-zero reason from the SDK.
            Observable.just(result).observeOn(AndroidSchedulers.mainThread()).subscribe(reason -> handleConfEnded(reason), throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onAttendeeListUpdate(final List<HwmParticipantInfo> attendeeList) {
            // The full attendee list is used only to track display-name changes of the current
            // sharer. The gallery is driven by the online list in the next callback.
            Observable.just(attendeeList).observeOn(AndroidSchedulers.mainThread()).subscribe(participants -> processAllAttendee(participants), throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onVideoAttendeeListUpdate(final List<HwmParticipantInfo> attendeeList) {
            // The online-attendee list rebuilds the gallery pages, except for webinar audience
            // members, who take a separate branch in processOnlineAttendee.
            Observable.just(attendeeList).observeOn(AndroidSchedulers.mainThread()).subscribe(participants -> processOnlineAttendee(participants), throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onWatchNotify(final List<HwmSvcWatchInd> svcWatchInfo) {
            // The watch indications are stored in ConfUIConfig and forwarded to the current
            // fragment on the main thread.
            Observable.just(svcWatchInfo).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    svcWatchInfo1 -> handleSvcWatchNotify(svcWatchInfo1), throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onConfDetailNotify(ConfInfo confInfo) {
            // Same main-thread hop as the other callbacks. handleConfDetailNotify differs from
            // handleConfInfoNotify in that it also treats the waiting room as connected and does
            // not touch the share button.
            Observable.just(confInfo).observeOn(AndroidSchedulers.mainThread()).subscribe(info -> handleConfDetailNotify(info), throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onBroadcastChangeNotify(final boolean isBroadcast, final int broadcastUserId, final String broadcastName) {
            // The three broadcast values are captured from the callback arguments. The emitted
            // true is only a trigger.
            Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(param -> handleBroadcastChangeNotify(isBroadcast, broadcastUserId, broadcastName), throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onRecordStatusChangeNotify(final boolean isRecording) {
            // The recording flag is captured and applied to the recording tip visibility on the
            // main thread.
            Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(param -> handleRecordStatusChangeNotify(isRecording), throwable -> HCLog.e(TAG, throwable.toString()));
        }

        /** 匿名入会登出通知 */
        @Override
        public void onAnonymousJoinConfLogoutNotify(int reason) {
            // The logout reason only seeds the observable. handleAnonymousJoinConfLogoutNotify
            // takes no arguments and ignores it.
            Observable.just(reason).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> handleAnonymousJoinConfLogoutNotify(), throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onRecallNotify(ReCallInfo recallInfo, int type) {
            // Only the recall type reaches the handler. The ReCallInfo object seeds the observable
            // and is otherwise unused here.
            Observable.just(recallInfo).observeOn(AndroidSchedulers.mainThread()).subscribe(param -> handleRecallNotify(type), throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onConfLockStateChanged(boolean isLock) {
            // Runs on the calling thread. The handler only logs and updates the lock image.
            handleConfLockStateChanged(isLock);
        }

        @Override
        public void onShareLockStateChanged(boolean isLock) {
            // Runs on the calling thread. The handler may also re-enable the share button on
            // unlock.
            handleShareLockStateChanged(isLock);
        }

        @Override
        public void onLocalNetQualityChangeNotify(HwmSvcShowLevelParam hwmSvcShowLevelParam) {
            // The lambda parameter and the captured hwmSvcShowLevelParam are the same object. The
            // handler receives the captured one.
            Observable.just(hwmSvcShowLevelParam).observeOn(AndroidSchedulers.mainThread()).subscribe(param -> processNetChangeUpdate(hwmSvcShowLevelParam), throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onRecallConnectedNotify(int reason) {
            // Unlike the other callbacks, this one logs only the throwable's message, not its
            // toString.
            Observable.just(reason).observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> handleRecallConnectedNotify(reason),
                    throwable -> HCLog.e(TAG, "onRecallConnectedNotify " + throwable.getMessage()));
        }

        @Override
        public void onReInviteResultNotify() {
            // Carries no data. The emitted true just schedules handleReInviteResultNotify on the
            // main thread.
            Observable.just(true).observeOn(AndroidSchedulers.mainThread())
                .subscribe(param -> handleReInviteResultNotify(),
                    throwable -> HCLog.e(TAG, "onReInviteResultNotify " + throwable.getMessage()));
        }

        @Override
        public void onSelfHandsStatusChanged(boolean isUp) {
            // The boolean passes through the observable, so the handler gets the emitted value
            // rather than a captured one.
            Observable.just(isUp).observeOn(AndroidSchedulers.mainThread()).subscribe(param -> handleSelfHandsStatusChanged(param), throwable -> HCLog.e(TAG, throwable.toString()));
        }

        @Override
        public void onConfImGroupIdChanged(long imGroupId) {
            // A changed IM group id only affects whether chat is enabled. initChatBtn recomputes
            // that from getConfImGroupId, which must be greater than 0, on the calling thread.
            initChatBtn();
        }

        @Override
        public void onAllowSpeakStateChanged(boolean isAllow) {
            // The handler refreshes the mic button only for webinar audience members. The isAllow
            // value itself is only logged.
            handleSpeakStateChanged(isAllow);
        }

        @Override
        public void onAllowAudienceJoinStateChanged(boolean isAllow) {
            handleAllowAudienceJoinStateChanged(isAllow);
        }

        @Override
        public void onWebinarStateChanged(boolean pause) {
            // The pause flag is passed on as handleWebinarStateChanged's isPaused. The handler
            // reads the allow-join flag back from the SDK.
            handleWebinarStateChanged(pause);
        }

        @Override
        public void onLanguageInterpretationStatusChanged(boolean interpreting) {
            HCLog.i(TAG, "handleLanguageInterpretationStatusChanged: " + interpreting);
            // Handles the start or end of interpretation: the red dot and reminder flags. The
            // per-channel tip image is handled by onSelfListenChannelChanged.
            handleLanguageInterpretationStatusChanged(interpreting);
        }

        @Override
        public void onSelfListenChannelChanged(int channel) {
            HCLog.i(TAG, "onSelfListenChannelChanged: " + channel);
            // The channel argument is only logged. processInterpretBar reads the channel back from
            // ConfApi to pick the tip image.
            processInterpretBar();
        }
    };

    /**
     * Only stores the view. No listener is registered until addListener is called.
     */
    public ConfHelperImpl(InMeetingView mInMeetingView) {
        this.mInMeetingView = mInMeetingView;
    }

    /**
     * Reminds once per interpretation session. The reminded flag in ConfUIConfig stops the red dot
     * from reappearing on repeated start notifications. An end notification clears both flags and
     * hides the tip, so the next start reminds again. returnConfInitData reads the red-dot flag to
     * restore the dot after a return from the floating window.
     */
    private void handleLanguageInterpretationStatusChanged(boolean interpreting) {
        if (mInMeetingView == null) {
            return;
        }
        if (interpreting) {
            if (!ConfUIConfig.getInstance().isLanguageInterpretationReminded()) {
                // 多语言同传开启时只做一次红点提示
                ConfUIConfig.getInstance().setLanguageInterpretationReminded(true);
                ConfUIConfig.getInstance().setShowInterpretRedDot(true);
                mInMeetingView.showMoreRedPoint(true);
            }
        } else {
            // 多语言同传结束时未离开会议，重置已提示差异化参数
            ConfUIConfig.getInstance().setLanguageInterpretationReminded(false);
            ConfUIConfig.getInstance().setShowInterpretRedDot(false);
            mInMeetingView.setInterpretingTipVisibility(View.GONE);
        }
    }

    /**
     * Shows the interpretation tip whenever the user listens to any channel other than the
     * original-language code. The image depends on the selected channel.
     */
    private void processInterpretBar() {
        if (mInMeetingView == null) {
            return;
        }
        int selfListenChannel = getConfApi().getSelfListenChannel();
        HCLog.i(TAG, "self listen channel: " + selfListenChannel);
        boolean isInterpreting = selfListenChannel != Language.Original.getCode();
        if (isInterpreting) {
            // An unknown channel code, for which findLanguageByCode returns null, falls back to
            // the generic hwmconf_custom_in_meeting drawable. A known code uses that language's
            // in-meeting image.
            int imageRes = Language.findLanguageByCode(selfListenChannel) != null ? Language.findLanguageByCode(
                selfListenChannel).getInMeetingImage() : R.drawable.hwmconf_custom_in_meeting;
            mInMeetingView.setInterpretingTipImage(imageRes);
            mInMeetingView.setInterpretingTipVisibility(View.VISIBLE);
        } else {
            mInMeetingView.setInterpretingTipVisibility(View.GONE);
        }
    }

    /**
     * 功能描述：处理网络质量的变化通知
     */
    private void processNetChangeUpdate(HwmSvcShowLevelParam hwmSvcShowLevelParam) {
        if (mInMeetingView == null) {
            return;
        }
        // Network quality is drawn only by the gallery pages. When the current fragment is
        // something else, or there is none, the update is dropped, not stored.
        BaseFragment curFragment = mInMeetingView.getCurrentFragment();
        if (curFragment == null || !(curFragment instanceof GalleryVideoFragment)) {
            return;
        }
        ((GalleryVideoFragment) curFragment).updatePageNetQuality(hwmSvcShowLevelParam);
    }

    private void handleShareLockStateChanged(boolean isLock) {
        HCLog.i(TAG, " handleShareLockStateChanged isLock: " + isLock);
        if (mInMeetingView != null) {
            // The lock status is applied to the view on both lock and unlock.
            mInMeetingView.setShareLockStatus(isLock);
            // 收到解锁通知时，需要同时更新分享按钮状态
            if (!isLock && getDataConfApi().isAsComponentLoaded()) {
                mInMeetingView.updateShareBtn(getScreenShareApi().isScreenSharing());
                mInMeetingView.setShareBtnEnable(true);
            }
        }
    }

    private void handleConfLockStateChanged(final boolean isLock) {
        HCLog.i(TAG, " handleConfLockStateChanged " + isLock);
        if (mInMeetingView != null) {
            // The lock image is the only thing changed. Locked shows it; unlocked removes it with
            // GONE.
            mInMeetingView.updateLockImageVisibility(isLock ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Tears down an anonymous session. It clears chat login resources when chat is enabled, then
     * resets cached login state. isPendingFinish is true while the join-failure alert is up. In
     * that case the alert's button does the routing, so this method leaves routing to it.
     */
    private void handleAnonymousJoinConfLogoutNotify() {
        HCLog.i(TAG, " handleAnonymousJoinConfLogoutNotify ");
        if (TupConfig.isNeedConfChat()) {
            ImChatManager.getInstance().clearChatLoginResources();
        }
        clearCommonResource();
        if (mInMeetingView != null && !isPendingFinish) {
            goRouteOtherActivity(0);
        }
    }

    /**
     * 功能描述：处理反席相关通知
     *
     * @param type 反席相关类型, 0: 触发反席
     */
    private void handleRecallNotify(final int type) {
        HCLog.i(TAG, " handleRecallNotify  type: " + type);
        if (mInMeetingView != null) {
            // Any recall notification disables the toolbar and the share button. Only type 0 also
            // shows the start-recall tip. handleRecallConnectedNotify re-enables both.
            mInMeetingView.setConfToolbarEnable(false);
            mInMeetingView.updateShareBtn(false);
            mInMeetingView.setShareBtnEnable(false);
        }
        if (mInMeetingView != null && type == 0) {
            // Uses 4 as the second argument. handleRecallConnectedNotify and handleConfConnected
            // later pass an empty text with the same 4.
            mInMeetingView.setBottomTipsParams(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_start_recall),
                4);
        }
    }

    /**
     * 功能描述：处理反席连接相关通知
     *
     * @param type 反席相关类型, 3: 反席连接建立
     */
    private void handleRecallConnectedNotify(final int type) {
        HCLog.i(TAG, "handleRecallNotify type:" + type);
        // Only type 3 restores the UI. Other types are logged and leave the toolbar disabled.
        if (mInMeetingView != null && type == 3) {
            mInMeetingView.setConfToolbarEnable(true);
            mInMeetingView.setShareBtnEnable(true);
            // An empty text with the same second argument, 4, that handleRecallNotify used for the
            // recall tip.
            mInMeetingView.setBottomTipsParams("", 4);
        }
    }

    /**
     * 功能描述：处理反席时重邀通知
     */
    private void handleReInviteResultNotify() {
        HCLog.i(TAG, "handleReInviteResultNotify ");
        if (mInMeetingView != null) {
            // Restarts the multi-stream scan for whatever pager item is current, so its videos are
            // requested again after the re-invite.
            mInMeetingView.startMultiStreamScanRequest(mInMeetingView.getViewPageCurrentItem());
        }
    }

    /**
     * 功能描述：处理自己的举手变化
     */
    private void handleSelfHandsStatusChanged(final boolean isUp) {
        HCLog.i(TAG, " handleSelfHandsStatusChanged " + isUp);
        if (mInMeetingView != null) {
            // Only reflects the state. Hand raising itself goes through handleRaiseHandsUp.
            mInMeetingView.updateHandsBtn(isUp);
        }
    }

    private void handleAllowAudienceJoinStateChanged(boolean isAllow) {
        HCLog.i(TAG, " handleAllowAudienceJoinStateChanged isAllow: " + isAllow);
        if (mInMeetingView == null) {
            return;
        }
        // The pause state is read back from the SDK because this notification carries only the
        // allow flag.
        boolean isWebinarPaused = getConfApi().isConfPaused();
        // The button shows as active only when joining is allowed and the webinar is not paused.
        // For example, allowed but paused gives false. initAudienceJoinBtn and
        // handleWebinarStateChanged use the same rule.
        mInMeetingView.updateAudienceJoinBtn(isAllow && !isWebinarPaused);
        ConfInfoMapper confInfoMapper = new ConfInfoMapper();
        ConfInfo confInfo = getConfApi().getConfInfo();
        ConfInfoModel confInfoModel = confInfoMapper.transform(confInfo);
        mInMeetingView.updateConfInfo(confInfoModel);
        ConfRole confRole = ConfUIConfig.getInstance().getConfRole();
        boolean isAudience = confRole == ConfRole.AUDIENCE;
        // For audience members, isInWaitingRoom depends on these same two flags. switchVideoView
        // re-decides between the waiting room and the large video.
        if (isAudience) {
            switchVideoView();
        }
    }

    private void handleWebinarStateChanged(boolean isPaused) {
        HCLog.i(TAG, " handleWebinarStateChanged isPaused: " + isPaused);
        if (mInMeetingView == null) {
            return;
        }
        // The allow flag is read back from the SDK, while the pause flag comes from the
        // notification.
        boolean isAllowAudienceJoin = HWMConf.getInstance().getConfSdkApi().getConfApi().isAllowAudienceJoin();
        mInMeetingView.updateAudienceJoinBtn(isAllowAudienceJoin && !isPaused);
        ConfRole confRole = ConfUIConfig.getInstance().getConfRole();
        boolean isAudience = confRole == ConfRole.AUDIENCE;
        // Only audience members have their view and hands button changed by a pause or resume.
        // Conf info is refreshed for them too. Other roles only get the audience-join button
        // update above.
        if (isAudience) {
            switchVideoView();
            boolean isHandsUp = HWMConf.getInstance().getConfSdkApi().getConfApi().isHandsUp();
            mInMeetingView.updateHandsBtn(isHandsUp);
            ConfInfoMapper confInfoMapper = new ConfInfoMapper();
            ConfInfo confInfo = getConfApi().getConfInfo();
            ConfInfoModel confInfoModel = confInfoMapper.transform(confInfo);
            mInMeetingView.updateConfInfo(confInfoModel);
        }
    }

    private void handleSpeakStateChanged(boolean isAllowSpeak) {
        HCLog.i(TAG, " handleSelfHandsStatusChanged " + isAllowSpeak);
        if (mInMeetingView == null) {
            HCLog.e(TAG, " handleSpeakStateChanged mInMeetingView is null ");
            return;
        }
        // For audience members, allowing or revoking speech changes the mic button. It is
        // refreshed from ConfUIConfig's mute state, not from isAllowSpeak.
        ConfRole confRole = ConfUIConfig.getInstance().getConfRole();
        boolean isAudience = confRole == ConfRole.AUDIENCE;
        if (isAudience) {
            mInMeetingView.updateMicBtn(ConfUIConfig.getInstance().isMute());
        }
    }

    /**
     * 功能描述：处理录制状态变化的通知
     *
     * @param isRecording 录制状态
     */
    private void handleRecordStatusChangeNotify(final boolean isRecording) {
        HCLog.i(TAG, " handleRecordStatusChangeNotify isRecording: " + isRecording);
        if (mInMeetingView != null) {
            // A recording start shows the tip; any other value hides it with GONE.
            if (isRecording) {
                mInMeetingView.setRecordingTipVisibility(View.VISIBLE);
            } else {
                mInMeetingView.setRecordingTipVisibility(View.GONE);
            }
        }
    }

    /**
     * 功能描述：处理会议信息变化的通知
     *
     * @param confInfo 会议信息
     */
    private void handleConfInfoNotify(final ConfInfo confInfo) {
        HCLog.i(TAG, " handleConfInfoNotify ");
        if (mInMeetingView == null) {
            return;
        }
        ConfInfoMapper mapper = new ConfInfoMapper();
        ConfInfoModel confInfoModel = mapper.transform(confInfo);
        // Before the conference connects, only the conference id is shown, as the audio call id.
        // Once connected, the whole model is pushed to the view.
        if (getConfApi().isConfConnected()) {
            mInMeetingView.updateConfInfo(confInfoModel);
        } else {
            mInMeetingView.setAudioCallId(confInfoModel.getConfId());
        }
        // The share button is refreshed on every conf-info notification, connected or not.
        initShareBtn();
    }

    /**
     * 功能描述：处理广播状态变更通知
     *
     * @param isBroadcast 是否广播模式
     * @param broadcastUserId 广播用户ID
     */
    private void handleBroadcastChangeNotify(final boolean isBroadcast, final int broadcastUserId,
        final String broadcastName) {
        // The broadcast name is passed through StringUtil.formatString before logging.
        HCLog.i(TAG, " handleBroadcastChangeNotify isBroadcast: " + isBroadcast + " broadcastUserId: "
            + broadcastUserId + " broadcastName: " + StringUtil.formatString(broadcastName));
        if (mInMeetingView == null) {
            HCLog.e(TAG, " handleBroadcastChangeNotify mInMeetingView is null ");
            return;
        }
        if (isBroadcast) {
            // While a broadcast is active, the broadcast name is shown as the bottom tip with kind
            // 5 and a 133 dp offset.
            mInMeetingView.setBottomTipsParams(broadcastName, 5, DensityUtil.dp2px(133));

            // 当本端不是被广播与会者时
            if (getConfApi().getSelfUserId() != broadcastUserId) {
                BaseFragment curFragment = mInMeetingView.getCurrentFragment();
                // When already on the large-video page, the watch request asks the SDK to show the
                // broadcast user. Otherwise the pager only jumps to that page.
                if (curFragment instanceof LargeVideoFragment) {
                    HCLog.i(TAG, " handleBroadCastChange1 currLargeVideo watchMode= 2 number= ");
                    HWMConf.getInstance()
                        .getConfSdkApi()
                        .getConfApi()
                        .chooseVideoPageForWatch(0, -1, 2,
                            broadcastUserId, 0);
                } else {
                    jumpToLargeVideoFragment();
                }
            }
        } else {
            // Ending a broadcast shows the cancel tip with kind 6. If the large-video page is
            // current, the watch selection is reset with all-zero parameters, as in
            // handleCancelWatch's non-broadcast branch.
            mInMeetingView.setBottomTipsParams(
                Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_broadcast_cancel_tips), 6, DensityUtil.dp2px(133));
            BaseFragment curFragment = mInMeetingView.getCurrentFragment();
            if (curFragment instanceof LargeVideoFragment) {
                HWMConf.getInstance()
                    .getConfSdkApi()
                    .getConfApi()
                    .chooseVideoPageForWatch(0, -1, 0, 0, 0);
            }
        }
        // Runs for both start and end of a broadcast. It clears scan-after-broadcast, which
        // handleWatchModeLock sets when a watch lock arrives during a broadcast.
        ConfUIConfig.getInstance().setScanAfterBroadcast(false);
    }

    /**
     * 功能描述：处理详细会议信息变化的通知
     *
     * @param confInfo 会议信息
     */
    private void handleConfDetailNotify(final ConfInfo confInfo) {
        HCLog.i(TAG, " handleConfDetailNotify ");
        if (mInMeetingView == null) {
            return;
        }
        ConfInfoMapper mapper = new ConfInfoMapper();
        ConfInfoModel confInfoModel = mapper.transform(confInfo);
        // Unlike handleConfInfoNotify, the waiting room also counts as connected here, so a
        // webinar audience member waiting to watch sees full conference details.
        if (getConfApi().isConfConnected() || isInWaitingRoom()) {
            mInMeetingView.updateConfInfo(confInfoModel);
        } else {
            mInMeetingView.setAudioCallId(confInfoModel.getConfId());
        }
    }

    /**
     * 宽屏观赏模式相关消息处理
     *
     * @param svcWatchInfo 观赏模式信息
     */
    private void handleSvcWatchNotify(List<HwmSvcWatchInd> svcWatchInfo) {
        // Stores the watch indications in a SparseArray keyed by SSRC. Two entries with the same
        // SSRC leave the later one, since put replaces. A null or empty list leaves the previously
        // stored map untouched.
        if (svcWatchInfo != null && svcWatchInfo.size() != 0) {
            SparseArray<HwmSvcWatchInd> svcInfos = new SparseArray<>();
            for (HwmSvcWatchInd svcInfo : svcWatchInfo) {
                svcInfos.put(svcInfo.getSsrc(), svcInfo);
            }
            ConfUIConfig.getInstance().setWatchSvcConfInfos(svcInfos);
        }
        if (mInMeetingView == null) {
            return;
        }
        BaseFragment currFragment = mInMeetingView.getCurrentFragment();
        if (currFragment == null) {
            return;
        }
        // The raw list, possibly null or empty, is still forwarded to the current fragment even
        // when the stored map was not replaced.
        currFragment.handleSvcWatchNotify(svcWatchInfo);
    }

    /**
     * 功能描述：处理与会者在线列表更新的通知
     *
     * @param onlineParticipants 与会者在线列表
     */
    private void processOnlineAttendee(final List<HwmParticipantInfo> onlineParticipants) {
        ConfRole confRole = ConfUIConfig.getInstance().getConfRole();
        boolean isAudience = confRole == ConfRole.AUDIENCE;
        // Webinar audience members do not get a gallery. Only the other roles rebuild pages from
        // the online list.
        if (isAudience) {
            processOnlineAttendeeAudience(onlineParticipants);
        } else {
            processOnlineAttendeeNormal(onlineParticipants);
        }
    }

    private void processOnlineAttendeeAudience(List<HwmParticipantInfo> onlineParticipants) {
        HCLog.d(TAG,  " processOnlineAttendeeAudience do nothing ");
    }

    private void processOnlineAttendeeNormal(List<HwmParticipantInfo> onlineParticipants) {
        if (mInMeetingView == null) {
            return;
        }
        ParticipantModelMapper mapper = new ParticipantModelMapper();
        List<ParticipantModel> onlineParticipantModels = mapper.transform(onlineParticipants);
        // Logs the mapped models in full, however long the list is.
        HCLog.i(TAG, " processOnlineAttendee: " + onlineParticipantModels.toString());

        // 重置页面数据
        mGalleryVideoPagerList.clear();
        currentAttendeeSize = onlineParticipantModels.size();
        // Event CONF_SET_ATTENDEE carries the raw online count. Event
        // CONF_VIDEO_FRAGMENT_UPDATE_WATCH_INFO tells the large-video page to refresh.
        ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_SET_ATTENDEE, onlineParticipants.size());
        if (mInMeetingView.getCurrentFragment() instanceof LargeVideoFragment) {
            ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_VIDEO_FRAGMENT_UPDATE_WATCH_INFO, null);
        }

        // Below three online participants, for example 2, no gallery page is built and the pager
        // receives the empty list. From three upward, GalleryVideoPagerEntityMapper splits the
        // models into page entities. Both branches then re-send the current pager index.
        if (currentAttendeeSize < 3) {
            HCLog.i(TAG, " processOnlineAttendee attendee num is < 3");
            mInMeetingView.refreshViewPager(mGalleryVideoPagerList, false);
            mInMeetingView.refreshPageIndex(mInMeetingView.getViewPageCurrentItem());
        } else {
            // 在线与会者数量不少于3时分页
            List<GalleryVideoPagerEntity> videoPagerList = new GalleryVideoPagerEntityMapper().transform(
                onlineParticipantModels);
            // A null result from the mapper leaves the list empty, and the pager is refreshed with
            // no gallery pages.
            if (videoPagerList != null) {
                mGalleryVideoPagerList.addAll(videoPagerList);
            }
            HCLog.i(TAG, " processOnlineAttendee divide pagers mGalleryVideoPagerList number : "
                + mGalleryVideoPagerList.size());
            mInMeetingView.refreshViewPager(mGalleryVideoPagerList, false);
            mInMeetingView.refreshPageIndex(mInMeetingView.getViewPageCurrentItem());
        }

        // A pending recall flag triggers one scan request on the next online-list update and is
        // then cleared, so later updates do not rescan.
        if (ConfUIConfig.getInstance().isRecall()) {
            HCLog.i(TAG, " processOnlineAttendee now is Recall ");
            mInMeetingView.startMultiStreamScanRequest(mInMeetingView.getViewPageCurrentItem());
            ConfUIConfig.getInstance().setRecall(false);
        }
    }

    private void processAllAttendee(final List<HwmParticipantInfo> attendeeList) {
        ParticipantModelMapper mapper = new ParticipantModelMapper();
        List<ParticipantModel> attendeeListModel = mapper.transform(attendeeList);
        // Logs the full model list only below 20 entries. At 20 or more, only the count is logged,
        // for example 35.
        HCLog.i(TAG, " EVVOVEX_E_EVT_ATTENDEE_LIST_UPDATE_IND: "
            + ((attendeeListModel.size() < 20) ? attendeeListModel.toString() : attendeeListModel.size()));
        if (attendeeListModel.size() == 0) {
            return;
        }
        // Nothing to track when no one is sharing, which is when the stored share number is empty.
        if (TextUtils.isEmpty(ConfUIConfig.getInstance().getShareNumber())) {
            return;
        }
        for (ParticipantModel participant : attendeeListModel) {
            // Looks for the sharer by number. Only a changed display name counts. The first match
            // stores the new name and posts it as a sticky ShareNameState, so subscribers that
            // register later still receive it, and the loop stops.
            if (ConfUIConfig.getInstance().getShareNumber().equals(participant.getNumber())
                && !ConfUIConfig.getInstance().getShareName().equals(participant.getDisplayName())) {
                ConfUIConfig.getInstance().setShareName(participant.getDisplayName());
                EventBus.getDefault().postSticky(new ShareNameState(participant.getDisplayName(),
                    participant.getNumber()));
                break;
            }
        }
    }

    /**
     * 功能描述：处理会议结束的通知
     *
     * @param reason 会议结束原因
     */
    private void handleConfEnded(final int reason) {
        HCLog.i(TAG, " handleConfEnded result: " + ErrorMessageFactory.createErrorLog(reason));

        // The foreground service is stopped before routing, even when the view is already gone.
        ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
        if (mInMeetingView != null) {
            // Passes the SDK end reason through to ConfDifferenceHandle, which picks the next
            // screen.
            goRouteOtherActivity(reason);
        }
    }

    private void startConfTimer() {
        // Only the first call creates the executor and schedules the tick. Later calls do nothing
        // until stopCallTime clears it.
        if (service != null) {
            return;
        }
        service = Executors.newScheduledThreadPool(1);
        // The pool thread only posts to ConfMsgHandler's global handler. The tick itself runs on
        // that handler's thread. It starts immediately (delay 0) and repeats every second, each
        // time advancing ConfUIConfig's call time and showing the new timestamp.
        service.scheduleAtFixedRate(() -> ConfMsgHandler.getInstance().getGlobalHandler().post(new Runnable() {
            @Override
            public void run() {
                // 设置当前通话时间
                if (mInMeetingView != null) {
                    ConfUIConfig.getInstance().updateCallTime();
                    mInMeetingView.updateTime(ConfUIConfig.getInstance().getCallTimeStamp());
                }
            }
        }), 0, 1, TimeUnit.SECONDS);
    }

    private void stopCallTime() {
        // With the default ScheduledThreadPoolExecutor policy, shutdown also cancels the periodic
        // tick. Nulling the field lets a later startConfTimer create a fresh executor.
        if (service != null) {
            service.shutdown();
            service = null;
        }
    }

    /**
     * Runs when the call connects or reconnects. It refreshes conf info and the speaker and camera
     * buttons, enables the toolbar, and then sets up either the video layout or the audio page.
     */
    private void handleConfConnected(final boolean isTransferToConf) {
        HCLog.i(TAG, " handleConfConnected isTransferToConf: " + isTransferToConf);
        if (mInMeetingView != null) {
            // 透传或者视频会切语音通，重新加载菜单
            if (isTransferToConf || this.mIsVideoConf != getConfApi().isVideoConf()) {
                mInMeetingView.reloadToolbarMenu();
                mInMeetingView.updateSpeakerBtn(ConfUIConfig.getInstance().isSpeaker(),
                    ConfUIConfig.getInstance().isBluetoothConnected());
            }

            ConfInfoMapper mapper = new ConfInfoMapper();
            ConfInfo confInfo = getConfApi().getConfInfo();
            ConfInfoModel confInfoModel = mapper.transform(confInfo);
            mInMeetingView.updateConfInfo(confInfoModel);
            initSpeakerBtn();
            initCameraBtn();
            mInMeetingView.setConfToolbarEnable(true);
            if (getConfApi().isVideoConf()) {
                // Only a waiting-room fragment is switched. switchVideoView re-evaluates
                // isInWaitingRoom and may move the audience to the large video.
                if (mInMeetingView.getCurrentFragment() instanceof WaitingRoomFragment) {
                    switchVideoView();
                }
                mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                mInMeetingView.enableOrientationListener(true);
            } else if (!mInMeetingView.getActivity().isFinishing() && !mInMeetingView.getActivity().isDestroyed()) {
                startConfTimer();
                mInMeetingView.setTransVideoBtnVisibility(View.GONE);
                mInMeetingView.setAudioConfTitle(confInfoModel.getConfSubject());
                mInMeetingView.setAudioCallId(confInfoModel.getConfId());
                if (LayoutUtil.isTablet(Utils.getApp())) {
                    mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else {
                    mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                // Proximity monitoring is configured only when the speaker is off.
                if (!ConfUIConfig.getInstance().isSpeaker()) {
                    mInMeetingView.configProximityMonitoring();
                }
                mInMeetingView.enableOrientationListener(false);
                mInMeetingView.setAudioConfPageVisibility(View.VISIBLE);
                mInMeetingView.setAudioCallPageVisibility(View.GONE);
                mInMeetingView.setToolbarVisibility(View.VISIBLE);
                mInMeetingView.clearVideoPage();
            }
            // Clears any tip shown with kind 4, such as the recall tip, once connected.
            mInMeetingView.setBottomTipsParams("", 4);
        }
    }

    /**
     * True while the join-failure alert from subscribeJoinConfFailedNotify is on screen.
     * handleAnonymousJoinConfLogoutNotify checks it to leave routing to that alert.
     */
    private boolean isPendingFinish = false;

    /**
     * 功能描述：处理自己禁言状态变化的通知
     *
     * @param isMute 是否禁言
     */
    private void handleSelfMuteChanged(final boolean isMute) {
        HCLog.i(TAG, " handleSelfMuteChanged isMute: " + isMute);
        if (mInMeetingView != null) {
            // isMute is passed straight to the mic button, which takes the muted state, not the
            // open state.
            mInMeetingView.updateMicBtn(isMute);
        }
    }

    /**
     * 功能描述：处理当前发言人变化的通知
     *
     * @param speakerList 发言人列表
     */
    private void handleSpeakersListNotify(final List<HwmSpeakerInfo> speakerList) {
        if (mInMeetingView != null) {
            String number = "";
            String name = "";
            // 设置底部提示语
            if (speakerList != null && speakerList.size() > 0) {
                number = speakerList.get(0).getNumber();
                name = speakerList.get(0).getName();
            }
            // The speaker name becomes the bottom tip with kind 1. The number goes to video
            // fragments through CONF_VIDEO_FRAGMENT_SPEAKER_CHANGED.
            mInMeetingView.setBottomTipsParams(name, 1, DensityUtil.dp2px(133));
            ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_VIDEO_FRAGMENT_SPEAKER_CHANGED, number);
        }
    }

    /**
     * 功能描述：处理举手人数变化的通知
     *
     * @param handUpNumber 当前举手与会者数量 name: 当前第一优先举手与会者名字
     */
    private void handleHandsUpChanged(final int handUpNumber, final String name) {
        HCLog.i(TAG, " handleHandsUpChanged num: " + handUpNumber + " name: " + StringUtil.formatString(name));
        // Only the chairman sees hands-up tips. For anyone else this returns before touching the
        // view.
        if (!getConfApi().isChairMan()) {
            return;
        }
        if (mInMeetingView != null) {
            String content = "";
            // Tip text by count: 0 gives an empty tip, 1 gives that person's name, and more than 1
            // gives the count as text. For example, 4 gives "4".
            if (handUpNumber == 0) {
                content = "";
            } else if (handUpNumber > 1) {
                content = String.valueOf(handUpNumber);
            } else {
                content = name;
            }
            mInMeetingView.setBottomTipsParams(content, 3, DensityUtil.dp2px(133));
        }
    }

    /**
     * 功能描述：处理与会人角色变化的通知
     *
     * @param confRole 会议中角色
     */
    private void handleConfRoleChanged(ConfRole confRole) {
        if (mInMeetingView == null) {
            HCLog.e(TAG, " handleConfRoleChanged mInMeetingView is null ");
            return;
        }
        HCLog.i(TAG, " handleConfRoleChanged confRole: " + confRole);
        boolean isWebinar = ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR;
        // Only webinars react to a conference-role change. The toolbar is reloaded and the
        // audience-join, camera, mic and share controls are reapplied for the new role.
        if (isWebinar) {
            mInMeetingView.reloadToolbarMenu();
            initAudienceJoinBtn();
            initCameraBtn();
            mInMeetingView.updateMicBtn(ConfUIConfig.getInstance().isMute());
            initShareBtn();
        }
    }

    /**
     * 功能描述：处理角色变化的通知
     *
     * @param isChairMan true：主持人 false：非主持人
     * @param hasChairMan 会议中是否有主持人
     */
    private void handleSelfRoleChanged(boolean isChairMan, boolean hasChairMan) {
        if (mInMeetingView == null) {
            return;
        }
        HCLog.i(TAG, " handleSelfRoleChanged isChairMan: " + isChairMan + " hasChairMan: " + hasChairMan);
        // A new chairman replays the current hands-up count so the tip appears at once. A count of
        // 0 shows nothing.
        if (isChairMan) {
            // 设置底部提示语
            String name = getConfApi().getHandsUpParticipant();
            int num = getConfApi().getHandsUpCount();
            if (num != 0) {
                handleHandsUpChanged(num, name);
            }
        } else {
            // 设置底部提示语
            mInMeetingView.setBottomTipsParams("", 3);
            // ConfUIConfig still holds the previous role at this point, because it is updated only
            // at the end. The toast therefore shows only when someone who was chairman loses the
            // role while sharing is locked.
            if (ConfUIConfig.getInstance().isChairMan() && ConfUIConfig.getInstance().isShareLocked()) {
                mInMeetingView.showToast(
                    Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_share_lock_success),
                    2000, Gravity.CENTER);
            }
        }
        // Stored last so that the check above sees the old value.
        ConfUIConfig.getInstance().setChairMan(isChairMan);
    }

    /**
     * 功能描述：获取ConfApi
     *
     * @return ConfApi
     */
    @Override
    public ConfApi getConfApi() {
        // Not cached. Every call goes through HWMConf again.
        return HWMConf.getInstance().getConfSdkApi().getConfApi();
    }

    public DataConfApi getDataConfApi() {
        // Cached on first use. destroy clears the cache.
        if (mDataConfApi == null) {
            mDataConfApi = HWMConf.getInstance().getConfSdkApi().getDataConfApi();
        }
        return mDataConfApi;
    }

    public DeviceApi getDeviceApi() {
        if (mDeviceApi == null) {
            mDeviceApi = HWMConf.getInstance().getConfSdkApi().getDeviceApi();
        }
        return mDeviceApi;
    }

    private ScreenShareApi getScreenShareApi() {
        if (mScreenShareApi == null) {
            mScreenShareApi = HWMConf.getInstance().getConfSdkApi().getScreenShareApi();
        }
        return mScreenShareApi;
    }

    private RenderApi getRenderApi() {
        if (mRenderApi == null) {
            mRenderApi = HWMConf.getInstance().getConfSdkApi().getRenderApi();
        }
        return mRenderApi;
    }

    @Override
    public void addListener() {
        HCLog.i(TAG, " addListener " + this);
        // Call once per registration. greenrobot EventBus throws if the same subscriber is
        // registered twice without unregistering. removeListener undoes all three registrations.
        getConfApi().addListener(mSimpleConfListener);
        registerListenerService();
        EventBus.getDefault().register(this);
    }

    @Override
    public void removeListener() {
        HCLog.i(TAG, " removeListener " + this);
        // Unregisters the SDK listener, the ConfMsgHandler observer and the EventBus subscriber,
        // in the same order as addListener.
        getConfApi().removeListener(mSimpleConfListener);
        unRegisterListenService();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void rejectConf() {
        // The reject result is only logged. The screen is finished and the ringing player stopped
        // right away, without waiting for the callback.
        getConfApi().rejectConf(new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer entity) {
                HCLog.i(TAG, " rejectConf onSuccess ");
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                HCLog.i(TAG, " rejectConf onFailed ");
            }
        });
        if (mInMeetingView != null) {
            mInMeetingView.justFinish();
        }
        MediaUtil.getInstance().stopPlayer();
    }

    @Override
    public void acceptConf(final boolean isOpenCamera) {
        if (mInMeetingView != null) {
            // Asks for audio and phone-state permissions before accepting. The grant and deny
            // handlers below decide whether to accept, reject or wait.
            PermissionUtil.checkAndRequestPermission(mInMeetingView.getActivity(),
                    "AUDIO_PHONE_STATE_PERMISSION", false,
                    new CLPPermissionGrentListener() {
                        @Override
                        public void onGrant() {
                            doAcceptConf(isOpenCamera);
                        }

                        @Override
                        public void onDeny() {
                            // 麦克风权限已授予时，当作通过处理
                            if (PermissionUtil.hasPermission("AUDIO_PERMISSION")) {
                                doAcceptConf(isOpenCamera);
                            } else {
                                if (mInMeetingView != null && !mInMeetingView.getActivity().isDestroyed()) {
                                    // Without a microphone, the call is rejected only when
                                    // shouldShowRationalDialog returns true for RECORD_AUDIO.
                                    // Otherwise nothing is done and the incoming page stays as it
                                    // is.
                                    if (CLEasyPermission.shouldShowRationalDialog(mInMeetingView.getActivity(), Manifest.permission.RECORD_AUDIO)) {
                                        rejectConf();
                                    }
                                }
                            }
                        }
                    });
        } else {
            HCLog.e(TAG, " acceptConf mInMeetingView is null ");
        }
    }

    /**
     * 订阅权限拒绝
     *
     * @param cancel 权限拒绝
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberPermissionCancel(PermissionCancel cancel) {
        // Only an incoming call is rejected, meaning one that exists but is not yet connected. A
        // cancelled permission during a connected meeting is ignored.
        if (getConfApi().isConfExist() && !getConfApi().isConfConnected() && cancel.isCancelPermission()) {
            rejectConf();
        }
    }

    /**
     * 接受会议
     *
     * @param isOpenCamera boolean
     */
    private void doAcceptConf(final boolean isOpenCamera) {
        // zip waits for both stored preferences, camera and mic, before accepting. No scheduler is
        // given, so the combiner and the accept request run on whatever thread the DAO observables
        // emit on.
        Observable.zip(HWMBizSdk.getConfSysDaoApi()
            .isTurnOnCamera(), HWMBizSdk.getConfSysDaoApi().isTurnOnMic(), (isCameraOn, isMicOn) -> {
                Boolean camera = isCameraOn;
                Boolean mic = isMicOn;
                // 入会接入层提供策略(此接口只针对于接受会议场景生效)
                if (ConfUI.getDeviceStrategyWhenConfAccept() != null) {
                    camera = ConfUI.getDeviceStrategyWhenConfAccept().isTurnOnCameraWhenConfAccept();
                    mic = ConfUI.getDeviceStrategyWhenConfAccept().isTurnOnMicWhenConfAccept();
                }
                // 没有摄像头权限时不打开摄像头
                camera = camera && PermissionUtil.hasCamPermission();
                // The SDK takes 1 for on and 0 for off. For example, camera denied and mic on
                // gives (0, 1).
                HwmDeviceState deviceState = new HwmDeviceState(camera ? 1 : 0,
                    mic ? 1 : 0);
                getConfApi().acceptConf(isOpenCamera, deviceState, new HwmCallback<ConfJoinResult>() {
                    @Override
                    public void onSuccess(ConfJoinResult entity) {
                        if (mInMeetingView != null) {
                            // The camera shows as on only when the caller asked for it and the SDK
                            // reports the camera ON. The mic status comes from the join result.
                            mInMeetingView.setConfMediaStateChanged(entity.getSelfMicStatus(),
                                    isOpenCamera && entity.getSelfCameraStatus() == SwitchState.ON);
                        } else {
                            HCLog.e(TAG, "doAcceptConf mInMeetingView is null ");
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        if (mInMeetingView != null) {
                            // After a failed accept the view shows mic ON and camera off.
                            mInMeetingView.setConfMediaStateChanged(SwitchState.ON, false);
                        } else {
                            HCLog.e(TAG, "doAcceptConf mInMeetingView is null ");
                        }
                    }
                });
                // The ringing stops as soon as the accept request is sent, without waiting for its
                // result.
                MediaUtil.getInstance().stopPlayer();
                return true;
            }).subscribe(isSuccess -> HCLog.i(TAG, "doAcceptConf"), throwable -> HCLog.e(TAG, throwable.toString()));
    }

    private void leaveOrEndConf(final int reason) {
        if (mInMeetingView == null) {
            HCLog.e(TAG, " leaveOrEndConf mInMeetingView is null ");
            return;
        }
        // A chairman gets a checkbox dialog: checked ends the meeting for everyone, unchecked only
        // leaves. Other participants get a plain leave confirmation.
        if (getConfApi().isChairMan()) {
            mInMeetingView.showCheckBoxDialog(
                Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_leave_conf_str),
                Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_end_conf_str), false,
                R.id.hwmconf_inmeeting_leave_cancel, R.id.hwmconf_inmeeting_leave_confirm,
                (dialog, button, which) -> {
                    CheckboxDialog checkboxDialog = (CheckboxDialog) dialog;
                    boolean isCheck = checkboxDialog.isChecked();
                    if (isCheck) {
                        endConf();
                    } else {
                        leaveConf(reason);
                    }
                    dialog.dismiss();
                });
        } else {
            mInMeetingView.showBaseDialog(
                Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_leave_conf_str),
                Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str),
                (dialog, button, which) -> {
                    leaveConf(reason);
                    dialog.dismiss();
                });
        }
    }

    @Override
    public void leaveOrEndConf() {
        if (getConfApi().isConfConnected() || isInWaitingRoom()) {
            // Leave reason 7 is for connected or waiting-room sessions. Reason 9 is for status
            // CONF_RECALL. Any other state does nothing.
            leaveOrEndConf(7);
        } else {
            if (getConfApi().getConfStatus() == ConfConstants.CONF_STATUS.CONF_RECALL) {
                leaveOrEndConf(9);
            } else {
                HCLog.i(TAG, "failed to leave, not in conf.");
            }
        }
    }

    private void leaveConf(final int reason) {
        HCLog.i(TAG, " leaveConf ");
        // The data conference is marked as not joined before the leave request is sent, so the
        // flag is cleared even if leaving fails.
        DataConfManager.getIns().setDataConfJoined(false);
        getConfApi().leaveConf(reason, new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer entity) {

                // On success and failure alike, this stops the foreground service, clears the
                // in-call audio flag, routes away unless the join was anonymous, and clears
                // ConfUIConfig.
                ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                HWAudioManager.getInstance().setInCall(false);
                HCLog.i(TAG, "onLeaveConf success joinConfType : " + ConfRouter.getJoinConfType());
                // Anonymous joins do not route here. For them, the exit is driven elsewhere, for
                // example by handleAnonymousJoinConfLogoutNotify.
                if (!ConfRouter.ACTION_ANONYMOUS_JOIN_CONF.equals(ConfRouter.getJoinConfType())) {
                    goRouteOtherActivity(0);
                }
                // 清理会议临时资源状态
                ConfUIConfig.getInstance().clearConfUIResource();
                if (HWMConf.getClmNotifyHandler() != null) {
                    // The external notify handler gets the SDK's result entity on success. The
                    // failure branch passes the error code through the same method instead.
                    HWMConf.getClmNotifyHandler().onLeaveConf(entity);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                HWAudioManager.getInstance().setInCall(false);
                if (!ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)) {
                    goRouteOtherActivity(0);
                }
                // 清理会议临时资源状态
                ConfUIConfig.getInstance().clearConfUIResource();
                if (HWMConf.getClmNotifyHandler() != null) {
                    HWMConf.getClmNotifyHandler().onLeaveConf(errorCode);
                }
            }
        });
    }

    private void endConf() {
        HCLog.i(TAG, " endConf ");
        // The data conference is marked as not joined before ending, so the flag is cleared even
        // when a timeout keeps the meeting going.
        DataConfManager.getIns().setDataConfJoined(false);
        getConfApi().endConf(new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer entity) {
                ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                // On success the audio in-call flag is cleared on a computation thread. The
                // failure branch clears it inline.
                Observable.fromCallable(() -> {
                    HWAudioManager.getInstance().setInCall(false);
                    return true;
                }).subscribeOn(Schedulers.computation()).subscribe(contacts -> HCLog.i(TAG, "setInCall: " + contacts),
                    throwable -> HCLog.e(TAG, throwable.toString()));

                // Routing needs a known, non-anonymous join type. An empty join type skips routing
                // here.
                if (!TextUtils.isEmpty(ConfRouter.getJoinConfType()) && !ConfRouter.getJoinConfType()
                    .equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)) {
                    goRouteOtherActivity(0);
                }
                // 清理会议临时资源状态
                ConfUIConfig.getInstance().clearConfUIResource();
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                // Error OPERATION_TIMEOUT shows a "timed out, try again" toast and keeps the
                // meeting state. Cleanup is skipped, so the user can retry.
                if (errorCode == ErrorMessageFactory.OPERATION_TIMEOUT) {
                    String toastText = String.format(
                        Utils.getApp()
                            .getString(
                                com.huawei.cloudlink.permission.R.string.hwmconf_operation_time_out_try_again),
                        Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_exit));
                    if (mInMeetingView != null) {
                        mInMeetingView.showToast(toastText, 2000, -1);
                    }
                    return;
                }
                // Any failure other than a timeout is treated like success: the foreground service
                // stops, routing happens and ConfUIConfig is cleared.
                ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                HWAudioManager.getInstance().setInCall(false);
                if (!ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)) {
                    goRouteOtherActivity(0);
                }
                ConfUIConfig.getInstance().clearConfUIResource();
            }
        });
    }

    // 结束会议后要跳转其他Activity
    private void goRouteOtherActivity(int reason) {
        // Without a ConfDifferenceHandle set on ConfUI, nothing routes. mInMeetingView may already
        // be null when this runs from a late callback.
        if (ConfUI.getConfDifferenceHandle() != null) {
            ConfUI.getConfDifferenceHandle().goRouteAfterConfEndedOrLeaveConf(mInMeetingView, reason);
        }
    }

    /**
     * Called only from handleAnonymousJoinConfLogoutNotify. It resets login-related caches so that
     * the next login starts fresh.
     */
    private void clearCommonResource() {
        // 清理默认昵称缓存
        Login.setCacheSelfNickname(null);
        // 释放缓存中的实例，登录时再创建
        ApiFactory.getInstance().releaseCacheInstance();
        // 移除所有粘性事件
        EventBus.getDefault().removeAllStickyEvents();
        // 取消登录账号信息绑定
        LoginStatusCache.setLoginAccountInfo(null);
        // 重置登录状态信息
        LoginStatusCache.resetLoginStatus();
    }

    /**
     * 功能描述：获取来电界面需要显示的数据
     *
     * @param intent
     */
    @Override
    public void incomingConfInitData(Intent intent) {
        // The foreground service is stopped with true here, while every other call in this class
        // passes false.
        ForegroundServiceUtil.stopForegroundService(Utils.getApp(), true);
        if (mInMeetingView != null) {
            // The conference may already be gone by the time the incoming screen opens. In that
            // case the screen finishes and the ringing stops.
            if (!getConfApi().isConfExist()) {
                mInMeetingView.justFinish();
                MediaUtil.getInstance().stopPlayer();
                return;
            }
            if (intent == null) {
                return;
            }
            // A missing isVideo extra defaults to video, and a missing subject becomes an empty
            // string.
            boolean isVideo = intent.getBooleanExtra("isVideo", true);
            mIsVideoConf = isVideo;
            String subject = intent.getStringExtra("subject");
            subject = (subject == null) ? "" : subject;
            mInMeetingView.setIncomingPageVisibility(View.VISIBLE);
            mInMeetingView.setToolbarVisibility(View.GONE);
            String confDesc = Utils.getApp()
                .getString(isVideo ? com.huawei.cloudlink.permission.R.string.hwmconf_incoming_video_conf_desc :
                    com.huawei.cloudlink.permission.R.string.hwmconf_incoming_audio_conf_desc);
            mInMeetingView.setIncomingPage(subject, confDesc, isVideo, false);
            // A failed network check rejects the call. Only a passing check goes on to the
            // permission step.
            PreMeetingCheck.getInstance().checkNetworkTypeV1(mInMeetingView.getActivity())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isSuccess -> {
                    if (!isSuccess) {
                        rejectConf();
                    } else {
                        handleRequirePermissions(isVideo);
                    }
                }, throwable -> HCLog.e(TAG, throwable.toString()));
        }
    }

    /**
     * 功能描述：检查来电界面需要的权限
     *
     * @param isVideo
     */
    private void handleRequirePermissions(boolean isVideo) {
        if (mInMeetingView == null) {
            HCLog.e(TAG, "request permission meetingview is null");
            return;
        }
        // When isReflectScreen returns true, missing permissions show a dialog and auto-accept is
        // not tried. When it returns false, the flow goes straight to handleAutoAccept.
        if (AntiHijackingUtil.isReflectScreen(Utils.getApp())) {
            final Activity activity = mInMeetingView.getActivity();
            if (activity == null || activity.isDestroyed()) {
                HCLog.e(TAG, "request permission activity not running");
                return;
            }
            // Video calls need camera, audio and phone state; audio calls need only audio and
            // phone state.
            String permission = isVideo ? "AUDIO_CAMERA_PHONE_STATE_PERMISSION"
                : "AUDIO_PHONE_STATE_PERMISSION";
            // With the permissions already held this returns quietly. handleAutoAccept is not
            // reached on this branch.
            if (PermissionUtil.hasPermission(permission)) {
                // 权限已获取,不弹框
                return;
            }
            // Cancel rejects the call. The settings button opens the app's details page and leaves
            // the call ringing.
            ConfUI.getInstance()
                .getiBaseDailogHandle()
                .twoButtonAlertDialog(null,
                    activity.getString(
                        isVideo ? com.huawei.cloudlink.permission.R.string.hwmconf_permission_call_camera :
                            com.huawei.cloudlink.permission.R.string.hwmconf_permission_call_audio),
                    activity.getString(com.huawei.cloudlink.permission.R.string.hwmconf_cancel_text), (dialog, button, which) -> {
                        dialog.dismiss();
                        rejectConf();// 拒绝来电
                    }, activity.getString(com.huawei.cloudlink.permission.R.string.hwmconf_permission_go_setting2),
                        (dialog, button, which) -> {
                            dialog.dismiss();
                            DeviceUtil.showInstalledAppDetails(activity, activity.getPackageName());
                        }, activity);
        } else {
            handleAutoAccept(isVideo);
        }
    }

    /**
     * 功能描述：检查来电界面是否需要自动接入
     *
     * @param isVideo
     */
    private void handleAutoAccept(final boolean isVideo) {
        HWMBizSdk.getPrivateConfigApi()
            .isAutoAccept()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(isAutoAccept -> {
                if (isAutoAccept) {
                    // The accept is posted on the global handler with a 500 ms delay. isVideo is
                    // passed as isOpenCamera, so video calls accept with the camera requested.
                    ConfMsgHandler.getInstance().getGlobalHandler().postDelayed(() -> {
                        // 本地设置了自动接入
                        acceptConf(isVideo);
                    }, 500);
                }
            }, throwable -> HCLog.e(TAG, throwable.toString()));
    }

    /**
     * 功能描述：获取加入会议后界面显示的数据
     *
     * @param intent
     */
    @Override
    public void joinConfInitData(Intent intent) {
        if (mInMeetingView == null) {
            HCLog.e(TAG, " joinConfInitData mInMeetingView is null ");
            return;
        }
        // Defaults for a missing intent: empty id and subject, video, camera and mic on. Extras
        // missing from a present intent come back as null strings and default-true booleans.
        String confId = "";
        String subject = "";
        boolean isVideo = true;
        boolean isOpenCamera = true;
        boolean isOpenMic = true;
        if (intent != null) {
            confId = intent.getStringExtra("confId");
            subject = intent.getStringExtra("subject");
            isVideo = intent.getBooleanExtra("isVideo", true);
            isOpenCamera = intent.getBooleanExtra("isOpenCamera", true);
            isOpenMic = intent.getBooleanExtra("isOpenMic", true);
        }
        mIsVideoConf = isVideo;

        ConfInfoMapper mapper = new ConfInfoMapper();
        ConfInfo confInfo = getConfApi().getConfInfo();
        ConfInfoModel confInfoModel = mapper.transform(confInfo);
        // Intent values override the SDK's conf info only when non-empty. An empty id or subject
        // keeps what ConfInfoMapper produced.
        if (!TextUtils.isEmpty(confId)) {
            confInfoModel.setConfId(confId);
        }
        if (!TextUtils.isEmpty(subject)) {
            confInfoModel.setConfSubject(subject);
        }
        // The mic button takes the muted state, so the open flag is inverted.
        mInMeetingView.updateMicBtn(!isOpenMic);
        mInMeetingView.updateConfInfo(confInfoModel);
        // The toolbar stays disabled until handleConfConnected enables it. initWaitingRoomView,
        // called just after, re-enables it for an audience member already in the waiting room.
        mInMeetingView.setConfToolbarEnable(false);
        initChatBtn();
        initAudienceJoinBtn();
        initWaitingRoomView();
        showAllowAudienceJoinTip();
        if (isVideo) {
            switchVideoView();
            mInMeetingView.updateCameraBtn(isOpenCamera);
        } else {
            if (!TextUtils.isEmpty(subject)) {
                mInMeetingView.setAudioConfTitle(subject);
            }
            // The audio page shows the id from the merged model, so an intent confId wins over the
            // SDK value.
            mInMeetingView.setAudioCallId(confInfoModel.getConfId());
            if (LayoutUtil.isTablet(Utils.getApp())) {
                mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            mInMeetingView.enableOrientationListener(false);
            mInMeetingView.setAudioConfPageVisibility(View.VISIBLE);
        }
        mInMeetingView.setToolbarVisibility(View.VISIBLE);
    }

    /**
     * 功能描述：获取从小窗界面返回时的数据
     *
     * @param intent
     */
    @Override
    public void returnConfInitData(Intent intent) {
        // Rebuilds the whole screen from SDK and ConfUIConfig state after a return from the
        // floating window. The intent only supplies isWatch and an optional groupUri.
        HCLog.i(TAG, " returnConfInitData ");
        if (mInMeetingView != null) {
            ConfInfoMapper mapper = new ConfInfoMapper();
            ConfInfo confInfo = getConfApi().getConfInfo();
            ConfInfoModel confInfoModel = mapper.transform(confInfo);
            mInMeetingView.updateConfInfo(confInfoModel);

            // Taken from the SDK rather than the intent, so a later handleConfConnected compares
            // against the real type.
            mIsVideoConf = getConfApi().isVideoConf();
            if (getConfApi().isVideoConf()) {
                handleVideoConf(intent, confInfoModel);
            } else {
                handleOtherConf(confInfoModel);
            }
            // Replays the current role so the hands-up tip and chair flag match the SDK.
            handleSelfRoleChanged(getConfApi().isChairMan(), getConfApi().hasChairMan());

            mInMeetingView.setToolbarVisibility(View.VISIBLE);
            mInMeetingView.updateMicBtn(ConfUIConfig.getInstance().isMute());
            mInMeetingView.updateSpeakerBtn(ConfUIConfig.getInstance().isSpeaker(),
                ConfUIConfig.getInstance().isBluetoothConnected());
            // The red dot is restored only while interpretation is enabled and the reminder flag
            // from handleLanguageInterpretationStatusChanged is still set.
            if (HWMConf.getInstance().getConfSdkApi().getConfApi().isEnableLanguageInterpretation() && ConfUIConfig.getInstance().isShowInterpretRedDot()) {
                mInMeetingView.showMoreRedPoint(true);
            }

            initExitBtn();
            initSpeakerBtn();
            initCameraBtn();
            initShareBtn();
            initChatBtn();
            initAudienceJoinBtn();
            initWaitingRoomView();
            initTipsLayout();
            mInMeetingView.updateHandsBtn(HWMConf.getInstance().getConfSdkApi().getConfApi().isHandsUp());
            // Rechecks the sharer's display name against the current full participant list.
            processAllAttendee(getConfApi().getAllParticipants());
            if (intent != null) {
                String groupUri = intent.getStringExtra("groupUri");
                // A groupUri extra means the user came back to open a chat. exitAndGoMessage
                // minimises the meeting and opens the conversation.
                if (groupUri != null) {
                    exitAndGoMessage(groupUri);
                }
            }
        }
    }

    private void showAllowAudienceJoinTip() {
        boolean isWebinar = ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR;
        ConfRole role = ConfUIConfig.getInstance().getConfRole();
        boolean isAllowAudienceJoin = HWMConf.getInstance().getConfSdkApi().getConfApi().isAllowAudienceJoin();
        boolean isWebinarPaused = HWMConf.getInstance().getConfSdkApi().getConfApi().isConfPaused();
        // Only webinar attendees (ConfRole.ATTENDEE) get this 5-second toast. It says either that
        // the audience can watch or that it cannot, using the same allowed-and-not-paused rule as
        // the audience-join button.
        if (isWebinar && role == ConfRole.ATTENDEE) {
            String tips = isAllowAudienceJoin && !isWebinarPaused ? Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_webinar_attendee_view_start) :
                Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_webinar_attendee_unable_view);
            ToastBuilder.getInstance()
                    .setmContextReference(Utils.getApp())
                    .setmText(tips)
                    .setmDuration(5000)
                    .setmGravity(Gravity.CENTER)
                    .showToast();
        }
    }

    /**
     * Called only from returnConfInitData, inside its null check on the view, so it dereferences
     * the view without checking.
     */
    private void initTipsLayout() {
        mInMeetingView.setRecordingTipVisibility(ConfUIConfig.getInstance().isRecording() ? View.VISIBLE : View.GONE);
        // With interpretation disabled the tip is hidden. Otherwise processInterpretBar picks the
        // image from the current listen channel.
        if (HWMConf.getInstance().getConfSdkApi().getConfApi().isEnableLanguageInterpretation()) {
            processInterpretBar();
        } else {
            mInMeetingView.setInterpretingTipVisibility(View.GONE);
        }
    }

    private void initAvcView() {
    }

    private void handleOtherConf(ConfInfoModel confInfoModel) {
        // startConfTimer is called at the start and end of this method. Only the first call
        // schedules a tick task.
        startConfTimer();
        mInMeetingView.setAudioConfTitle(confInfoModel.getConfSubject());
        mInMeetingView.enableOrientationListener(false);
        mInMeetingView.setAudioCallId(confInfoModel.getConfId());
        // While someone else shares, the audio page is hidden and pager page 4 is shown in sensor
        // orientation with the toolbar enabled. Otherwise the audio page shows, with phones locked
        // to portrait.
        if (getDataConfApi().isOtherSharing()) {
            mInMeetingView.setAudioConfPageVisibility(View.GONE);
            mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            mInMeetingView.switchViewPage(4);
            mInMeetingView.setConfToolbarEnable(true);
        } else {
            mInMeetingView.setAudioConfPageVisibility(View.VISIBLE);
            if (LayoutUtil.isTablet(Utils.getApp())) {
                mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        startConfTimer();
    }

    private void handleVideoConf(Intent intent, ConfInfoModel confInfoModel) {
        // 设置本端自己
        SurfaceView localView = getRenderApi().getLocalHideView();
        if (localView != null) {
            mInMeetingView.removeLocalVideoHideView();
            LayoutUtil.addViewToContain(localView, mInMeetingView.getLocalVideoHideView());
        }

        boolean isWatch = false;
        if (intent != null) {
            // isWatch is read only from the intent and defaults to false. It is used only when
            // initSvcView builds the pager.
            isWatch = intent.getBooleanExtra("isWatch", false);
        }
        // 宣讲会观众
        boolean isWebinar = ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR;
        boolean isAudience = ConfUIConfig.getInstance().getConfRole() == ConfRole.AUDIENCE;
        // A webinar audience member goes straight to the waiting room or large video. Other SVC
        // conferences rebuild the gallery pager.
        if (isWebinar && isAudience) {
            switchVideoView();
        } else if (getConfApi().isSvcConf()) {
            initSvcView(isWatch);
        } else {
            initAvcView();
        }

        // Applied after the pager is set up, in every branch. Video conferences always end in
        // sensor orientation with the listener and toolbar enabled.
        mInMeetingView.updateConfInfo(confInfoModel);
        mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        mInMeetingView.enableOrientationListener(true);
        mInMeetingView.setConfToolbarEnable(true);
    }

    /**
     * 功能描述：从小窗回来，需要重新设置视频显示的View
     */
    @Override
    public void floatWindowReturnConf() {
        // 使用平行视界时同步当前屏幕方向
        if (LayoutUtil.isUseMagicWindow(Utils.getApp())) {
            if (mInMeetingView != null) {
                int curOrientation = LayoutUtil.getCurrDispalyRotation(mInMeetingView.getActivity());
                if (curOrientation == 1) {
                    HWMConf.getInstance()
                        .getConfSdkApi()
                        .getDeviceApi()
                        .mobileOrientationChanged(1);
                } else if (curOrientation == 3) {
                    HWMConf.getInstance()
                        .getConfSdkApi()
                        .getDeviceApi()
                        .mobileOrientationChanged(3);
                } else {
                    // 其他方向不需要做处理
                    HCLog.i(TAG, "floatWindowReturnConf run else");
                }
            }
        }
        // For video conferences, the local hidden SurfaceView is re-attached to this screen. No
        // other view is rebuilt here.
        if (getConfApi().isVideoConf()) {
            // 设置本端自己
            SurfaceView hideLocalView = getRenderApi().getLocalHideView();
            if (hideLocalView != null) {
                mInMeetingView.removeLocalVideoHideView();
                LayoutUtil.addViewToContain(hideLocalView, mInMeetingView.getLocalVideoHideView());
            }
        }
    }

    private void initExitBtn() {
        HCLog.i(TAG, " initExitBtn ");
        if (mInMeetingView != null) {
            // Anonymous joins hide the exit button. Every other join type shows it.
            if (ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)) {
                mInMeetingView.setExitBtnVisibility(View.GONE);
            } else {
                mInMeetingView.setExitBtnVisibility(View.VISIBLE);
            }
        }
    }

    private void initCameraBtn() {
        HCLog.i(TAG, " initCameraBtn ");
        if (mInMeetingView != null) {
            // Audio conferences hide the camera button. Video ones show it with ConfUIConfig's
            // camera state and disable it while the video bandwidth is low.
            if (getConfApi().isVideoConf()) {
                mInMeetingView.setCameraBtnVisibility(View.VISIBLE);
                mInMeetingView.updateCameraBtn(ConfUIConfig.getInstance().isOpenCamera());
                if (ConfUIConfig.getInstance().isLowVideoBw()) {
                    mInMeetingView.setCameraBtnEnable(false);
                } else {
                    mInMeetingView.setCameraBtnEnable(true);
                }
            } else {
                mInMeetingView.setCameraBtnVisibility(View.GONE);
            }
        }
    }

    private void initSpeakerBtn() {
        HCLog.i(TAG, " initSpeakerBtn ");
        if (mInMeetingView != null) {
            // The two visibility arguments are swapped between video, (GONE, VISIBLE), and audio,
            // (VISIBLE, GONE).
            if (getConfApi().isVideoConf()) {
                mInMeetingView.setSpeakerBtnVisibility(View.GONE, View.VISIBLE);
            } else {
                mInMeetingView.setSpeakerBtnVisibility(View.VISIBLE, View.GONE);
            }
        }
    }

    /**
     * 功能描述：获取发起会议后界面显示的数据
     *
     * @param intent
     */
    @Override
    public void startConfInitData(Intent intent) {
        if (mInMeetingView == null) {
            return;
        }

        boolean isVideo = true;
        boolean isOpenCamera = true;
        boolean isOpenMic = true;
        String subject = "";
        if (intent != null) {
            // Without an intent, all three flags default to true and the subject stays empty. A
            // present intent without a subject yields null, which the audio branch checks.
            isVideo = intent.getBooleanExtra("isVideo", true);
            isOpenCamera = intent.getBooleanExtra("isOpenCamera", true);
            isOpenMic = intent.getBooleanExtra("isOpenMic", true);
            subject = intent.getStringExtra("subject");
        }
        mIsVideoConf = isVideo;
        // Stored so that initCameraBtn, which reads ConfUIConfig, shows the same camera state
        // later.
        ConfUIConfig.getInstance().setOpenCamera(isOpenCamera);
        mInMeetingView.setConfToolbarEnable(false);
        // The mic button takes the muted state, so the open flag is inverted.
        mInMeetingView.updateMicBtn(!isOpenMic);
        if (isVideo) {
            switchVideoView();
            mInMeetingView.updateCameraBtn(isOpenCamera);
        } else {
            if (subject != null) {
                mInMeetingView.setAudioConfTitle(subject);
            }
            if (LayoutUtil.isTablet(Utils.getApp())) {
                mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            mInMeetingView.enableOrientationListener(false);
            mInMeetingView.setAudioConfPageVisibility(View.VISIBLE);
            mInMeetingView.setSpeakerBtnVisibility(View.VISIBLE, View.GONE);
        }
        mInMeetingView.setToolbarVisibility(View.VISIBLE);
    }

    @Override
    public void anonymousJoinConfInitData(Intent data) {
        // A null intent sets up nothing at all, unlike joinConfInitData, which falls back to
        // defaults.
        if (data == null) {
            return;
        }
        boolean isOpenMic = data.getBooleanExtra("isOpenMic", true);
        boolean isOpenCamera = data.getBooleanExtra("isOpenCamera", true);

        ConfInfoMapper mapper = new ConfInfoMapper();
        ConfInfo confInfo = getConfApi().getConfInfo();
        ConfInfoModel confInfoModel = mapper.transform(confInfo);
        if (mInMeetingView != null) {
            showAllowAudienceJoinTip();
            mInMeetingView.updateConfInfo(confInfoModel);
            mInMeetingView.updateMicBtn(!isOpenMic);
            mInMeetingView.updateCameraBtn(isOpenCamera);
            mInMeetingView.setToolbarVisibility(View.VISIBLE);
            switchVideoView();
            mInMeetingView.setConfToolbarEnable(false);
            // Anonymous joins always hide the exit button, as initExitBtn also does when the join
            // type is anonymous.
            mInMeetingView.setExitBtnVisibility(View.GONE);
            initChatBtn();
            initAudienceJoinBtn();
            initWaitingRoomView();
        }
    }


    private void initSvcView(boolean isWatch) {
        HCLog.i(TAG, " initSvcView isWatch: " + isWatch);
        if (mInMeetingView == null) {
            HCLog.e(TAG, " initSvcView mInMeetingView is null ");
            return;
        }
        // Uses the SDK's current online list, the same data processOnlineAttendeeNormal receives
        // from notifications.
        List<HwmParticipantInfo> videoAttendee = getConfApi().getOnlineParticipants();

        ParticipantModelMapper mapper = new ParticipantModelMapper();
        List<ParticipantModel> videoAttendeeModel = mapper.transform(videoAttendee);
        // 清空原有数据
        mGalleryVideoPagerList.clear();
        boolean isDataShared = getDataConfApi().isOtherSharing();
        currentAttendeeSize = videoAttendeeModel.size();
        HCLog.i(TAG, " currentAttendeeSize =: " + currentAttendeeSize);
        // Below three online participants, the pager is built with no gallery pages. The saved
        // page index is clamped to the last item and applied only when there is more than one
        // item. For example, a saved index 3 with 2 items gives min(3, 1) = 1.
        if (currentAttendeeSize < 3) {
            HCLog.i(TAG, " processOnlineAttendee attendee num is < 3");
            mInMeetingView.initViewPager(null, isDataShared);
            int pageCount = mInMeetingView.getViewPageItemCount();
            int restorePageIndex = ConfUIConfig.getInstance().getRestorePageIndex();
            int index = Math.min(restorePageIndex, pageCount - 1);
            if (pageCount > 1) {
                mInMeetingView.setViewPageCurrentItem(index);
            }
            mInMeetingView.refreshPageIndex(mInMeetingView.getViewPageCurrentItem());
            return;
        } else {
            // 在线与会者数量不少于3
            List<GalleryVideoPagerEntity> videoPagerList = new GalleryVideoPagerEntityMapper().transform(
                videoAttendeeModel);
            if (videoPagerList != null) {
                mGalleryVideoPagerList.addAll(videoPagerList);
            }
        }

        // Always true at this point, because the same check already ran above.
        if (mInMeetingView != null) {
            mInMeetingView.initViewPager(mGalleryVideoPagerList, isDataShared);
            int pageCount = mInMeetingView.getViewPageItemCount();
            int restorePageIndex = ConfUIConfig.getInstance().getRestorePageIndex();
            // Clamps the saved index to the last pager item. For example, a saved index 5 with 3
            // items gives 2.
            int index = Math.min(restorePageIndex, pageCount - 1);
            HCLog.i(TAG, " initSvcView index: " + index);
            // 观赏模式
            if (isWatch) {
                // Watch mode picks item 1 when data is shared and item 0 otherwise, the same rule
                // jumpToLargeVideoFragment applies by checking for a DataFragment at item 0.
                mInMeetingView.setViewPageCurrentItem(isDataShared ? 1 : 0);
                mInMeetingView.refreshPageIndex(mInMeetingView.getViewPageCurrentItem());
            } else {
                mInMeetingView.setViewPageCurrentItem(index);
                mInMeetingView.refreshPageIndex(mInMeetingView.getViewPageCurrentItem());
            }
        }
    }

    final void switchVideoView() {
        if (mInMeetingView == null) {
            HCLog.e(TAG, " switchVideoView mInMeetingView is null ");
            return;
        }
        // Audience members who may not watch yet go to the waiting room. Everyone else goes to the
        // large video.
        if (isInWaitingRoom()) {
            mInMeetingView.switchOnlyWaitingRoom();
        } else {
            mInMeetingView.switchOnlyLargeVideo();
        }
    }

    private void initWaitingRoomView() {
        // Only a webinar audience member in the waiting room gets sensor orientation, an enabled
        // toolbar, and hands and mic state read from the SDK.
        if (isInWaitingRoom()) {
            if (mInMeetingView != null) {
                mInMeetingView.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                mInMeetingView.enableOrientationListener(true);
                mInMeetingView.setConfToolbarEnable(true);
                mInMeetingView.updateHandsBtn(HWMConf.getInstance().getConfSdkApi().getConfApi().isHandsUp());
                mInMeetingView.updateMicBtn(HWMConf.getInstance().getConfSdkApi().getConfApi().isSelfConfMute());
            }
        }
    }

    @Override
    public void muteSelf(boolean mute) {
        // Self-mute goes through the same permission rules as muting any attendee, using this
        // user's id.
        handleMuteAttendee(getConfApi().getSelfUserId(), mute);
    }

    @Override
    public void exit() {
        if (mInMeetingView == null) {
            HCLog.i(TAG, " exit mInMeetingView is null ");
            return;
        }
        // Minimising is allowed only when connected or in the waiting room. Otherwise the call
        // does nothing.
        if (!getConfApi().isConfConnected() && !isInWaitingRoom()) {
            HCLog.i(TAG, " conf is not connected ");
            return;
        }
        // Minimising needs the overlay permission. Request code REQUEST_FLOAT_WINDOW_VIDEO
        // identifies the result of this request.
        if (!FloatWindowsManager.getInstance().checkPermission(Utils.getApp())) {
            String tip = Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_apply_folat_win_permission_tip);
            mInMeetingView.showBaseDialog(tip,
                Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str),
                (dialog, button, which) -> {
                    FloatWindowsManager.getInstance()
                        .applyPermission(mInMeetingView.getActivity(),
                            Constants.REQUEST_FLOAT_WINDOW_VIDEO);
                    dialog.dismiss();
                });
            return;
        }

        // The flag is read by destroy, which shows the floating window after the activity
        // finishes.
        isNeedCreateFloat = true;
        mInMeetingView.justFinish();
    }

    /**
     * 功能描述：是否是在等候室
     *
     * @return true: 在等候室 false: 不是等候室
     */
    private boolean isInWaitingRoom() {
        boolean isWebinar = ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR;
        boolean isAudience = ConfUIConfig.getInstance().getConfRole() == ConfRole.AUDIENCE;
        boolean isAllowAudienceJoin = HWMConf.getInstance().getConfSdkApi().getConfApi().isAllowAudienceJoin();
        boolean isWebinarPaused = HWMConf.getInstance().getConfSdkApi().getConfApi().isConfPaused();
        // True only for a webinar audience member when joining is not allowed or the webinar is
        // paused. For example, allowed but paused gives true; allowed and running gives false.
        return isWebinar && isAudience && (!isAllowAudienceJoin || isWebinarPaused);
    }

    /**
     * 功能描述：点击返回按钮时的响应函数
     */
    @Override
    public void onBackPressed() {
        HCLog.i(TAG, " onBackPressed ");
        // Unlike exit, the waiting room does not count here, so back does nothing until connected.
        if (!getConfApi().isConfConnected()) {
            HCLog.e(TAG, " onBackPressed conf is not connected ");
            return;
        }
        exit();
    }

    @Override
    public void destroy() {
        // Stops the call timer first, so no later tick touches the view.
        stopCallTime();
        // 使用平行视界时重置屏幕方向
        if (LayoutUtil.isUseMagicWindow(Utils.getApp())) {
            // In magic-window mode, the SDK's orientation is reset to undefined when the screen
            // goes away.
            HWMConf.getInstance()
                .getConfSdkApi()
                .getDeviceApi()
                .mobileOrientationChanged(Configuration.ORIENTATION_UNDEFINED);
        }
        if (isNeedCreateFloat) {
            // While the participant list activity may still be on top, the floating window is
            // delayed. Ten ticks, 100 ms apart starting after 100 ms, check the current activity.
            if (ParticipantActivity.isInParticipantActivity) {
                countDestory = 0;
                Observable.intervalRange(0, 10, 100, 100, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            Activity activity = HCActivityManager.getInstance().getCurActivity();
                            countDestory++;
                            // The window is shown on the first tick where neither in-meeting nor
                            // participant activity is current and the participant flag is cleared.
                            // The flag then stops further attempts.
                            if (!(activity instanceof InMeetingActivity) && !(activity instanceof ParticipantActivity)
                                && !ParticipantActivity.isInParticipantActivity && isNeedCreateFloat) {
                                FloatWindowsManager.getInstance().showFloatWindow();
                                isNeedCreateFloat = false;
                            }
                            // On the tenth tick (countDestory == 10), the request is dropped if
                            // the window was never shown.
                            if (isNeedCreateFloat && countDestory == 10) {
                                isNeedCreateFloat = false;
                            }
                        }
                    }, throwable -> HCLog.e(TAG, throwable.toString()));
            } else {
                FloatWindowsManager.getInstance().showFloatWindow();
                isNeedCreateFloat = false;
            }
        }
        mScreenShareApi = null;
        mDataConfApi = null;
        mDeviceApi = null;
        // Nulled immediately, even while the polling above keeps running. The polling does not use
        // the view.
        mInMeetingView = null;
    }

    @Override
    public void showFloatWindow() {
    }

    private void handleRequestChairman() {
        if (mInMeetingView == null) {
            return;
        }
        String pwd = Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_request_chairman_pwd_title);
        String hint = Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_request_chairman_pwd_hint);
        // The entered password goes to requestChairman. Success needs no handling here; failure
        // goes to handleRequestChairmanFailed. The dialog is dismissed right after the request is
        // sent.
        mInMeetingView.showPwdEditDialog(pwd, hint, (dialog, button, which) -> {
            EditDialog editDialog = (EditDialog) dialog;
                    getConfApi().requestChairman(editDialog.getInput(), new HwmCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer entity) {
                        }

                        @Override
                        public void onFailed(int errorCode, String msg) {
                            handleRequestChairmanFailed(errorCode);
                        }
                    });
            dialog.dismiss();
        });
    }

    /**
     * 功能描述：请求主持人失败时的响应函数
     *
     * @param errorCode 错误码
     */
    final void handleRequestChairmanFailed(int errorCode) {
        if (mInMeetingView != null) {
            if (errorCode == ErrorMessageFactory.OPERATION_TIMEOUT) {
                String toastText = String.format(
                    Utils.getApp()
                        .getString(com.huawei.cloudlink.permission.R.string.hwmconf_operation_time_out_try_again),
                    Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_request_chairman));
                mInMeetingView.showToast(toastText, 2000, -1);
                return;
            }
            // Error OPERATION_NO_PERMISSION or an existing chair means "already has a chair". Any
            // other error offers a retry dialog that asks for the password again.
            if (errorCode == ErrorMessageFactory.OPERATION_NO_PERMISSION || getConfApi().hasChairMan()) {
                mInMeetingView.showToast(
                    Utils.getApp()
                        .getString(com.huawei.cloudlink.permission.R.string.hwmconf_request_chairman_fail_already_has_one),
                    2000, -1);
            } else {
                mInMeetingView.showBaseDialog(
                    Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_request_chairman_fail_tip),
                    Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str),
                    (dialog, button, which) -> {
                        // The retry dialog reopens the password prompt, so the user can retry as
                        // many times as they like.
                        handleRequestChairman();
                        dialog.dismiss();
                    });
            }
        }
    }

    /**
     * 功能描述：举手&放下
     *
     * @param userId 与会者ID
     * @param isRaise true:举手 false:放下
     */
    @Override
    public void handleRaiseHandsUp(int userId, final boolean isRaise) {
        boolean isWebinar = ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR;
        boolean isAudience = ConfUIConfig.getInstance().getConfRole() == ConfRole.AUDIENCE;
        boolean isWebinarPaused = HWMConf.getInstance().getConfSdkApi().getConfApi().isConfPaused();
        // A paused webinar blocks hand raising for audience members. They get a 5-second toast and
        // no request is sent.
        if (isWebinar && isAudience && isWebinarPaused) {
            // 当观众观看的会议处于暂停时
            String tips = Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_webinar_pause_and_unable_hand);
            ToastBuilder.getInstance()
                    .setmContextReference(Utils.getApp())
                    .setmText(tips)
                    .setmDuration(5000)
                    .setmGravity(Gravity.CENTER)
                    .showToast();
            return;
        }
        getConfApi().raiseHand(userId, isRaise, new HwmCallback<Void>() {
            @Override
            public void onSuccess(Void entity) {
                if (mInMeetingView != null) {
                    if (isRaise) {
                        mInMeetingView.showToast(
                            Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_hands_up_tips),
                            2000, -1);
                    } else {
                        mInMeetingView.showToast(
                            Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_hands_down_tips),
                            2000, -1);
                    }
                    // The hands button follows only a confirmed success. A failure leaves it
                    // unchanged and only shows a toast.
                    mInMeetingView.updateHandsBtn(isRaise);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                // The failure text depends on the direction. A timeout replaces it with the
                // try-again text naming the action, raise or lower.
                String toastText = isRaise ? Utils.getApp()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_hands_up_fail) : Utils.getApp()
                    .getString(com.huawei.cloudlink.permission.R.string.hwmconf_hands_down_fail);
                if (errorCode == ErrorMessageFactory.OPERATION_TIMEOUT) {
                    toastText = String.format(
                        Utils.getApp()
                            .getString(
                                com.huawei.cloudlink.permission.R.string.hwmconf_operation_time_out_try_again),
                        isRaise ? Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_handup) :
                            Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_put_hands_down));
                }
                // Skipped once mInMeetingView is gone, as in onSuccess.
                if (mInMeetingView != null) {
                    mInMeetingView.showToast(toastText, 2000, -1);
                }
            }
        });
    }

    /**
     * 功能描述：静音&解除静音
     *
     * @param userId 与会者ID
     * @param isMute true:静音 false:解除静音
     */
    private void handleMuteAttendee(int userId, final boolean isMute) {
        if (mInMeetingView == null) {
            HCLog.e(TAG, " handleMuteAttendee mInMeetingView is null ");
            return;
        }
        // Muting is always allowed. Unmuting needs the chair role or the conference's allow-unmute
        // setting.
        if (isMute || getConfApi().isChairMan() || getConfApi().isAllowUnMute()) {
            // Optimistic update: the mic button changes before the request, and a failure reverts
            // it to the opposite state.
            mInMeetingView.updateMicBtn(isMute);
            getConfApi().muteAttendee(userId, isMute, new HwmCallback<Integer>() {
                @Override
                public void onSuccess(Integer entity) {
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    if (mInMeetingView != null) {
                        mInMeetingView.updateMicBtn(!isMute);
                        // Only a timeout adds a toast. Other failures just revert the button
                        // silently.
                        if (errorCode == ErrorMessageFactory.OPERATION_TIMEOUT) {
                            String toastText = String.format(
                                Utils.getApp()
                                    .getString(
                                        com.huawei.cloudlink.permission.R.string.hwmconf_operation_time_out_try_again),
                                isMute ? Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_mute) :
                                    Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_unmute));
                            mInMeetingView.showToast(toastText, 2000, -1);
                        }
                    }
                }
            });
        } else {
            // When unmuting is not allowed, a dialog offers to raise this user's own hand,
            // whatever userId was passed.
            mInMeetingView.showBaseDialog(
                Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_not_allow_unmute_tip),
                Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_handup),
                (dialog, button, which) -> {
                    handleRaiseHandsUp(getConfApi().getSelfUserId(), true);
                    dialog.dismiss();
                });
        }
    }

    /**
     * 功能描述：开始/停止录制
     *
     * @param isRecord true:开始 false:停止
     */
    @Override
    public void handleStartRecord(boolean isRecord) {
        // The outcome is not reported here. The recording tip follows
        // handleRecordStatusChangeNotify instead.
        getConfApi().recordControl(isRecord, new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer entity) {
            }

            @Override
            public void onFailed(int errorCode, String msg) {
            }
        });
    }

    @Override
    public void onClickAudienceJoin() {
        HCLog.i(TAG, " onClickAudienceJoin ");
        boolean isAllowAudienceJoin = HWMConf.getInstance().getConfSdkApi().getConfApi().isAllowAudienceJoin();
        boolean isWebinarPaused = HWMConf.getInstance().getConfSdkApi().getConfApi().isConfPaused();
        // Title and content depend on whether the audience can currently watch, meaning joining is
        // allowed and the webinar is not paused.
        String title = !isWebinarPaused && isAllowAudienceJoin ? Utils.getApp().getString(R.string.hwmconf_webinar_attendee_view_or_pause) :
                Utils.getApp().getString(R.string.hwmconf_webinar_attendee_view_or_not);
        String content = !isWebinarPaused && isAllowAudienceJoin ? Utils.getApp().getString(R.string.hwmconf_webinar_unable_view_and_chat) :
                Utils.getApp().getString(R.string.hwmconf_webinar_attendee_view_after_start);
        if (mInMeetingView != null) {
            mInMeetingView.showTitleDialog(title, content,
                    Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_cancle_btn_str),
                    (dialog, button, which) -> {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    },
                    Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str),
                    (dialog, button, which) -> {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Only the confirm button acts. Cancel just dismisses.
                        handleAudienceJoinBtnClicked();
                    });
        }
    }

    private void handleAudienceJoinBtnClicked() {
        HCLog.i(TAG, " handleAudienceJoinBtnClicked ");
        boolean isAllowAudienceJoin = HWMConf.getInstance().getConfSdkApi().getConfApi().isAllowAudienceJoin();
        boolean isWebinarPaused = HWMConf.getInstance().getConfSdkApi().getConfApi().isConfPaused();
        // If joining is not allowed yet, confirming allows it. Otherwise confirming toggles pause:
        // running gives pauseConf(true) and paused gives pauseConf(false). No view state changes
        // here; the button follows the allow-audience and webinar-state handlers.
        if (!isAllowAudienceJoin) {
            HWMConf.getInstance().getConfSdkApi().getConfApi().allowAudienceJoin(new HwmCallback<Void>() {
                @Override
                public void onSuccess(Void entity) {

                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    if (errorCode == ErrorMessageFactory.OPERATION_TIMEOUT) {
                        String toastText = String.format(
                                Utils.getApp()
                                        .getString(com.huawei.cloudlink.permission.R.string.hwmconf_operation_time_out_try_again),
                                Utils.getApp().getString(R.string.hwmconf_webinar_allow_audience_join_btn));
                        // Only a timeout is reported. Other failures, and every pause failure,
                        // show nothing.
                        if (mInMeetingView != null) {
                            mInMeetingView.showToast(toastText, 2000, -1);
                        }
                    }
                }
            });
        } else {
            HWMConf.getInstance().getConfSdkApi().getConfApi().pauseConf(!isWebinarPaused, new HwmCallback<Void>() {
                @Override
                public void onSuccess(Void entity) {

                }

                @Override
                public void onFailed(int errorCode, String msg) {

                }
            });
        }
    }

    private void jumpToLargeVideoFragment() {
        if (mInMeetingView == null) {
            return;
        }
        // 向前滑动
        if (mInMeetingView.getFragmentItem(0) instanceof DataFragment) {
            mInMeetingView.setViewPageCurrentItem(1);
        } else {
            mInMeetingView.setViewPageCurrentItem(0);
        }
    }

    // 跳转大流并设置watch&lock状态
    private void handleWatch(WatchInfoModel watchInfoModel) {
        if (watchInfoModel == null) {
            HCLog.e(TAG, " handleWatch watchInfoModel is null ");
            return;
        }
        int mode = watchInfoModel.getMode();
        int userId = watchInfoModel.getUserId();
        HCLog.i(TAG, " handleWatch mode: " + mode);
        // Mode 1 locks the watch on userId, mode 0 cancels it, and any other mode is only logged.
        if (mode == 1) {
            handleWatchModeLock(userId);
        } else if (mode == 0) {
            handleCancelWatch();
        } else {
            // 一般情况不会进入此分支
            HCLog.i(TAG, " handleWatch run else");
        }
    }

    private void handleWatchModeLock(int userId) {
        // The locked user id is stored in ConfUIConfig. handleCancelWatch resets it to 0 only in
        // the non-broadcast case.
        ConfUIConfig.getInstance().setWatchLockUserId(userId);
        // 被广播时收到宽屏观赏锁定请求，需要对应开启巡视状态
        if (getConfApi().isBroadcast()) {
            ConfUIConfig.getInstance().setScanAfterBroadcast(true);
        }
        // 非广播被观赏时，设置观赏锁状态，退到后台再进来仍是大流界面
        if (!getConfApi().isBroadcast()) {
            ConfUIConfig.getInstance().setLargeModeStatus(1);
        }
        if (mInMeetingView != null) {
            mInMeetingView.showToast(
                Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_watch_tip),
                2000, -1);
            BaseFragment curFragment = mInMeetingView.getCurrentFragment();

            // 当前为大流界面时直接锁定观赏
            if (curFragment instanceof LargeVideoFragment) {
                HWMConf.getInstance()
                    .getConfSdkApi()
                    .getConfApi()
                    .chooseVideoPageForWatch(0, -1, 1, userId, 0);
            } else {
                // 否则跳转大流界面
                jumpToLargeVideoFragment();
            }
        }
    }

    private void handleCancelWatch() {
        // 广播触发观赏时取消锁定返回广播权属大流
        if (getConfApi().isBroadcast()) {
            if (ConfUIConfig.getInstance().isScanAfterBroadcast()) {
                ConfUIConfig.getInstance().setScanAfterBroadcast(false);
                HWMConf.getInstance()
                    .getConfSdkApi()
                    .getConfApi()
                    .chooseVideoPageForWatch(0, -1, 2,
                        getConfApi().getBroadcastUserId(),
                        1);
                if (mInMeetingView != null) {
                    mInMeetingView.showToast(Utils.getApp()
                            .getString(com.huawei.cloudlink.permission.R.string.hwmconf_cancel_watch_tip),
                        2000, -1);
                }
            }
        } else {
            // 非广播状态下取消观赏时，需要重置观赏的状态
            if (ConfUIConfig.getInstance().getLargeModeStatus() == 1) {
                ConfUIConfig.getInstance().setWatchLockUserId(0);
                ConfUIConfig.getInstance().setLargeModeStatus(0);
                HWMConf.getInstance()
                    .getConfSdkApi()
                    .getConfApi()
                    .chooseVideoPageForWatch(0, -1, 0, 0, 0);
                if (mInMeetingView != null) {
                    mInMeetingView.showToast(Utils.getApp()
                            .getString(com.huawei.cloudlink.permission.R.string.hwmconf_cancel_watch_tip),
                        2000, -1);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeApplicationState(ApplicationState state) {
        // Background and foreground changes are ignored until the conference is connected.
        if (!getConfApi().isConfConnected()) {
            return;
        }
        if (state.getState() == ApplicationState.State.BACKGROUND) {
            handleEnterBackground();
        } else {
            handleEnterForeground();
        }
    }

    private void handleEnterBackground() {
        HCLog.i(TAG, " handleEnterBackground ");
        // While this device shares its screen, or without overlay permission, no restore is
        // scheduled.
        if (getScreenShareApi().isScreenSharing()) {
            return;
        }

        // 没有小窗权限时不需要恢复
        if (!FloatWindowsManager.getInstance().checkPermission(Utils.getApp())) {
            return;
        }

        // Consumed by the next foreground change in handleEnterForeground.
        isNeedRestoreView = true;
    }

    private void handleEnterForeground() {
        HCLog.i(TAG, " handleEnterForeground ");
        // Audio conferences ignore foreground changes. The restore flag stays set until a video
        // conference consumes it.
        if (!getConfApi().isVideoConf()) {
            return;
        }

        if (!isNeedRestoreView) {
            return;
        }

        // Cleared before restoring, so the restore runs once per background period.
        isNeedRestoreView = false;
        // 先关闭渲染，恢复视图后再开启
        HWMConf.getInstance().getConfSdkApi().getRenderApi().controlRenderVideo(3, false);
        // Any audience member restores the current fragment in place, webinar or not. SVC
        // conferences may move the pager instead.
        if (ConfUIConfig.getInstance().getConfRole() == ConfRole.AUDIENCE) {
            restoreAudienceView();
        } else if (getConfApi().isSvcConf()) {
            restoreSvcView();
        } else {
            restoreAvcView();
        }
        HWMConf.getInstance().getConfSdkApi().getRenderApi().controlRenderVideo(3, true);
    }

    private void restoreAudienceView() {
        HCLog.i(TAG, "enter restoreAudienceView ");
        if (mInMeetingView == null) {
            HCLog.e(TAG, " restoreAudienceView mInMeetingView is null ");
            return;
        }
        BaseFragment currentFragment = mInMeetingView.getCurrentFragment();
        if (currentFragment == null) {
            HCLog.i(TAG, "restoreAudienceView curFragment == null ");
            return;
        } else {
            currentFragment.restoreView();
        }
    }

    private void restoreAvcView() {
    }

    // Svc宣讲会、会议通用
    private void restoreSvcView() {
        HCLog.i(TAG, "enter restoreSvcView ");
        if (mInMeetingView == null) {
            HCLog.e(TAG, " restoreSvcView mInMeetingView is null ");
            return;
        }
        BaseFragment curFragment = mInMeetingView.getCurrentFragment();
        if (curFragment == null) {
            HCLog.i(TAG, "restoreSvcView curFragment == null ");
            return;
        }
        // The target page is the saved index clamped to the last item. For example, 5 with 3 items
        // gives 2.
        int pageCount = mInMeetingView.getViewPageItemCount();
        int restorePageIndex = ConfUIConfig.getInstance().getRestorePageIndex();
        int index = Math.min(restorePageIndex, pageCount - 1);
        boolean isRestore = true;
        // A current data page always restores in place. When item 0 is a data page, only target
        // index 1 restores; any other target moves the pager. Without a data page, target 0 or a
        // current gallery page restores, and other targets move the pager.
        if (!(curFragment instanceof DataFragment)) {
            if (mInMeetingView.getFragmentItem(0) instanceof DataFragment) {
                isRestore = (index == 1);
            } else if (index != 0 && !(curFragment instanceof GalleryVideoFragment)) {
                HCLog.i(TAG, " restoreSvcView curFragment else");
                isRestore = false;
            }
        }
        if (isRestore) {
            HCLog.i(TAG, " restoreSvcView ");
            curFragment.restoreView();
        } else {
            // When not restoring, the pager moves to the clamped target, and that page shows
            // itself.
            mInMeetingView.setViewPageCurrentItem(Math.min(index, pageCount - 1));
        }
    }

    @Override
    public void viewDataChanged(int indKey, Object obj) {
        // 无法确定obj一定不为空
        if (indKey == ObserverConstants.CONF_HANDLE_WATCH) {
            if (obj instanceof WatchInfoModel) {
                handleWatch((WatchInfoModel) obj);
            } else {
                HCLog.e(TAG, "receive CONF_HANDLE_WATCH, obj is not WatchInfoModel:" + obj);
            }
        } else {
            HCLog.e(TAG, "viewDataChanged, may miss handle this msg, indKey is " + indKey);
        }
    }

    @Override
    public void unRegisterListenService() {
        HCLog.i(TAG, " unRegisterListenService " + this);
        // Removes this object from every key it was registered for, undoing
        // registerListenerService.
        ConfMsgHandler.getInstance().unregistDataChangeListenerObj(this);
    }

    @Override
    public void registerListenerService() {
        HCLog.i(TAG, " registerListenerService " + this);
        ConfMsgHandler.getInstance().registerObserver(ObserverConstants.CONF_HANDLE_WATCH, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeJoinConfFailedNotify(JoinConfFailedState state) {
        HCLog.i(TAG, " subscribeJoinConfFailedNotify isConfExist: " + getConfApi().isConfExist());
        // The sticky event is removed first, so it is not delivered again when this or another
        // subscriber registers later.
        EventBus.getDefault().removeStickyEvent(state);
        // Acts only when the conference no longer exists. A failure reported while a conference
        // still exists is only logged.
        if (!getConfApi().isConfExist()) {
            String anonymousJoinErrorMsg = ErrorMessageFactory.create(Utils.getApp(), state.getResult());
            if (!TextUtils.isEmpty(anonymousJoinErrorMsg)) {
                HCLog.i(TAG, " subscribeJoinConfFailedNotify err " + anonymousJoinErrorMsg);
                // A non-empty error text shows a blocking alert. isPendingFinish stays true until
                // the user confirms, and then routing happens. An empty text routes at once.
                ConfUI.getInstance().getInMeetingDifferenceHandle().dealAnonymouseErrorInfo(true);
                if (mInMeetingView != null) {
                    isPendingFinish = true;
                    mInMeetingView.showAlertDialog(anonymousJoinErrorMsg, false, (dialog, button, which) -> {
                        ConfUI.getInstance().getInMeetingDifferenceHandle().dealAnonymouseErrorInfo(false);
                        isPendingFinish = false;
                        dialog.dismiss();
                        goRouteOtherActivity(0);
                    });
                }
            } else {
                goRouteOtherActivity(0);
            }
        }
    }

    private void initShareBtn() {
        HCLog.i(TAG, " initShareBtn ");
        if (mInMeetingView != null) {
            mInMeetingView.setShareBtnVisibility(View.VISIBLE);
            // A locked share button shows the lock only. Once the AS component is loaded, the
            // button reflects whether this device is sharing and is enabled. Before that, only
            // visibility is set.
            if (ConfUIConfig.getInstance().isShareLocked()) {
                mInMeetingView.setShareLockStatus(true);
            } else if (getDataConfApi().isAsComponentLoaded()) {
                if (getScreenShareApi().isScreenSharing()) {
                    mInMeetingView.updateShareBtn(true);
                } else {
                    mInMeetingView.updateShareBtn(false);
                    mInMeetingView.setShareLockStatus(ConfUIConfig.getInstance().isShareLocked());
                }
                mInMeetingView.setShareBtnEnable(true);
            } else {
                HCLog.i(TAG, " initShareBtn run else");
            }
        }
    }

    private void initAudienceJoinBtn() {
        HCLog.i(TAG, " initAudienceJoinBtn ");
        if (mInMeetingView == null) {
            return;
        }
        boolean isAllowAudienceJoin = HWMConf.getInstance().getConfSdkApi().getConfApi().isAllowAudienceJoin();
        boolean isWebinarPaused = HWMConf.getInstance().getConfSdkApi().getConfApi().isConfPaused();
        // Active only when joining is allowed and the webinar is not paused, the same rule as
        // handleAllowAudienceJoinStateChanged.
        mInMeetingView.updateAudienceJoinBtn(isAllowAudienceJoin && !isWebinarPaused);
    }

    private void initChatBtn() {
        HCLog.i(TAG, " initChatBtn ");
        if (mInMeetingView != null) {
            // Chat is enabled only when the conference has an IM group id greater than 0. A value
            // of 0 disables it.
            mInMeetingView.setChatBtnEnable(HWMConf.getInstance().getConfSdkApi().getConfApi().getConfImGroupId() > 0);
        }
    }

    private void exitAndGoMessage(String groupId) {
        // Guards: a non-empty id, a connected conference, no screen sharing by this device, and a
        // live view. Failing any of them returns without minimising.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        if (!getConfApi().isConfConnected()) {
            return;
        }
        if (getScreenShareApi().isScreenSharing()) {
            return;
        }
        if (mInMeetingView == null) {
            return;
        }

        // 没有小窗权限时先申请权限
        if (!FloatWindowsManager.getInstance().checkPermission(Utils.getApp())) {
            String tip = Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_apply_folat_win_permission_tip);
            mInMeetingView.showBaseDialog(tip,
                Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str),
                (dialog, button, which) -> {
                    FloatWindowsManager.getInstance()
                        .applyPermission(mInMeetingView.getActivity(), Constants.REQUEST_FLOAT_WINDOW_MESSAGE);
                    dialog.dismiss();
                });
            return;
        }

        // Marks the floating window for destroy, finishes the meeting screen, then opens the
        // conversation route built from groupId with clear-top routing.
        isNeedCreateFloat = true;
        mInMeetingView.justFinish();
        Router.openUrlClearTop(new StringBuffer().append("cloudlink://hwmeeting/homePage?action=openConversation&owner=")
            .append(groupId)
            .append("&chatType=6&serverChatIdStr=")
            .toString());
    }
}
