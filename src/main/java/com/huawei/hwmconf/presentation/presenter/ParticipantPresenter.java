/*
 * Presenter for the participant screen: it relays conference and call SDK callbacks to the view on
 * the main thread and handles the share and add-attendee buttons. The constructor registers two
 * SDK listeners and the default EventBus, and onDestroy removes them and nulls the view and
 * interactor, so every later handler checks for null first. Adding attendees takes one of two
 * paths. In a running conference, it caches the current participants, opens the add page, drops
 * people already present and adds the rest through the SDK. In a plain call, it opens the in-call
 * add page and then turns the call into a conference with the caller as chairman. Static helpers
 * exchange SnoRequestEvent and SnoResponseEvent over EventBus, matching replies by a serial
 * number.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;

import com.huawei.cloudlink.permission.R;
import com.huawei.cloudlink.tup.model.Sno;
import com.huawei.conflogic.HwmAddAttendeeInfo;
import com.huawei.conflogic.HwmAttendeeInfo;
import com.huawei.conflogic.HwmAttendeeType;
import com.huawei.conflogic.HwmCameraDeviceSet;
import com.huawei.conflogic.HwmConfRole;
import com.huawei.conflogic.HwmCreateConfInfo;
import com.huawei.conflogic.HwmEncryptMode;
import com.huawei.conflogic.HwmExtraConfigInfo;
import com.huawei.conflogic.HwmLanguageType;
import com.huawei.conflogic.HwmMediaxConfType;
import com.huawei.conflogic.HwmParticipantInfo;
import com.huawei.conflogic.HwmSpeakerInfo;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.eventbus.CorpTypeState;
import com.huawei.hwmbiz.login.model.ConfServerType;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.AddOtherServerAttendeesHandle;
import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.eventbus.BroadcastState;
import com.huawei.hwmconf.presentation.eventbus.CallOrConfEndState;
import com.huawei.hwmconf.presentation.eventbus.LocalViewState;
import com.huawei.hwmconf.presentation.interactor.ParticipantInteractor;
import com.huawei.hwmconf.presentation.mapper.CkAttendeeMapper;
import com.huawei.hwmconf.presentation.mapper.ParticipantModelMapper;
import com.huawei.hwmconf.presentation.model.ParticipantModel;
import com.huawei.hwmconf.presentation.model.jsmodel.RawData;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.view.ParticipantView;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.sdk.CallListener;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.SimpleCallListener;
import com.huawei.hwmconf.sdk.SimpleConfListener;
import com.huawei.hwmconf.sdk.model.call.entity.CallInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfDetailModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.HwmAttendeeInfoExt;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmfoundation.utils.LanguageUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PageCutCacheUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.mapp.hcmobileframework.eventbus.SnoRequestEvent;
import com.mapp.hcmobileframework.eventbus.SnoResponseEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance must be paired with onDestroy, because construction registers it with both SDK
 * APIs and with the process-wide default EventBus.
 */
public class ParticipantPresenter implements Presenter {

    private static final String TAG = ParticipantPresenter.class.getSimpleName();

    private ParticipantView mParticipantView;

    private ParticipantInteractor mParticipantInteractor;

    /**
     * Guards the broadcast polling in handleBroadcastChangeNotify so that BroadcastState is posted
     * at most once per broadcast start; it is reset to false before each polling run begins.
     */
    private boolean isBroadcastPost = false;

    /**
     * Written only by the sticky CorpTypeState subscription and false until one arrives; read when
     * deciding whether the add-attendees button is shown.
     */
    private boolean isPersonalUser;

    /**
     * The listener fields are already set at this point, because Java runs field initializers
     * before the constructor body even though they are declared below it. Registering with
     * EventBus delivers any pending sticky LocalViewState or CorpTypeState at once, so
     * isPersonalUser may be set before initDataWithIntent runs.
     */
    public ParticipantPresenter(ParticipantView participantShowView,
        ParticipantInteractor participantInteractor) {
        this.mParticipantView = participantShowView;
        this.mParticipantInteractor = participantInteractor;
        this.mParticipantInteractor.getConfApi().addListener(mSimpleConfListener);
        this.mParticipantInteractor.getCallApi().addListener(mCallListener);
        EventBus.getDefault().register(this);
    }

    /**
     * Each callback wraps its data in Observable.just and switches to the main thread, so view
     * updates run on the UI thread whatever thread the SDK calls from; errors in a handler are
     * only logged.
     */
    private CallListener mCallListener = new SimpleCallListener() {
        @Override
        public void onCallEnded(CallInfo callInfo) {
            // The lambda parameter shadows the CallInfo type name but is only the emitted value,
            // passed on unchanged.
            Observable.just(callInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallInfo -> handleCallEnded(CallInfo),
                    error -> HCLog.e(TAG, error.toString()));
        }

        @Override
        public void onCallTransToConfNotify() {
            Observable.just(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ret -> handleCallTransToConf(), error -> HCLog.e(TAG, error.toString()));
        }

        @Override
        public void onCallTransToConfResult(int result) {
            Observable.just(result)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ret -> handleCallTransToConfResult(ret), error -> HCLog.e(TAG, error.toString()));
        }
    };

    /**
     * The handlers run later on the main thread, possibly after onDestroy has nulled the view and
     * interactor, which is why each handle method starts with null checks.
     */
    private SimpleConfListener mSimpleConfListener = new SimpleConfListener() {
        @Override
        public void onSelfRoleChanged(boolean isSelfChairman, boolean hasChairman) {
            Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ret -> handleSelfRoleChanged(isSelfChairman, hasChairman),
                    error -> HCLog.e(TAG, error.toString()));
        }

        @Override
        public void onSpeakersListNotify(List<HwmSpeakerInfo> list) {
            // The handler receives the captured list rather than the emitted value; both are the
            // same object.
            Observable.just(list)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ret -> handleSpeakersListNotify(list),
                    error -> HCLog.e(TAG, error.toString()));
        }

        @Override
        public void onBroadcastChangeNotify(boolean isBroadcast, int chairmanUserId, String chairmanName) {
            Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ret -> handleBroadcastChangeNotify(isBroadcast, chairmanUserId, chairmanName),
                    error -> HCLog.e(TAG, error.toString()));
        }

        @Override
        public void onConfEnded(int conID) {
            Observable.just(conID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ret -> handleConfEnded(ret),
                    error -> HCLog.e(TAG, error.toString()));
        }
    };

    /**
     * Closes the screen when neither a call nor a conference exists any longer, for example if one
     * ended while this screen was in the background. After onDestroy the interactor is null and
     * nothing happens.
     */
    @Override
    public void onResume() {
        HCLog.i(TAG, "start onResume");
        if (mParticipantInteractor == null) {
            return;
        }
        if (mParticipantInteractor.getCallApi().isCallExist() || mParticipantInteractor.getConfApi().isConfExist()) {
            return;
        }
        mParticipantView.finishParticipantActivity();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Listeners are removed before the interactor is nulled, because removal goes through it.
     * Nulling the view turns main-thread deliveries that arrive late into no-ops through the null
     * checks in the handlers.
     */
    @Override
    public void onDestroy() {
        if (mParticipantInteractor != null) {
            mParticipantInteractor.getConfApi().removeListener(mSimpleConfListener);
            mParticipantInteractor.getCallApi().removeListener(mCallListener);
        }
        this.mParticipantView = null;
        this.mParticipantInteractor = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Makes the speaker area visible once a call starts becoming a conference; initDataWithIntent
     * hides it for a plain call.
     */
    private void handleCallTransToConf() {
        if (mParticipantView != null) {
            mParticipantView.setSpeakerAreaVisibility(View.VISIBLE);
        }
    }

    /**
     * A result of 0 is treated as success and ignored. Any other code is mapped through
     * ErrorMessageFactory, with a generic transfer-failed text used when the mapping is blank, and
     * shown in a confirm dialog.
     */
    private void handleCallTransToConfResult(int result) {
        HCLog.i(TAG, " handleCallTransToConfResult ");
        if (mParticipantView == null || result == 0) {
            return;
        }
        String errMsg = ErrorMessageFactory.create(Utils.getApp(), result);
        if (StringUtil.isBlank(errMsg)) {
            errMsg = Utils.getApp().getString(R.string.hwmconf_error_trans_to_conf_fail);
        }
        mParticipantView.confirmAlertDialog(errMsg, null);
    }

    /**
     * Fills the screen from the current SDK state rather than from notifications. For a video
     * conference or video call, the local hidden render view gets the scheme background and is
     * moved into the view's container, as handleRefreshLocalView does.
     */
    public void initDataWithIntent() {
        if (mParticipantView == null || mParticipantInteractor == null) {
            return;
        }
        if (mParticipantInteractor.getConfApi().isVideoConf() || mParticipantInteractor.getCallApi().isVideoCall()) {
            SurfaceView localHideView = HWMConf.getInstance().getConfSdkApi().getRenderApi().getLocalHideView();
            if (localHideView != null) {
                localHideView.setBackgroundColor(Utils.getApp().getResources()
                    .getColor(com.huawei.hwmmobileconfui.R.color.hwmconf_scheme_back));
                LayoutUtil.addViewToContain(localHideView, mParticipantView.getLocalVideoHideView());
            }
        }
        // In a conference, the current speakers and role are pushed through the same handlers that
        // live notifications use, so the initial state matches later updates. The detail request's
        // result is only logged here.
        if (mParticipantInteractor.getConfApi().isConfExist()) {
            handleSpeakersListNotify(mParticipantInteractor.getConfApi().getSpeakers());
            handleSelfRoleChanged(mParticipantInteractor.getConfApi().isChairMan(),
                mParticipantInteractor.getConfApi().hasChairMan());
            ConfInfo confInfo = mParticipantInteractor.getConfApi().getConfInfo();
            if (confInfo != null) {
                String confId = confInfo.getConfId();
                mParticipantInteractor.getConfApi().getConfDetail(confId, new HwmCallback<ConfDetailModel>() {
                    @Override
                    public void onSuccess(ConfDetailModel result) {
                        HCLog.i(TAG, " getConfDetailById success");
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        HCLog.i(TAG, " getConfDetailById failed");
                    }
                });
            }
        } else {
            // Outside a conference the share button is shown only when no call exists either. The
            // speaker area stays hidden until handleCallTransToConf shows it.
            if (!mParticipantInteractor.getCallApi().isCallExist()) {
                mParticipantView.setShareBtnVisibility(View.VISIBLE);
            }
            // add attendees button is hidden for personal users
            mParticipantView.setAddAttendeesBtnVisibility(isPersonalUser ? View.GONE : View.VISIBLE);
            mParticipantView.setSpeakerAreaVisibility(View.GONE);
        }
    }

    /**
     * Uses the same arguments to leaveParticipantActivity as the CallOrConfEndState subscriber.
     */
    public void onBackPressed() {
        if (mParticipantView != null) {
            mParticipantView.leaveParticipantActivity(false, "");
        }
    }

    public void onClickShareBtn(View view) {
        shareConf();
    }

    /**
     * An active call (not yet a conference) goes through the static in-call path, which ends in
     * transToConf; otherwise the add page for the running conference is opened.
     */
    public void onClickAddAttendeesBtn(View view) {
        if (mParticipantInteractor == null) {
            return;
        }
        if (mParticipantInteractor.getCallApi().isCallExist()) {
            ParticipantPresenter.addAttendeesPageInCall(mParticipantView.getParticipantActivity());
        } else {
            goRouteAddAttendeesPage();
        }
    }

    /**
     * A conference end closes the screen immediately; the conference id is not checked.
     */
    private void handleConfEnded(int conID) {
        if (mParticipantView != null) {
            mParticipantView.finishParticipantActivity();
        }
    }

    private void handleCallEnded(CallInfo callInfo) {
        if (mParticipantView != null) {
            mParticipantView.finishParticipantActivity();
        }
    }

    /**
     * When a broadcast starts, the screen is left and the code waits for the meeting screen to
     * become current before posting BroadcastState. When a broadcast stops, a bottom tip is shown
     * instead. In both cases the scan-after-broadcast setting is cleared at the end.
     */
    private void handleBroadcastChangeNotify(boolean isBroadcast, int broadcastUserId, String broadcastName) {
        HCLog.i(TAG, " handleBroadcastChangeNotify isBroadcast: " + isBroadcast
            + " broadcastUserId: " + broadcastUserId
            + " broadcastName: " + StringUtil.formatString(broadcastName));
        if (isBroadcast) {
            if (mParticipantView != null && mParticipantInteractor != null) {
                mParticipantView.leaveParticipantActivity(true, "");
                isBroadcastPost = false;
                // intervalRange(0, 10, 100, 100 ms) emits ten ticks at 100, 200 … 1000 ms. The
                // first tick on which InMeetingActivity is the current activity posts the event
                // and sets the flag, so later ticks do nothing. If the meeting screen never
                // becomes current within that second, no event is posted.
                Observable.intervalRange(0, 10, 100, 100, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (HCActivityManager.getInstance().getCurActivity() instanceof InMeetingActivity
                                && !isBroadcastPost) {
                                EventBus.getDefault().post(new BroadcastState(broadcastName));
                                isBroadcastPost = true;
                            }
                        }
                    }, error -> HCLog.e(TAG, "BroadcastState " + "error:" + error.toString()));
            }
        } else {
            mParticipantView.setBottomTipsParams(Utils.getApp().getString(R.string.hwmconf_broadcast_cancel_tips),
                6, DensityUtil.dp2px(133));
        }
        ConfUIConfig.getInstance().setScanAfterBroadcast(false);
    }

    /**
     * Used both for live speaker notifications and for seeding from initDataWithIntent; the list
     * is logged and then handed to the view unchanged.
     */
    private void handleSpeakersListNotify(List<HwmSpeakerInfo> speakers) {
        if (mParticipantView == null || mParticipantInteractor == null) {
            return;
        }
        printSpeakers(speakers);
        mParticipantView.updateParticipantSpeaker(speakers);
    }

    /**
     * A null or empty list logs nothing. Otherwise each speaker's name and number are appended
     * through StringUtil formatting, so one log line holds all of them.
     */
    private void printSpeakers(List<HwmSpeakerInfo> speakerInfoList) {
        if (speakerInfoList == null || speakerInfoList.size() == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (HwmSpeakerInfo speakerInfo : speakerInfoList) {
            sb.append(" name: " + StringUtil.formatName(speakerInfo.getName()));
            sb.append(" number: " + StringUtil.formatString(speakerInfo.getNumber()));
        }
        HCLog.i(TAG, " printSpeakers:" + sb);
    }

    /**
     * For a chairman who did not join anonymously, share is shown only when no call exists, and
     * add-attendees is hidden for personal users or on an RTC server. For an anonymous chairman,
     * add-attendees is hidden and share is left as it was. A non-chairman always gets share shown
     * and add-attendees hidden. hasChairman is only logged.
     */
    private void handleSelfRoleChanged(boolean isSelfChairman, boolean hasChairman) {
        if (mParticipantView == null || mParticipantInteractor == null) {
            return;
        }
        HCLog.i(TAG, " handleSelfRoleChanged isChairMan: " + isSelfChairman + " hasChairMan: " + hasChairman);
        if (isSelfChairman) {
            if (!ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)) {
                if (!mParticipantInteractor.getCallApi().isCallExist()) {
                    mParticipantView.setShareBtnVisibility(View.VISIBLE);
                }
                boolean isRtcServer = HWMConf.getInstance().getConfSdkApi().getConfApi()
                    .getConfServerType() == ConfServerType.CONF_SERVER_RTC;
                // add attendees button is hidden for personal users and on RTC conf servers
                mParticipantView.setAddAttendeesBtnVisibility(isPersonalUser
                    || isRtcServer ? View.GONE : View.VISIBLE);
            } else {
                mParticipantView.setAddAttendeesBtnVisibility(View.GONE);
            }
        } else {
            mParticipantView.setShareBtnVisibility(View.VISIBLE);
            mParticipantView.setAddAttendeesBtnVisibility(View.GONE);
        }
    }

    /**
     * Returns true at the first attendee whose number is non-null and does not match an optional
     * leading plus followed by 99. For example, "+99123" is not counted and "12345" is. A null
     * list, or a list whose numbers are all null or matching, gives false.
     */
    private static boolean containPstnNumber(List<HwmAttendeeInfo> attendees) {
        boolean result = false;
        if (attendees != null) {
            for (HwmAttendeeInfo attendeeInfo : attendees) {
                if (attendeeInfo.getNumber() != null && !attendeeInfo.getNumber().matches("^\\+?99.*$")) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Blocks a list only when it holds such a number and the corporation has no PSTN access; a
     * 3000 ms toast is shown and false is returned, and callers then skip the SDK request. An
     * empty or null list always passes.
     */
    private static boolean checkPstnAccess(List<HwmAttendeeInfo> hmwAttendees) {
        if (containPstnNumber(hmwAttendees) && !HWMConf.getInstance().getConfSdkApi().getCallApi().hasCorpPstn()) {
            ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                .setmText(Utils.getApp().getString(R.string.hwmconf_corp_pstn_warn))
                .setmDuration(3000)
                .setmGravity(-1).showToast();
            return false;
        }
        return true;
    }

    /**
     * The snapshot is final because the selection callback below uses it to filter out people
     * already in the conference.
     */
    private void goRouteAddAttendeesPage() {
        final List<HwmParticipantInfo> hwmPartInfos = new ArrayList<>();
        if (mParticipantInteractor != null && mParticipantInteractor.getConfApi() != null
            && mParticipantInteractor.getConfApi().getAllParticipants() != null) {
            hwmPartInfos.addAll(mParticipantInteractor.getConfApi().getAllParticipants());
        }

        // cache the current participants as already selected contacts
        List<RawData> rawDataList = new ArrayList<>();
        for (HwmParticipantInfo participant : hwmPartInfos) {
            RawData data = new RawData();
            data.setNumber(participant.getNumber());
            data.setName(participant.getName());
            data.setAccount(participant.getAccountId());
            rawDataList.add(data);
        }

        String json = GsonUtil.toJson(rawDataList);
        try {
            JSONArray listArray = new JSONArray(json);
            PageCutCacheUtil.getInstance().writeAll("contactSelected", listArray);
        } catch (JSONException e) {
            HCLog.e(TAG, "[goRouteAddAttendeesPage]: " + e.toString());
        }
        if (mParticipantView == null) {
            return;
        }
        // The list of existing attendees handed to the add page is read again from the HWMConf
        // singleton and mapped, separately from the snapshot above; only number, extension,
        // account and org are carried over.
        List<HwmParticipantInfo> participants =
            HWMConf.getInstance().getConfSdkApi().getConfApi().getAllParticipants();
        List<ParticipantModel> listData = new ParticipantModelMapper().transform(participants);
        List<AttendeeModel> attendeesList = new ArrayList<>();
        for (int i = 0; listData != null && i < listData.size(); i++) {
            AttendeeModel attendeeModel = new AttendeeModel();
            ParticipantModel participant = listData.get(i);
            attendeeModel.setNumber(participant.getNumber());
            attendeeModel.setExtension(participant.getExtension());
            attendeeModel.setAccountId(participant.getAccountId());
            attendeeModel.setOrgId(participant.getOrgId());
            attendeesList.add(attendeeModel);
        }
        ConfUI.getInstance().getAddAttendees()
                .doAddAttendees(mParticipantView.getParticipantActivity(), attendeesList,
                        "{\"type\":2,\"accessPoint\":2}", true, new HwmCallback<List<AttendeeModel>>() {
                    @Override
                    public void onSuccess(final List<AttendeeModel> attendeeModels) {
                        CkAttendeeMapper ckAttendeeMapper = new CkAttendeeMapper();
                        List<HwmAttendeeInfo> attendees = ckAttendeeMapper.transformAttendeeModel(attendeeModels);
                        // For each current participant, the first selected attendee is removed if
                        // it has the same number while that participant's state is not 3, or has a
                        // non-empty account id equal to the participant's user id. The break
                        // limits this to one removal per participant. Example: participants with
                        // numbers 100 and 101 and a selection of 100 and 200 leave only 200.
                        for (int i = 0; i < hwmPartInfos.size(); i++) {
                            for (int j = 0; j < attendees.size(); j++) {
                                if ((hwmPartInfos.get(i).getNumber().equals(attendees.get(j).getNumber())
                                        && hwmPartInfos.get(i).getState() != 3)
                                        || (!TextUtils.isEmpty(attendees.get(j).getAcountId())
                                        && attendees.get(j).getAcountId().equals(hwmPartInfos.get(i).getUserId()))) {
                                    attendees.remove(j);
                                    break;
                                }
                            }
                        }
                        // Called even when filtering empties the list. The same filtered list is
                        // then also sent as new members of the conference's group, when the
                        // interactor is still present and reports a non-empty group URI.
                        addAttendees(attendees);
                        String groupUri = mParticipantInteractor == null
                            ? null : mParticipantInteractor.getConfApi().getGroupUri();
                        if (!TextUtils.isEmpty(groupUri)) {
                            addGroupMembersFromConf(groupUri, attendees);
                        }
                        // Only for the AddOtherServerAttendeesHandle implementation, and only
                        // while the presenter has not been destroyed, the handler is asked to
                        // check attendees after the SDK request has been issued.
                        if (ConfUI.getInstance().getAddAttendees() instanceof AddOtherServerAttendeesHandle) {
                            AddOtherServerAttendeesHandle addOtherServerAttendeesHandle =
                                    (AddOtherServerAttendeesHandle) ConfUI.getInstance().getAddAttendees();
                            if (mParticipantInteractor != null) {
                                addOtherServerAttendeesHandle.checkAttendees();
                            }
                        }
                    }

                    // A failed or cancelled selection does nothing.
                    @Override
                    public void onFailed(int i, String s) {
                    }
                });
    }

    /**
     * The attendee count is taken from the list size. The PSTN check runs after the request is
     * built but before the SDK call, so a blocked list only shows the toast.
     */
    private void addAttendees(List<HwmAttendeeInfo> attendeesList) {
        HwmAddAttendeeInfo hwmAddAttendeeInfo = new HwmAddAttendeeInfo();
        hwmAddAttendeeInfo.setAttendeeInfo(attendeesList);
        hwmAddAttendeeInfo.setNumOfAttendee(attendeesList.size());
        if (!checkPstnAccess(attendeesList)) {
            return;
        }
        HWMConf.getInstance().getConfSdkApi().getConfApi().addAttendee(hwmAddAttendeeInfo,
            new HwmCallback<Integer>() {
                @Override
                public void onSuccess(Integer result) {
                    HCLog.i(TAG, "addAttendee onSuccess");
                }

                @Override
                public void onFailed(int errCode, String errStr) {
                    HCLog.i(TAG, "addAttendee onFailed");
                    // Error code OPERATION_TIMEOUT is the only failure that gets a visible message,
                    // a "timed out, try again" toast for the invite action. Other failures are only
                    // logged.
                    if (errCode == ErrorMessageFactory.OPERATION_TIMEOUT && mParticipantView != null) {
                        // The invite button's label is the format argument of the timeout
                        // template. The toast shows for 2000 ms and only while the view still
                        // exists.
                        String toastStr = String.format(Utils.getApp()
                                .getString(R.string.hwmconf_operation_time_out_try_again),
                            Utils.getApp().getString(R.string.hwmconf_toolbar_btn_invite_str));
                        mParticipantView.showToast(toastStr, 2000, -1);
                    }
                }
            });
    }

    /**
     * Returns without any UI when the presenter was destroyed or the SDK has no conference info;
     * otherwise opens the share popup in its in-conference mode.
     */
    private void shareConf() {
        if (mParticipantInteractor == null) {
            return;
        }
        ConfInfo confInfo = mParticipantInteractor.getConfApi().getConfInfo();
        if (mParticipantView == null || mParticipantInteractor == null || confInfo == null) {
            return;
        }
        mParticipantView.showSharePopWindow(confInfo, ShareTypeEnum.SHARE_IN_CONF);
    }

    /**
     * The scheme background is always reapplied to the local hidden view. It is attached to the
     * container only when isAdd is true; false does not detach it here.
     */
    private void handleRefreshLocalView(boolean isAdd) {
        HCLog.i(TAG, " call handleRefreshLocalView isAdd: " + isAdd);
        if (mParticipantView == null) {
            HCLog.e(TAG, " mInMeetingView or mInMeetingHelper is null ");
            return;
        }
        SurfaceView localHideView = HWMConf.getInstance().getConfSdkApi().getRenderApi().getLocalHideView();
        if (localHideView == null) {
            HCLog.e(TAG, " localHideVV is null ");
            return;
        }
        localHideView.setBackgroundColor(Utils.getApp().getResources()
            .getColor(com.huawei.hwmmobileconfui.R.color.hwmconf_scheme_back));
        if (isAdd) {
            LayoutUtil.addViewToContain(localHideView, mParticipantView.getLocalVideoHideView());
        }
    }

    /**
     * Sticky, so a state posted before this presenter registered is still delivered at
     * registration. Removing the sticky event after handling keeps it from being redelivered to
     * presenters registered later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void subscribeLocalVideoState(LocalViewState state) {
        HCLog.i(TAG, " subscribeLocalVideoState isAdd: " + state.isAdd());
        handleRefreshLocalView(state.isAdd());
        EventBus.getDefault().removeStickyEvent(state);
    }

    /**
     * This sticky event is not removed, so every new presenter receives the latest corporation
     * type when it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void subscriberEnterpriseTypeState(CorpTypeState corpTypeState) {
        HCLog.i(TAG, "subscriberEnterpriseTypeState. type:" + corpTypeState.getType());
        boolean isPersonalUserNew = corpTypeState.isPersonalUser();
        if (this.isPersonalUser != isPersonalUserNew) {
            this.isPersonalUser = isPersonalUserNew;
        }
    }

    /**
     * The sno pairs the request with its reply. The one-off subscriber is registered before the
     * request is posted, so a reply delivered at once cannot be missed. It ignores replies
     * carrying another sno. On a match, it passes the "resultData" string, or "" when absent, to
     * onSuccess, or reports -1 on a JSON error, and then unregisters itself. A null or empty list
     * fails with "list is empty" and nothing is posted.
     */
    public static void createChatFromConf(List<HwmAttendeeInfo> attendeesList, HwmCallback callback) {
        HCLog.i(TAG, "createChatFromConf start");
        try {
            if (attendeesList != null && !attendeesList.isEmpty()) {
                HCLog.i(TAG, "createChatFromConf attendeesList size=" + attendeesList.size());
                final int sno = Sno.buildSno();
                Object subscriber = new SnoSubscriber((self, event) -> {
                        if (sno == event.getSno()) {
                            HCLog.i(TAG, "createChatFromConf get result success");
                            try {
                                JSONObject resultStr = new JSONObject(event.getData().toString());
                                String resultData = "";
                                if (resultStr.has("resultData")) {
                                    resultData = resultStr.getString("resultData");
                                }
                                callback.onSuccess(resultData);
                            } catch (JSONException e) {
                                callback.onFailed(-1, "JSONException");
                            }
                            EventBus.getDefault().unregister(self);
                        }
                });
                EventBus.getDefault().register(subscriber);
                // Each contact is sent as its name plus its account id, under "contactList".
                JSONArray attendeesArray = new JSONArray();
                for (HwmAttendeeInfo attendee : attendeesList) {
                    String uuid = attendee.getAcountId();
                    HCLog.i(TAG, "createChatFromConf attendee uuid=" + uuid);
                    JSONObject attendeeObj = new JSONObject();
                    attendeeObj.put("name", attendee.getName());
                    attendeeObj.put("account", uuid);
                    attendeesArray.put(attendeeObj);
                }
                JSONObject paramsObj = new JSONObject().put("contactList", attendeesArray);
                EventBus.getDefault().post(new SnoRequestEvent("createChatFromConf", sno, paramsObj));
            } else {
                callback.onFailed(-1, "list is empty");
            }
        } catch (JSONException e) {
            callback.onFailed(-1, "JSONException");
            HCLog.e(TAG, "[createChatFromConf]: " + e.toString());
        }
    }

    /**
     * Sent without waiting for a reply: no subscriber is registered, so no result reaches the
     * caller. The request carries the group id and one {"account"} object per attendee. A null or
     * empty list posts nothing.
     */
    public static void addGroupMembersFromConf(String groupUri, List<HwmAttendeeInfo> attendeesList) {
        HCLog.i(TAG, "addGroupMembersFromConf start, groupUri= " + groupUri);
        if (attendeesList != null && !attendeesList.isEmpty()) {
            try {
                HCLog.i(TAG, "addGroupMembersFromConf list size= " + attendeesList.size());
                final int sno = Sno.buildSno();
                JSONArray groupMemberArray = new JSONArray();
                for (HwmAttendeeInfo attendee : attendeesList) {
                    String uuid = attendee.getAcountId();
                    HCLog.i(TAG, "addGroupMembersFromConf attendee uuid=" + uuid);
                    JSONObject account = new JSONObject().put("account", uuid);
                    groupMemberArray.put(account);
                }
                JSONObject paramsObj = new JSONObject();
                paramsObj.put("groupId", groupUri);
                paramsObj.put("list", groupMemberArray);
                EventBus.getDefault().post(new SnoRequestEvent("addGroupMembersFromConf", sno, paramsObj));
            } catch (JSONException e) {
                HCLog.e(TAG, "[addGroupMembersFromConf]: " + e.toString());
            }
        }
    }

    /**
     * Non-sticky, so only ends posted while this presenter is registered close the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberCallorConfEnd(CallOrConfEndState state) {
        HCLog.i(TAG, " callorconfend receive. ");
        mParticipantView.leaveParticipantActivity(false, "");
    }

    /**
     * The callback keeps two static flags of InMeetingPresenter consistent. isInviteActivity is
     * cleared on every outcome. isDoingTransToConf is cleared on an empty selection, a PSTN
     * refusal or a routing failure, but left set once transToConf starts, because transToConf
     * clears it itself on failure.
     */
    public static void addAttendeesPageInCall(Activity activity) {
        HwmCallback callback = new HwmCallback<List<AttendeeModel>>() {
            @Override
            public void onSuccess(final List<AttendeeModel> attendeeModels) {
                CkAttendeeMapper ckAttendeeMapper = new CkAttendeeMapper();
                List<HwmAttendeeInfo> attendees = ckAttendeeMapper.transformAttendeeModel(attendeeModels);
                if (attendees == null || attendees.isEmpty()) {
                    InMeetingPresenter.isDoingTransToConf = false;
                    InMeetingPresenter.isInviteActivity = false;
                    return;
                }
                if (checkPstnAccess(attendees)) {
                    transToConf(attendees);
                } else {
                    InMeetingPresenter.isDoingTransToConf = false;
                }
                InMeetingPresenter.isInviteActivity = false;
            }

            @Override
            public void onFailed(int i, String s) {
                InMeetingPresenter.isInviteActivity = false;
                InMeetingPresenter.isDoingTransToConf = false;
            }
        };
        ConfRouter.goRouteAddAttendeesPageInCall(activity, callback);
    }

    /**
     * The caller's list is changed in place. The call peer is appended if their user details are
     * found, and the local user is then inserted at index 0 as chairman. Example: a selection of X
     * and Y with the peer found gives self, X, Y, peer, and a count of 4. If the lookup yields no
     * details, the peer is not added.
     */
    private static void transToConf(final List<HwmAttendeeInfo> attendees) {
        // The peer's number and name come from the active call first; the number is then used to
        // look up full user details.
        HwmAttendeeInfo attendeeInfo = new HwmAttendeeInfoExt();
        attendeeInfo.setNumber(HWMConf.getInstance().getConfSdkApi().getCallApi()
            .getCallInfo().getPeerInfo().getPeerNumber());
        attendeeInfo.setName(HWMConf.getInstance().getConfSdkApi().getCallApi()
            .getCallInfo().getPeerInfo().getPeerName());

            ConfUI.getInstance().getInMeetingDifferenceHandle()
                    .queryUserDetailByNumber(attendeeInfo.getNumber())
                    .observeOn(AndroidSchedulers.mainThread())
                .flatMap(userInfoModel -> {
                    if (userInfoModel != null) {
                        HCLog.i(TAG, "transToConf number: " + StringUtil.formatString(userInfoModel.getBind_no()));
                        attendeeInfo.setAcountId(userInfoModel.getAccount());
                        attendeeInfo.setEmail(userInfoModel.getEmail());
                        attendeeInfo.setIsAutoInvite(0);
                        attendeeInfo.setIsMute(0);
                        attendeeInfo.setName(userInfoModel.getName());
                        attendeeInfo.setNumber(userInfoModel.getBind_no());
                        attendeeInfo.setRole(HwmConfRole.CONF_ROLE_ATTENDEE);
                        attendeeInfo.setSms(userInfoModel.getMobile() == null ? "" : userInfoModel.getMobile());
                        attendeeInfo.setType(HwmAttendeeType.ATTENDEE_TYPE_NORMAL);
                        attendees.add(attendeeInfo);
                    }
                    // After the peer step, the chain switches to the cached profile of the local
                    // user, which becomes the conference owner below.
                    MyInfoCache myInfoCache = MyInfoCache.getInstance(Utils.getApp());
                    return myInfoCache.getCacheDataAsyncBlock();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(myInfoModel -> {
                    HwmAttendeeInfo ownerInfo = new HwmAttendeeInfoExt();
                    ownerInfo.setAcountId(myInfoModel.getAccount());
                    ownerInfo.setEmail(myInfoModel.getEmail());
                    ownerInfo.setIsAutoInvite(0);
                    ownerInfo.setIsMute(0);
                    ownerInfo.setName(myInfoModel.getName());
                    ownerInfo.setNumber(myInfoModel.getBind_no());
                    ownerInfo.setRole(HwmConfRole.CONF_ROLE_CHAIRMAN);
                    ownerInfo.setSms(myInfoModel.getMobile() == null ? "" : myInfoModel.getMobile());
                    ownerInfo.setType(HwmAttendeeType.ATTENDEE_TYPE_NORMAL);
                    attendees.add(0, ownerInfo);

                    HwmCreateConfInfo createConfInfo = new HwmCreateConfInfo();
                    HwmExtraConfigInfo exConfigInfo = new HwmExtraConfigInfo();
                    exConfigInfo.setIsSendNotify(0);
                    exConfigInfo.setIsSendSms(0);
                    exConfigInfo.setIsGuestFreePwd(1);

                    HwmCameraDeviceSet deviceSet = new HwmCameraDeviceSet();
                    // The camera-closed flag is 0 for a video call and 1 otherwise, so the camera
                    // state follows the call type.
                    deviceSet.setIsCamClose(HWMConf.getInstance().getConfSdkApi().getCallApi().isVideoCall() ? 0 : 1);
                    createConfInfo.setAttendee(attendees);
                    createConfInfo.setExConfigInfo(exConfigInfo);
                    createConfInfo.setCamDeviceSet(deviceSet);

                    createConfInfo.setConfEncryptMode(HwmEncryptMode.ENCRYPT_MODE_AUTO);
                    createConfInfo.setIsMicClose(0);
                    String language = LanguageUtil.getLanguage(Utils.getApp());
                    // Any language string starting with "zh", in any case, selects simplified
                    // Chinese; everything else selects US English.
                    if (language.toLowerCase().startsWith("zh")) {
                        createConfInfo.setLanguage(HwmLanguageType.LANGUAGE_TYPE_ZH_CN);
                    } else {
                        createConfInfo.setLanguage(HwmLanguageType.LANGUAGE_TYPE_EN_US);
                    }
                    // One of two fixed media-type values, chosen by whether the current call is
                    // video.
                    createConfInfo.setMediaType(HWMConf.getInstance().getConfSdkApi().getCallApi().isVideoCall()
                        ? 21 : 17);
                    createConfInfo.setNoPassword(1);
                    createConfInfo.setMultiStreamFlag(1);
                    createConfInfo.setRecordType(0);
                    // Counted after the owner was inserted, so the count includes the owner and
                    // the peer.
                    createConfInfo.setNumOfAttendee(attendees.size());
                    createConfInfo.setMediaxConfType(HwmMediaxConfType.MEDIAX_CONF_TYPE_PERSONAL_VMR);
                    createConfInfo.setRecordAuxStream(1);
                    // The subject is the default-subject template formatted with the local user's
                    // name.
                    createConfInfo.setSubject(String.format(Utils.getApp().getString(R.string.hwmconf_default_subject),
                        myInfoModel.getName()));
                    // Only failure matters here: it clears isDoingTransToConf so another transfer
                    // can be started; success is only logged.
                    HwmCallback callback = new HwmCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer integer) {
                            HCLog.i(TAG, "transToConf onSuccess");
                        }

                        @Override
                        public void onFailed(int i, String s) {
                            HCLog.i(TAG, "transToConf onFailed retCode" + i);
                            InMeetingPresenter.isDoingTransToConf = false;
                        }
                    };
                    HWMConf.getInstance().getConfSdkApi().getCallApi().transToConf(createConfInfo, callback);
                },
                throwable -> {
                    HCLog.i(TAG, " actionCreateConf getMyInfo error ");
                    InMeetingPresenter.isDoingTransToConf = false;
                });
    }

    /**
     * EventBus calls subscriber methods reflectively, which needs a public class; a handler
     * receives each SnoResponseEvent together with this subscriber for unregistering.
     */
    public static class SnoSubscriber {
        /**
         * The handler lambda is created before this object exists and cannot refer to it, so the
         * instance is passed in on each call to let the handler unregister it.
         */
        private final BiConsumer<Object, SnoResponseEvent> handler;

        SnoSubscriber(BiConsumer<Object, SnoResponseEvent> handler) {
            this.handler = handler;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void subscriberSnoEvent(SnoResponseEvent event) {
            handler.accept(this, event);
        }
    }
}
