/*
 * Turns conference SDK callbacks into app-side effects. These effects are shared UI state in
 * ConfUIConfig, toasts, a dialog, EventBus posts, foreground-service changes, recent-conference
 * records and a saved domain/IP map. The single instance registers itself with the conference API
 * when first built, so the first getInstance call is what starts delivery. Callbacks that touch
 * screens or clear state first move to the Android main thread through
 * Observable.just(...).observeOn(mainThread) and then call a private handle method; the rest act
 * on whatever thread delivered the callback. Order across callbacks matters: onConfConnected
 * stores the connect model that handleConfEnded later reads, and both the end and join-failure
 * paths finish by clearing ConfUIConfig's conference resources.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.text.TextUtils;
import android.view.Gravity;

import com.huawei.cloudlink.tup.model.DomainIpModel;
import com.huawei.cloudlink.tup.model.DomainIpPairModel;
import com.huawei.conflogic.HwmAudienceInfo;
import com.huawei.conflogic.HwmConfIncomingInfo;
import com.huawei.conflogic.HwmConfLanguageChannelInfo;
import com.huawei.conflogic.HwmConfOnAnonyEnterConfWithConfIdNotify;
import com.huawei.conflogic.HwmConfOnConfIncomingNotify;
import com.huawei.conflogic.HwmDomainIpPair;
import com.huawei.conflogic.HwmParticipantInfo;
import com.huawei.conflogic.HwmSpeakerInfo;
import com.huawei.conflogic.HwmSvcShowLevelParam;
import com.huawei.conflogic.HwmSvcWatchInd;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.Language;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.eventbus.CallOrConfEndState;
import com.huawei.hwmconf.presentation.eventbus.JoinConfFailedState;
import com.huawei.hwmconf.presentation.eventbus.ParticipantShareState;
import com.huawei.hwmconf.presentation.eventbus.RecallState;
import com.huawei.hwmconf.presentation.mapper.ConfInfoMapper;
import com.huawei.hwmconf.presentation.mapper.ParticipantModelMapper;
import com.huawei.hwmconf.presentation.model.CallOrConfConnectModel;
import com.huawei.hwmconf.presentation.model.ConfInfoModel;
import com.huawei.hwmconf.presentation.model.ParticipantModel;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.ForegroundServiceUtil;
import com.huawei.hwmconf.presentation.util.MediaUtil;
import com.huawei.hwmconf.presentation.util.RecallManager;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.ConfListener;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.constant.ConfConstants;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmconf.sdk.dao.impl.ConfUserDaoImpl;
import com.huawei.hwmconf.sdk.dao.model.ConfInfoDaoModel;
import com.huawei.hwmconf.sdk.dao.model.ConfListDaoModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfBaseInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfRole;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfResult;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfReturnParam;
import com.huawei.hwmconf.sdk.model.conf.entity.ReCallInfo;
import com.huawei.hwmconf.sdk.model.share.ScreenShareManager;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwrouter.audiorouter.HWAudioManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Being a concrete class, it supplies a body for every ConfListener method; those left empty make
 * that event a no-op here.
 */
public class ConfObserver implements ConfListener {

    /**
     * Simple class name used as the log tag for every HCLog call in this class.
     */
    private static final String TAG = ConfObserver.class.getSimpleName();

    /**
     * Holder idiom: INSTANCE is built when the holder class is first initialised, which happens on
     * the first getInstance call, and class initialisation runs once, so concurrent first callers
     * still share one object.
     */
    private static class ConfObserverHolder {
        private static final ConfObserver INSTANCE = new ConfObserver();
    }

    /**
     * Private so the holder is the only creator; construction also subscribes the object to the
     * conference API through init.
     */
    private ConfObserver() {
        this.init();
    }

    public static ConfObserver getInstance() {
        return ConfObserverHolder.INSTANCE;
    }

    /**
     * Runs once per process because the constructor runs once, so the listener is added a single
     * time.
     */
    private void init() {
        HWMConf.getInstance().getConfSdkApi().getConfApi().addListener(this);
    }

    @Override
    public void onConfConnected(boolean isConfConnected) {
        // 会议建立后停止重呼
        RecallManager.getInstance().stopRecall();
        // The audio route is switched only when ConfUIConfig reports both another output and
        // speaker mode; otherwise routing is left as it was.
        if (ConfUIConfig.getInstance().isHasOtherOutput() && ConfUIConfig.getInstance().isSpeaker()) {
            HWAudioManager.getInstance().changeAudioRouter();
            HCLog.i(TAG, "is video conf need switch");
        }
        // 会议建立后设置是否开启美颜
        HWMConf.getInstance().getConfSdkApi().getDeviceApi().openBeauty(ConfUIConfig.getInstance().isOpenBeauty(),
                new HwmCallback<Integer>() {
            // Both outcomes are ignored, so a failed beauty setting has no effect on the remaining
            // connect steps below.
            @Override
            public void onSuccess(Integer integer) {
            }

            @Override
            public void onFailed(int error, String description) {
            }
        });
        // Marks the call as active; onConfStatusChanged sets it back to false when the status
        // becomes CONF_IDLE.
        ConfUI.getInstance().getInMeetingDifferenceHandle().setCurrentCallState(true);
        ConfUIConfig.getInstance().refreshSharingLockEnable();
        // The subject stored here is what a later REASON_STOP_CONF_HANGUP end reports, so this must
        // run before the conference can end.
        ConfUIConfig.getInstance().setCallOrConfConnectModel(new CallOrConfConnectModel(
                HWMConf.getInstance().getConfSdkApi().getConfApi().getConfInfo().getConfSubject(),
                HWMConf.getInstance().getConfSdkApi().getConfApi().isVideoConf(), true));
        // Started on every connect; handleConfEnded and the non-recall join-failure path stop it,
        // and handleCallTransToConfNotify restarts it.
        ForegroundServiceUtil.startForegroundService(Utils.getApp());
    }

    // 与会人员信息列表更新通知
    @Override
    public void onAttendeeListUpdate(List<HwmParticipantInfo> hwmParticipantInfoList) {
        // An empty mapped list returns without posting, so whatever ParticipantShareState was last
        // posted stays sticky.
        List<ParticipantModel> participantList = new ParticipantModelMapper().transform(hwmParticipantInfoList);
        if (participantList.size() == 0) {
            return;
        }
        // Each participant checked before the first remote sharer posts false, and the loop stops
        // once it posts true. Example: [A idle, B remote sharer, C] posts false then true, so true
        // stays sticky. If nobody else shares, if only self shares, or if data-conference sharing
        // is on, every participant posts false and false stays sticky.
        for (ParticipantModel participantModel : participantList) {
            if (participantModel.getIsShare() && !participantModel.isSelf() && !ConfUIConfig.getInstance().isDataConfSharing()) {
                EventBus.getDefault().postSticky(new ParticipantShareState(true));
                break;
            } else {
                EventBus.getDefault().postSticky(new ParticipantShareState(false));
            }
        }
    }

    // 会场信息通知
    @Override
    public void onConfInfoNotify(ConfInfo confInfo) {
        // Mapped once so the mapped conf id can be compared against stored entries and written
        // with the new one.
        ConfInfoModel confInfoModel = new ConfInfoMapper().transform(confInfo);
        // Only joins by VMR, by ID or anonymous update the stored recent-conference list; other
        // join types skip the database work entirely.
        if (ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_JOIN_BY_VMR)
                || ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_JOIN_BY_ID)
                || ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)) {
            // Reads the stored list, drops entries with the current conf id, and puts the current
            // conference first. Example: stored [X, Y, Z] and current Y gives [Y with the new
            // subject, X, Z]. The query is observed on the sub-thread scheduler so the rebuild and
            // save run off the main thread.
            ConfUserDaoImpl.getInstance(Utils.getApp()).queryConfList()
                    .observeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .flatMap(queryConfListResultObject -> {
                        ConfListDaoModel confListDaoModel = new ConfListDaoModel();
                        List<ConfInfoDaoModel> confInfoDaoModelList = new ArrayList<>();
                        // A null result or a null inner list leaves the new list holding only the
                        // current conference.
                        if (queryConfListResultObject != null
                                && queryConfListResultObject.getConfInfoDaoModels() != null) {
                            // Removal goes through the iterator because removing inside a for-each
                            // loop would throw ConcurrentModificationException.
                            Iterator<ConfInfoDaoModel> iterator = queryConfListResultObject.getConfInfoDaoModels().iterator();
                            while (iterator.hasNext()) {
                                if (iterator.next().getConfId().equals(confInfoModel.getConfId())) {
                                    iterator.remove();
                                }
                            }
                            confInfoDaoModelList.addAll(queryConfListResultObject.getConfInfoDaoModels());
                        }
                        // The subject comes from the raw ConfInfo while the id comes from the
                        // mapped model, the same id used for the removal above.
                        confInfoDaoModelList.add(0,
                                new ConfInfoDaoModel(confInfo.getConfSubject(), confInfoModel.getConfId()));
                        confListDaoModel.setConfInfoDaoModels(confInfoDaoModelList);
                        // VMR and ID joins save to the user store; the only other type that
                        // reaches here is anonymous join, which saves to the system store.
                        if (ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_JOIN_BY_VMR)
                                || ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_JOIN_BY_ID)) {
                            return ConfUserDaoImpl.getInstance(Utils.getApp()).saveConfList(confListDaoModel);
                        }
                        return ConfSysDaoImpl.getInstance(Utils.getApp()).saveConfList(confListDaoModel);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(saveConfListResultObject -> {
                        // Back on the main thread only to log; an error from the query, the
                        // rebuild or the save ends the chain in the error consumer below and is
                        // only logged.
                        HCLog.i(TAG, " saveConfList result: " + saveConfListResultObject);
                    }, throwable -> {
                        HCLog.e(TAG, throwable.toString());
                    });
        }
    }

    @Override
    public void onWatchNotify(List<HwmSvcWatchInd> hwmSvcWatchInds) {
        // The watch list is stored as given, so a later update replaces it whole.
        ConfUIConfig.getInstance().setHwmSvcWatchIndList(hwmSvcWatchInds);
    }

    @Override
    public void onSelfRoleChanged(boolean bHost, boolean bChair) {
        // Losing the host role while sharing is locked and this device is screen sharing stops the
        // share; keeping the host role, or no lock, leaves it running.
        if (!bHost && ConfUIConfig.getInstance().isShareLocked() && ScreenShareManager.getInstance().isScreenSharing()
        ) {
            ScreenShareManager.getInstance().stopShareScreen();
        }
    }

    @Override
    public void onConfIncoming(HwmConfOnConfIncomingNotify notify) {
        // Moves to the main thread because the handler routes to a screen and can show a dialog;
        // the lambda reuses the captured notify, which is the same object as the emitted value.
        Observable.just(notify)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> handleConfIncoming(notify), e ->HCLog.e(TAG, e.toString()));
    }

    private void handleConfIncoming(HwmConfOnConfIncomingNotify notify) {
        HCLog.i(TAG, " onConfIncoming ");
        // Only a zero result with incoming info routes to the incoming screen and starts the ring.
        // CRET_SVN_DETECT_FAILED shows a dialog about port detection failing. Any other result is
        // only logged.
        if (notify.param.result == 0 && notify.param.confIncomingInfo != null) {
            HwmConfIncomingInfo confIncomingInfo = notify.param.confIncomingInfo;
            // An isVideo value of 1 opens the incoming screen as video; any other value opens it
            // as audio.
            ConfRouter.actionNewIncomingConf(confIncomingInfo.getSubject(),
                    confIncomingInfo.getIsVideo() == 1);
            // Two settings are read in nested subscriptions, first whether to ring and then
            // whether to vibrate, and the ring plays with both; an error in either lookup is
            // logged and no ring is played.
            HWMBizSdk.getPrivateConfigApi().isCallCommingRing()
                    .subscribe((isCallComingRing) ->
                                    HWMBizSdk.getPrivateConfigApi().isOpenShock()
                                    .subscribe(isOpenShock ->
                                                    MediaUtil.getInstance().playCallRing(isCallComingRing,
                                                            isOpenShock, false, "conf_in.wav", true),
                                            e -> HCLog.e(TAG, e.toString())),
                            e -> HCLog.e(TAG, e.toString()));
        } else if (notify.param.result == ErrorMessageFactory.CRET_SVN_DETECT_FAILED) {
            // The dialog is attached to the current foreground activity, closes on back or an
            // outside touch, and its single action only dismisses it.
            new BaseDialogBuilder(HCActivityManager.getInstance().getCurActivity())
                    .setMessage(Utils.getApp().getString(R.string.hwmconf_incoming_call_detect_port_fail))
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addAction(Utils.getApp().getString(R.string.hwmconf_record_end_i_know), (dialog, eachAction, which) -> dialog.dismiss())
                    .show();
        } else {
            HCLog.i(TAG, " handleConfIncoming run else ");
        }
    }

    @Override
    public void onConfStatusChanged(int status) {
        // Status CONF_IDLE marks the current call as no longer active.
        if (status == ConfConstants.CONF_STATUS.CONF_IDLE) {
            // Any other status value is ignored, so the call state stays as it was.
            ConfUI.getInstance().getInMeetingDifferenceHandle().setCurrentCallState(false);
        }
    }

    @Override
    public void onSelfConfMuteStatusChanged(boolean isMute) {
        // Only mirrors the SDK mute flag into ConfUIConfig for other UI to read; nothing is shown.
        ConfUIConfig.getInstance().setMute(isMute);
    }

    @Override
    public void onConfEnded(int cause) {
        // Moves to the main thread because the handler shows toasts, posts to EventBus and clears
        // shared UI state.
        Observable.just(cause)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleConfEnded(result), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        HCLog.e(TAG, throwable.toString());
                    }
                });
    }

    private void handleConfEnded(int cause) {
        // Cause REASON_CHAIR_HANGUP raises the removed-attendee flag for 2.5 seconds, and the flag
        // is cleared from the delay's scheduler. The chair-hangup toast lasts 2 seconds. Cleanup
        // below still runs for this cause.
        if (cause == ErrorMessageFactory.REASON_CHAIR_HANGUP) {
            ConfUIConfig.getInstance().setRemoveAttendeesShow(true);
            // delay without a scheduler argument runs on RxJava's computation scheduler, and the
            // subscription is not stored, so nothing here can cancel the pending reset.
            Observable.just(1)
                    .delay(2500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            ConfUIConfig.getInstance().setRemoveAttendeesShow(false);
                        }
                    }, e -> HCLog.e(TAG, e.toString()));
            ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                    .setmText(Utils.getApp().getString(R.string.hwmconf_reason_chair_hangup))
                    .setmDuration(2000)
                    .setmGravity(-1).showToast();
        }
        HCLog.i(TAG, " onConfEnded result: " + cause);
        // Only cause REASON_STOP_CONF_HANGUP posts the sticky end state. It reads the subject from
        // the connect model set in onConfConnected, which is read before clearConfUIResource runs
        // below.
        if (cause == ErrorMessageFactory.REASON_STOP_CONF_HANGUP) {
            ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                    .setmText(Utils.getApp().getString(R.string.hwmconf_reason_stop_conf_hangup))
                    .setmDuration(2000)
                    .setmGravity(-1).showToast();
            // Posted sticky, so a subscriber that registers after the conference ends still gets
            // the end state.
            EventBus.getDefault().postSticky(new CallOrConfEndState(cause, ConfUIConfig.getInstance().getCallOrConfConnectModel().getSubject()));
        }
        // Runs for every cause: stop the foreground service, stop any playing media, and clear
        // ConfUIConfig last, after the subject read above.
        ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
        MediaUtil.getInstance().stopPlayer();
        ConfUIConfig.getInstance().clearConfUIResource();
    }

    // 入会失败通知
    @Override
    public void onJoinConfFailedNotify(int reason, String confId) {
        // Moves to the main thread before any teardown or EventBus post; confId is captured from
        // the callback rather than emitted.
        Observable.just(reason)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleJoinConfFailedNotify(result, confId), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        HCLog.e(TAG, throwable.toString());
                    }
                });
    }

    private void handleJoinConfFailedNotify(int reason, String confId) {
        HCLog.i(TAG, " onJoinConfFailedNotify result: "
                + reason + " desc: " + confId + " isRecall: " + RecallManager.getInstance().isRecall());
        // While a recall is active a join failure starts another one-key join, and the foreground
        // service and UI resources are left untouched.
        if (RecallManager.getInstance().isRecall()) {
            RecallManager.getInstance().joinConfOneKey();
        } else {
            // The notify handler is optional; with none set, only local teardown happens.
            if (HWMConf.getClmNotifyHandler() != null) {
                HWMConf.getClmNotifyHandler().onLeaveConf(reason);
            }

            ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
            ConfUIConfig.getInstance().clearConfUIResource();
            // A plain, non-sticky post, so only subscribers registered at this moment receive
            // JoinConfFailedState.
            EventBus.getDefault().post(new JoinConfFailedState(reason, confId));
        }
    }

    // 录制状态变化通知
    @Override
    public void onRecordStatusChangeNotify(boolean isStartRecord) {
        // Only the recording flag is updated; nothing is shown.
        ConfUIConfig.getInstance().setRecording(isStartRecord);
    }

    // 选看的与会者离开会议
    @Override
    public void onWatchAttendeeLeaveNotify(String watchId) {
        // Resets the large-mode status, the scan-after-broadcast flag and the watch-lock user id
        // to 0/false, whatever the departed watchId was.
        ConfUIConfig.getInstance().setLargeModeStatus(0);
        ConfUIConfig.getInstance().setScanAfterBroadcast(false);
        ConfUIConfig.getInstance().setWatchLockUserId(0);
    }

    @Override
    public void onMediaNoStreamNotify(int duration) {
        HCLog.i(TAG, " onMediaNoStreamNotify duration: " + duration);
        // Checked on the callback thread before switching threads, so while the loading overlay
        // shows nothing is queued at all.
        if (ConfUIConfig.getInstance().isLoadingOverlayVisible()) {
            HCLog.i(TAG, "loadingOverlay is visible, don't notice noStream to user");
            return;
        }
        Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleMediaNoStreamNotify(duration), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        HCLog.e(TAG, throwable.toString());
                    }
                });
    }

    private void handleMediaNoStreamNotify(int duration) {
        // A duration above 30 shows the poor-network text; 30 or less formats the duration into
        // the no-stream text. Example: 12 gives the no-stream text with 12, 30 still uses the
        // formatted text, and 45 gives the poor-network text.
        String toastContent = duration > 30
                ? Utils.getApp().getString(R.string.hwmconf_poor_network_connecting)
                : String.format(Utils.getApp().getString(R.string.hwmconf_no_stream_after_time), duration);
        ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                .setmText(toastContent)
                .setmDuration(5000)
                .setmGravity(Gravity.CENTER).showToast();
    }

    @Override
    public void onRecallNotify(ReCallInfo recallInfo, int type) {
        // Runs on the delivering thread, unlike most handlers here, with no main-thread switch.
        handleRecallNotify(recallInfo, type);
    }

    private void handleRecallNotify(ReCallInfo recallInfo, int type) {
        HCLog.i(TAG, " onRecallNotify ");
        // The recall flag and the two view values are set before startRecall, so state is already
        // in recall mode when RecallManager begins.
        ConfUIConfig.getInstance().setRecall(true);
        ConfUIConfig.getInstance().setLargeModeStatus(0);
        ConfUIConfig.getInstance().setWatchLockUserId(0);
        RecallManager.getInstance().startRecall(recallInfo, type);
        // The start-recall toast shows only for type 0 while a video or audio float window is
        // active; other types, or full-screen mode, recall with no toast.
        if ((FloatWindowsManager.getInstance().isVideoFloatMode()
                || FloatWindowsManager.getInstance().isAudioFloatMode())
                && type == 0) {
            ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                    .setmText(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_start_recall))
                    .setmDuration(5000).setmGravity(-1)
                    .showToast();
        }
    }

    @Override
    public void onRecallConnectedNotify(int recallType) {
        HCLog.i(TAG, " onRecallConnectedNotify recallType: " + recallType);
        // A recallType of 3 is only logged; every other value removes the screen-share float
        // windows and posts a RecallState to current subscribers.
        if (recallType != 3) {
            FloatWindowsManager.getInstance().removeAllScreenShareFloatWindow(Utils.getApp());
            EventBus.getDefault().post(new RecallState(true, recallType));
        }
    }


    @Override
    public void onMediaTraceLogNotify(String mediaTraceLog) {
        // A null or empty trace is skipped before any config lookup.
        if (!TextUtils.isEmpty(mediaTraceLog)) {
            HCLog.i(TAG, "onMediaTraceLogNotify start");
            // The filter passes only when the upload setting equals 1; any other value ends the
            // chain with nothing uploaded and only a log line.
            HWMBizSdk.getUsgConfigApi().getMediaTraceLogUpload().filter(isLogUpload -> {
                if (isLogUpload == 1) {
                    return true;
                } else {
                    HCLog.i(TAG, "onMediaTraceLogNotify set no upload");
                    return false;
                }
            }).flatMap(isLogUpload -> {
                // Each newline-separated line of the trace becomes one list element for the upload
                // call.
                List<String> mediaTraceLogList = Arrays.asList(mediaTraceLog.split("\n"));
                return HWMBizSdk.getFeedbackApi().uploadMediaTraceLog(mediaTraceLogList);
            })
            .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
            .subscribe(value -> {
                HCLog.i(TAG, "onMediaTraceLogNotify result=" + value);
            }, e -> HCLog.e(TAG, e.toString()));
        }
    }

    // 服务器域名地址变更通知
    @Override
    public void onServerIpChangeNotify(HwmDomainIpPair hwmDomainIpPair) {
        // Moves to the main thread before reading and writing the stored domain/IP preference.
        Observable.just(hwmDomainIpPair)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleServerIpChangeNotify(result), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        HCLog.e(TAG, throwable.toString());
                    }
                });
    }

    private void handleServerIpChangeNotify(HwmDomainIpPair hwmDomainIpPair) {
        // A null pair is logged and the stored map is left unchanged.
        if (hwmDomainIpPair == null) {
            HCLog.e(TAG, " onServerIpChangeNotify hwmDomainIpPair is null ");
            return;
        }
        HCLog.i(TAG, " onServerIpChangeNotify ip: " + hwmDomainIpPair.getIpAddr()
                + " domain: " + hwmDomainIpPair.getDomain());
        // The map is one JSON string under the "domainippair" key; an empty or missing value means
        // no pairs are stored yet, so a one-entry list is written.
        String domainIpPairs = PreferenceUtils.read("mjet_preferences",
                "domainippair", "", Utils.getApp());
        if (TextUtils.isEmpty(domainIpPairs)) {
            DomainIpModel newDomainIpModel = new DomainIpModel(hwmDomainIpPair.getDomain(), hwmDomainIpPair.getIpAddr());
            DomainIpPairModel domainIpPairModel = new DomainIpPairModel();
            List<DomainIpModel> domainIpModelList = new ArrayList<>();
            domainIpModelList.add(newDomainIpModel);
            domainIpPairModel.setDomainIpModels(domainIpModelList);
            PreferenceUtils.save("mjet_preferences",
                    "domainippair",
                    GsonUtil.toJson(domainIpPairModel), Utils.getApp());
        } else {
            // A matching domain has its IP overwritten in place; otherwise the pair is appended.
            // Example: stored [{a,1}] with notify {a,2} gives [{a,2}], and notify {b,3} gives
            // [{a,1},{b,3}]. Stored entries with a null domain never match.
            DomainIpPairModel domainIpPairModel = GsonUtil.fromJson(domainIpPairs, DomainIpPairModel.class);
            if (domainIpPairModel != null && domainIpPairModel.getDomainIpModels() != null
                    && domainIpPairModel.getDomainIpModels().size() > 0) {
                List<DomainIpModel> domainIpModels = domainIpPairModel.getDomainIpModels();
                boolean isNewDomainIpModel = true;
                for (DomainIpModel domainIpModel : domainIpModels) {
                    if (domainIpModel.getDomain() != null
                            && domainIpModel.getDomain().equals(hwmDomainIpPair.getDomain())) {
                        domainIpModel.setIp(hwmDomainIpPair.getIpAddr());
                        isNewDomainIpModel = false;
                        break;
                    }
                }
                if (isNewDomainIpModel) {
                    domainIpModels.add(new DomainIpModel(hwmDomainIpPair.getDomain(), hwmDomainIpPair.getIpAddr()));
                }
                PreferenceUtils.save("mjet_preferences",
                        "domainippair",
                        GsonUtil.toJson(domainIpPairModel), Utils.getApp());
            } else {
                // Text that parses to null, or to a model with no entries, is replaced by a list
                // holding only the new pair, so earlier content is dropped.
                DomainIpModel newDomainIpModel = new DomainIpModel(hwmDomainIpPair.getDomain(), hwmDomainIpPair.getIpAddr());
                DomainIpPairModel newDomainIpPairModel = new DomainIpPairModel();
                List<DomainIpModel> domainIpModelList = new ArrayList<>();
                domainIpModelList.add(newDomainIpModel);
                newDomainIpPairModel.setDomainIpModels(domainIpModelList);
                PreferenceUtils.save("mjet_preferences",
                        "domainippair",
                        GsonUtil.toJson(newDomainIpPairModel), Utils.getApp());
            }
        }
    }

    // 通话转入会议通知
    @Override
    public void onCallTransToConfNotify() {
        // Moves to the main thread before restarting the foreground service.
        Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleCallTransToConfNotify(), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        HCLog.e(TAG, throwable.toString());
                    }
                });
    }

    // 锁定会议通知
    @Override
    public void onConfLockStateChanged(boolean isLocked) {
        HCLog.i(TAG, " onConfLockStateChanged isLocked: " + isLocked);
        // A webinar audience member only records the new lock flag, with no toast.
        if (isAudience()) {
            HCLog.i(TAG, " onConfLockStateChanged audience not deal ");
            ConfUIConfig.getInstance().setConfLocked(isLocked);
            return;
        }
        // A non-chair sees the toast only when the value really changes; the comparison reads the
        // old flag, so it must come before the store below.
        if (!HWMConf.getInstance().getConfSdkApi().getConfApi().isChairMan()
                && ConfUIConfig.getInstance().isConfLocked() != isLocked) {
            ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                    .setmText(isLocked ? Utils.getApp().getString(R.string.hwmconf_been_lock_success)
                            : Utils.getApp().getString(R.string.hwmconf_been_unlock_success))
                    .setmDuration(2000).setmGravity(Gravity.CENTER).showToast();
        }
        ConfUIConfig.getInstance().setConfLocked(isLocked);
    }

    // 锁定会议共享通知
    @Override
    public void onShareLockStateChanged(boolean isShareLocked) {
        HCLog.i(TAG, " onShareLockStateChanged isLocked: " + isShareLocked);
        if (isAudience()) {
            HCLog.i(TAG, " onShareLockStateChanged audience not deal ");
            ConfUIConfig.getInstance().setShareLocked(isShareLocked);
            return;
        }
        // When sharing gets locked, a non-chair that is screen sharing has its share stopped;
        // unlocking never stops a share.
        if (!HWMConf.getInstance().getConfSdkApi().getConfApi().isChairMan()
                && ScreenShareManager.getInstance().isScreenSharing()
                && isShareLocked) {
            ScreenShareManager.getInstance().stopShareScreen();
        }
        // Unlike the conference lock, this toast shows for the chair too, whenever the stored flag
        // differs from the new one.
        if (ConfUIConfig.getInstance().isShareLocked() != isShareLocked) {
            ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                    .setmText(isShareLocked ? Utils.getApp().getString(R.string.hwmconf_share_lock_success)
                            : Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_share_unlock_success))
                    .setmDuration(2000).setmGravity(Gravity.CENTER).showToast();
        }
        // Stored after the comparison above so that the toast check sees the previous value.
        ConfUIConfig.getInstance().setShareLocked(isShareLocked);
    }

    // 处理通话接入会议后的前台服务通知
    private void handleCallTransToConfNotify() {
        // Restarting rather than starting leaves the foreground service running after a call is
        // moved into a conference.
        ForegroundServiceUtil.restartForegroundService(Utils.getApp());
    }

    //网络质量不好的提示
    @Override
    public void onLowNetQualityNotify() {
        HCLog.i(TAG, " OnLowNetQualityNotify");
        // The toast is built on the main thread; an error there is logged with a fixed message,
        // not the exception text.
        Observable.just(true).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                        .setmText(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_network_poor))
                        .setmDuration(3000).setmGravity(-1).showToast(),
                        e ->HCLog.e(TAG, "onLowNetQualityNotify error"));

    }

    @Override
    public void onReInviteResultNotify() {
        HCLog.i(TAG, " onReInviteResultNotify");
        // Ends any recall in progress, and in video float mode asks the float window to request
        // its multi-stream scan again.
        RecallManager.getInstance().stopRecall();
        if (FloatWindowsManager.getInstance().isVideoFloatMode()) {
            FloatWindowsManager.getInstance().startMultiStreamScanRequest();
        }
    }

    // 同传流开关状态改变通知
    @Override
    public void onLanguageInterpretationStatusChanged(boolean isOpen) {
        // Open shows the enabled text and closed shows the host-ended text, with no check of role
        // or conference type.
        ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                .setmText(isOpen ? Utils.getApp().getString(R.string.hwmconf_simultaneous_interpretation_enabled)
                        : Utils.getApp().getString(R.string.hwmconf_host_end_interpretation))
                .setmDuration(2000)
                .setmGravity(Gravity.CENTER).showToast();
    }

    /**
     * Channel list changes cause no UI effect here.
     */
    @Override
    public void onLanguageChannelChanged(List<HwmConfLanguageChannelInfo> languageChannelInfos) {
    }

    // 设置自己收听通道改变通知
    @Override
    public void onSelfListenChannelChanged(int actualChannelId) {
        // A channel code with no matching Language returns null, and nothing is shown.
        Language listenChannel = Language.findLanguageByCode(actualChannelId);
        if (listenChannel == null) {
            return;
        }
        String toastContent = String.format(Utils.getApp().getString(R.string.hwmconf_set_listen_channel),
                Utils.getApp().getString(listenChannel.getLanguageStrId()));
        ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                .setmText(toastContent)
                .setmDuration(2000)
                .setmGravity(Gravity.CENTER).showToast();
    }

    /**
     * 自己发言权限状态变化通知
     * @param isAllow 是否具有发言权限
     */
    @Override
    public void onAllowSpeakStateChanged(boolean isAllow) {
        // Only losing speak permission shows a toast; regaining it is silent.
        if (!isAllow) {
            ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                    .setmText(Utils.getApp().getString(R.string.hwmconf_webinar_disabled_mic_prompt))
                    .setmDuration(5000).setmGravity(Gravity.CENTER).showToast();
        }
    }

    /**
     * Audience count changes cause no UI effect here.
     */
    @Override
    public void onAudienceCountChanged(int audienceCount) {
    }

    // 允许观众入会状态变化通知
    @Override
    public void onAllowAudienceJoinStateChanged(boolean isAllow) {
        // Shown only in a webinar to non-audience roles; allowed picks the start text and not
        // allowed picks the pause text.
        String content = isAllow ? Utils.getApp().getString(R.string.hwmconf_webinar_attendee_view_start)
                : Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_webinar_pause_attendee_view);
        boolean isAudience = ConfUIConfig.getInstance().getConfRole() == ConfRole.AUDIENCE;
        boolean isWebInar = ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR;
        if (isWebInar && !isAudience) {
            ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                    .setmText(content)
                    .setmDuration(5000)
                    .setmGravity(Gravity.CENTER).showToast();
        }
    }

    /**
     * Audience list updates cause no UI effect here.
     */
    @Override
    public void onAudienceListUpdate(List<HwmAudienceInfo> audienceInfos) {
    }

    @Override
    public void onMessageMuteStatusChanged(boolean isMute) {
    }

    // 网络研讨会暂停状态改变通知
    @Override
    public void onWebinarStateChanged(boolean isPaused) {
        // Same texts as the allow-audience toast with the condition inverted: not paused picks the
        // start text and paused picks the pause text.
        String notifyContent = !isPaused ? Utils.getApp().getString(R.string.hwmconf_webinar_attendee_view_start)
                : Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_webinar_pause_attendee_view);
        boolean isAudience = ConfUIConfig.getInstance().getConfRole() == ConfRole.AUDIENCE;
        boolean isWebInar = ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR;
        if (isWebInar && !isAudience) {
            ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                    .setmText(notifyContent)
                    .setmDuration(5000)
                    .setmGravity(Gravity.CENTER).showToast();
        }
    }

    /**
     * VMR list completion causes no UI effect here.
     */
    @Override
    public void onGetVmrListSuccess() {

    }


    @Override
    public void onLocalNetQualityChangeNotify(HwmSvcShowLevelParam hwmSvcShowLevelParam) {

    }

    @Override
    public void onJoinConfPswErrorNotify(JoinConfResult result) {

    }

    // 通知参会者举手状态
    @Override
    public void onHandsUpChangeNotify(int action, String attendeeId) {

    }

    @Override
    public void onRequestVerifyCodeNotify(int filedForApply) {

    }

    @Override
    public void onSelfConfRoleChanged(ConfRole role) {
        // The role is stored for every change, and only becoming HOST shows a toast.
        ConfUIConfig.getInstance().setConfRole(role);
        boolean isHost = role == ConfRole.HOST;
        if (isHost) {
            ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                    .setmText(Utils.getApp().getString(R.string.hwmconf_role_change_host))
                    .setmDuration(5000).setmGravity(Gravity.CENTER).showToast();
        }
    }

    /**
     * True only for the audience role inside a webinar; an audience role in any other conference
     * type returns false.
     */
    private boolean isAudience() {
        boolean isAudience = ConfUIConfig.getInstance().getConfRole() == ConfRole.AUDIENCE;
        boolean isWebInar = ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR;
        return isWebInar && isAudience;
    }

    /**
     * Anonymous join failures cause no UI effect here; named join failures go through
     * onJoinConfFailedNotify.
     */
    @Override
    public void onAnonymousJoinConfFailNotify(int reason, String confId) {
    }

    @Override
    public void onAnonymousJoinConfLogoutNotify(int reason) {

    }

    @Override
    public void onAnonyEnterConfWithConfIdNotify(HwmConfOnAnonyEnterConfWithConfIdNotify.Param param) {

    }

    @Override
    public void onAnonymousJoinConfNeedPwdNotify() {

    }

    @Override
    public void onAnonymousJoinConfSuccessNotify(JoinConfReturnParam param) {

    }

    /**
     * Conference list results cause no UI effect here.
     */
    @Override
    public void onGetConfListNotify(List<ConfBaseInfo> list) {

    }

    @Override
    public void onConfDetailNotify(ConfInfo confInfo) {

    }

    @Override
    public void onSpeakersListNotify(List<HwmSpeakerInfo> list) {

    }

    @Override
    public void onBroadcastChangeNotify(boolean ret, int videoId, String attendeeNumber) {

    }

    @Override
    public void onJoinAnonymousConfByVerifyCodeNotify(HwmConfOnAnonyEnterConfWithConfIdNotify.Param param) {

    }

    /**
     * Video attendee list updates cause no UI effect here; sharing state comes from
     * onAttendeeListUpdate.
     */
    @Override
    public void onVideoAttendeeListUpdate(List<HwmParticipantInfo> list) {

    }

    @Override
    public void onRecordTypeChangeNotify(int confRecordActionChangeInd) {

    }

    /**
     * 允许取消静音状态变化通知
     * @param isAllow 是否允许取消静音
     */
    @Override
    public void onAllowUnMuteStatusChanged(boolean isAllow) {

    }

    @Override
    public void onAttendeeCountChanged(int total) {

    }

    @Override
    public void onConfImGroupIdChanged(long groupId) {

    }

    /**
     * All-mute changes cause no UI effect here; self mute is tracked by
     * onSelfConfMuteStatusChanged.
     */
    @Override
    public void onAllMuteStatusChanged(boolean isMute) {
    }

    @Override
    public void onSelfNameChanged(String name) {
    }

    @Override
    public void onSvcConfNotify(boolean isOpen) {
    }

    @Override
    public void onSelfHandsStatusChanged(boolean isHandsUp) {
    }

    @Override
    public void onJoinConfNeedPwdNotify(JoinConfResult result) {
    }

    @Override
    public void onRecordPermissionNotify(boolean isAllowToRecord) {
    }

    /**
     * AI recording state changes cause no UI effect here; plain recording is tracked by
     * onRecordStatusChangeNotify.
     */
    @Override
    public void onAIConfRecordStateNotify(int aiconfRecordState) {
    }
}
