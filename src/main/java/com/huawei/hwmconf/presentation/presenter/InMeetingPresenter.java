/*
 * Drives the in-meeting screen. It turns toolbar, more-menu, incoming-ring and bottom-tip clicks
 * into calls on the helpers held by InMeetingHelper: conference, call, share, device,
 * data-conference, common, and chat when TupConfig.isNeedConfChat() is true. Results go back to
 * InMeetingView. The constructor registers the helper listeners and sets the initial speaker
 * state. initDataWithIntent then picks a call or conference start-up path from the intent action
 * and registers with EventBus, and onDestroy removes and destroys the same helpers and
 * unregisters. State shared between calls lives in ConfUIConfig, two static invite flags, and
 * instance flags that decide when page data is recorded for the floating window.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.cloudlink.tup.model.Sno;
import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.conflogic.HwmAddAttendeeInfo;
import com.huawei.conflogic.HwmAttendeeInfo;
import com.huawei.conflogic.HwmParticipantInfo;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.eventbus.CorpTypeState;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.utils.ClipboardUtil;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.AddOtherServerAttendeesHandle;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.eventbus.BroadcastState;
import com.huawei.hwmconf.presentation.eventbus.HomePageTabSwitchState;
import com.huawei.hwmconf.presentation.eventbus.ToolbarState;
import com.huawei.hwmconf.presentation.interactor.InMeetingHelper;
import com.huawei.hwmconf.presentation.mapper.CkAttendeeMapper;
import com.huawei.hwmconf.presentation.mapper.ParticipantModelMapper;
import com.huawei.hwmconf.presentation.model.ParticipantModel;
import com.huawei.hwmconf.presentation.model.jsmodel.RawData;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.component.BottomChatTips;
import com.huawei.hwmconf.presentation.view.component.BottomTips;
import com.huawei.hwmconf.presentation.view.component.ConfIncoming;
import com.huawei.hwmconf.presentation.view.component.ConfQos;
import com.huawei.hwmconf.presentation.view.component.ConfToolbarListener;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfRole;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.eventbus.ApplicationState;
import com.huawei.hwmfoundation.hook.model.UTEventIdEnum;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PageCutCacheUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.WLAudioRouterManager;
import com.huawei.hwmfoundation.utils.WLAudioRouterManager.AudioDeviceConnection;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwrouter.audiorouter.HWAudioManager;
import com.mapp.hcmobileframework.eventbus.SnoRequestEvent;

import commonutil.CommonUtil;
import commonutil.HwmUtilSpecialParam;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter that receives callbacks from the QoS panel, the toolbar, the incoming-ring view and
 * both bottom tip bars. Most handlers check mInMeetingView or mInMeetingHelper for null first,
 * because onDestroy clears both and late callbacks then do nothing.
 */
public class InMeetingPresenter implements Presenter, ConfQos.Listener, ConfToolbarListener, ConfIncoming.Listener,
    BottomTips.Listener, BottomChatTips.Listener {
    private static final String TAG = InMeetingPresenter.class.getSimpleName();

    /**
     * View being driven. It is set to null in onDestroy, after which the null-checked handlers
     * return without effect.
     */
    private InMeetingView mInMeetingView;

    /**
     * Gives access to the per-area helpers. It is set to null at the end of onDestroy, so handlers
     * that dereference it without a check must only run while the screen is alive.
     */
    private InMeetingHelper mInMeetingHelper;

    /**
     * Public static, so the value is shared by every presenter instance. Set to true in
     * onClickInvite when the add-attendees page is opened from a connected call.
     */
    public static boolean isInviteActivity = false;

    /**
     * Public static guard for call-to-conference transfer. While true, onClickInvite returns
     * early, so repeated taps cannot open the invite page twice. It is set in onClickInvite and
     * can be reset through setIsDoingTransToConf.
     */
    public static boolean isDoingTransToConf = false;

    /**
     * True once page state has been recorded for the current stop or background transition.
     * onPause resets it, so onStop and the background event together record only once per cycle.
     */
    private boolean isReCordData = false;

    /**
     * Becomes false when the user leaves for the chat page. onDestroy stores its negation with
     * setForegroundHideFloatView, and onStart sets it back to true.
     */
    private boolean isNormalFinish = true;

    /**
     * Mirrors the latest CorpTypeState. When true, the invite menu item shows a create-enterprise
     * dialog instead of the add-attendees page.
     */
    private boolean isPersonalUser;

    /**
     * Read from the "isPush" intent extra in initDataWithIntent. onStart uses it to report
     * push-launch telemetry.
     */
    private boolean isPush;

    /**
     * Local once-only latch, so the push telemetry in onStart is reported at most once per
     * presenter even though onStart runs on every return to the foreground.
     */
    private boolean pushSuccess;

    /**
     * Listener registration follows the same helper set that onDestroy tears down. The chat helper
     * is included only when TupConfig.isNeedConfChat() is true, and onDestroy applies the same
     * condition. A null helper skips registration but still performs the rest of the setup.
     */
    public InMeetingPresenter(InMeetingView inMeetingView, InMeetingHelper inMeetingHelper) {
        this.mInMeetingView = inMeetingView;
        this.mInMeetingHelper = inMeetingHelper;
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getConfHelper().addListener();
            mInMeetingHelper.getCallHelper().addListener();
            mInMeetingHelper.getShareHelper().addListener();
            mInMeetingHelper.getDeviceHelper().addListener();
            mInMeetingHelper.getDataConfHelper().addListener();
            mInMeetingHelper.getCommonHelper().addListener();
            if (TupConfig.isNeedConfChat()) {
                mInMeetingHelper.getChatHelper().addListener();
            }
        }
        // The returned instances are not kept. These calls only obtain each observer singleton
        // here, during presenter construction.
        DataConfObserver.getInstance();
        CallObserver.getInstance();
        ConfObserver.getInstance();
        ShareObserver.getInstance();
        DeviceObserver.getInstance();
        // Resets the attendee list held in the ConfUIConfig singleton to null for the new screen.
        ConfUIConfig.getInstance().setAttendeeList(null);
        // Runs last because it needs mInMeetingView, which was assigned at the start of the
        // constructor.
        initSpeakerBtn();
    }

    /**
     * Reads the headset and bluetooth connection state and picks a route with getCurRoute. It
     * stores the speaker, bluetooth and has-other-output flags in ConfUIConfig and updates the
     * speaker button. Example: with a wired headset and no connected conference or call,
     * getCurRoute returns 2. The result is speaker false, bluetooth false, hasOtherOutput true,
     * and the button is set with (false, false).
     */
    private void initSpeakerBtn() {
        if (mInMeetingView == null) {
            HCLog.e(TAG, " initSpeakerBtn mInMeetingView is null ");
            return;
        }

        AudioDeviceConnection connection = WLAudioRouterManager.getInstance().isHeadSetOrBluetoothConnect(Utils.getApp());
        // Any connection other than CONNECTION_NULL counts as another output, so a bluetooth
        // connection sets both hasOtherAudioOut and isBluetooth.
        boolean hasOtherAudioOut = connection != AudioDeviceConnection.CONNECTION_NULL;
        boolean isBluetooth = connection == AudioDeviceConnection.CONNECTION_BLUETOOTH;
        int curRoute = getCurRoute(hasOtherAudioOut, isBluetooth);
        
        HCLog.i(TAG, " current audio route:" + curRoute + " hasOtherAudioOut:" + hasOtherAudioOut + " isBluetooth:" + isBluetooth);

        // 0: loudspeaker, 1: earpiece, 2: wired headset, 3: bluetooth
        switch (curRoute) {
            case 1:
            case 2:
                ConfUIConfig.getInstance().setSpeaker(false);
                ConfUIConfig.getInstance().setBluetooth(false);
                ConfUIConfig.getInstance().setHasOtherOutput(hasOtherAudioOut);
                mInMeetingView.updateSpeakerBtn(false, false);
                break;
            // Loudspeaker passes the live bluetooth flag to the button. A connected bluetooth
            // device is therefore still reflected while the loudspeaker is the active route.
            case 0:
                ConfUIConfig.getInstance().setSpeaker(true);
                ConfUIConfig.getInstance().setBluetooth(isBluetooth);
                ConfUIConfig.getInstance().setHasOtherOutput(hasOtherAudioOut);
                mInMeetingView.updateSpeakerBtn(true, isBluetooth);
                break;
            case 3:
                ConfUIConfig.getInstance().setSpeaker(false);
                ConfUIConfig.getInstance().setBluetooth(true);
                ConfUIConfig.getInstance().setHasOtherOutput(hasOtherAudioOut);
                mInMeetingView.updateSpeakerBtn(false, true);
                break;
            // Any other route value leaves ConfUIConfig and the speaker button unchanged.
            default:
                break;
        }
    }

    /**
     * When a conference or call is already connected, the current HWAudioManager route is returned
     * unchanged. Otherwise a route is derived in priority order: bluetooth 3, wired headset 2,
     * audio-only call with no conference 1, else loudspeaker 0. Only the loudspeaker case touches
     * the audio router. Example: no device, a video call being started, and router at 1 gives 0
     * and calls changeAudioRouter once.
     */
    private int getCurRoute(boolean hasOtherAudioOut, boolean isBluetooth) {
        if (HWMConf.getInstance().getConfSdkApi().getConfApi().isConfConnected() || HWMConf.getInstance().getConfSdkApi().getCallApi().isCallConnected()) {
            return HWAudioManager.getInstance().getAudioRouter();
        } else {
            // Counts as an audio call only when the join type is ACTION_START_CALL and the
            // "isVideo" extra is false. A missing extra defaults to true, which means video, so
            // isAudioCall becomes false. This reads the view's activity, which initSpeakerBtn has
            // already checked for null.
            boolean isAudioCall = ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_START_CALL) ? !mInMeetingView.getActivity().getIntent().getBooleanExtra("isVideo", true) : false;
            int curRoute = 0;
            if (isBluetooth) {
                curRoute = 3;
            } else if (hasOtherAudioOut) {
                curRoute = 2;
            } else if (isAudioCall && !HWMConf.getInstance().getConfSdkApi().getConfApi().isConfExist()) {
                curRoute = 1;
            } else if (HWAudioManager.getInstance().getAudioRouter() != curRoute) {
                HWAudioManager.getInstance().changeAudioRouter();
            }
            return curRoute;
        }
    }

    /**
     * Records the click, then offers the item to the call handler and then the conference handler.
     * The first handler that returns true ends the dispatch. Items neither handler claims go to
     * the host's OnMenuItemClickListener, but only when the item's tag is an IConfMenu.
     */
    private void handleConfOrCallControl(PopWindowItem item, ParticipantModel participantModel) {
        if (participantModel == null) {
            return;
        }
        // Telemetry is sent before dispatch, so clicks on custom or unhandled items are recorded
        // too.
        moreMenuTrack(item.getItemName());

        if (handleCallControl(item, participantModel)) {
            return;
        }
        if (handleConfControl(item, participantModel)) {
            return;
        }

        // Conference info is read at click time, so the custom listener sees the current state
        // rather than the state when the menu opened.
        ConfInfo info = HWMConf.getInstance().getConfSdkApi().getConfApi().getConfInfo();
        OnMenuItemClickListener onMenuItemClickListener = ConfUI.getOnMenuItemClickListener();
        if (null != onMenuItemClickListener) {
            if (item.getTag() != null && item.getTag() instanceof IConfMenu) {
                onMenuItemClickListener.onCustomMenuItemClick((IConfMenu) item.getTag(), info);
            }
        }
    }

    /**
     * Matches the audio-to-video, video-to-audio and switch-camera item ids. It returns false when
     * the helper is null or the id does not match, so handleConfOrCallControl moves on to the
     * conference items.
     */
    private boolean handleCallControl(PopWindowItem item, ParticipantModel participantModel) {
        if (mInMeetingHelper == null) {
            HCLog.e(TAG, " handleCallControl mInMeetingHelper is null ");
            return false;
        }
        if (item.getId() == R.id.hwmconf_more_menu_audio_to_video) {
            mInMeetingHelper.getCallHelper().switchToVideo();
            return true;
        } else if (item.getId() == R.id.hwmconf_more_menu_video_to_audio) {
            mInMeetingHelper.getCallHelper().switchToAudio();
            return true;
        } else if (item.getId() == R.id.hwmconf_more_menu_switch_camera) {
            mInMeetingHelper.getDeviceHelper().switchCamera();
            return true;
        }

        return false;
    }

    /**
     * Matches the chat, share, simultaneous-interpretation, raise-hand, recording, invite and
     * settings item ids. For the two toggle items, isChecked means the feature is currently on, so
     * the click sends the opposite value. Returns false on a null view or helper, or on an unknown
     * id.
     */
    private boolean handleConfControl(PopWindowItem item, ParticipantModel participantModel) {
        if (mInMeetingView == null || mInMeetingHelper == null) {
            return false;
        }
        // showMoreMenu builds this participant from the local user's id, so the raise-hand toggle
        // always targets the local user.
        int userId = participantModel.getUserId();
        if (item.getId() == R.id.hwmconf_inmeeting_chat_btn) {
            mInMeetingView.goRouteConfMsgActivity();
            return true;
        } else if (item.getId() == R.id.hwmconf_more_menu_start_or_stop_share) {
            mInMeetingHelper.getShareHelper().onClickShare();
            return true;
        } else if (item.getId() == R.id.hwmconf_inmeeting_simul_interpret) {
            // The interpretation red dot is cleared before navigating. The more-button red point
            // is then recomputed from the unread chat count alone, so it stays visible while chat
            // messages are unread.
            ConfUIConfig.getInstance().setShowInterpretRedDot(false);
            mInMeetingView.goRouteLanguageChannelActivity();
            boolean showRedPoint = ImChatManager.getInstance().getUnReadCount() > 0;
            mInMeetingView.showMoreRedPoint(showRedPoint);
            addUserTrack("InMeeting", "simul_interpret");
            return true;
        } else if (item.getId() == R.id.hwmconf_inmeeting_hands_up_toast) {
            // Example: a checked item means the hand is raised, so the click sends false to lower
            // it. An unchecked item sends true.
            if (item.isChecked()) {
                mInMeetingHelper.getConfHelper().handleRaiseHandsUp(userId, false);
            } else {
                mInMeetingHelper.getConfHelper().handleRaiseHandsUp(userId, true);
            }
            return true;
        } else if (item.getId() == R.id.hwmconf_inmeeting_recording_start) {
            if (item.isChecked()) {
                mInMeetingHelper.getConfHelper().handleStartRecord(false);
            } else {
                mInMeetingHelper.getConfHelper().handleStartRecord(true);
            }
            return true;
        } else if (item.getId() == R.id.hwmconf_inmeeting_invite_btn) {
            // Personal users get the create-enterprise dialog. Otherwise proximity monitoring is
            // unregistered before opening the add-attendees page, so the screen is not blanked
            // while the user works in it.
            if (isPersonalUser && null != mInMeetingView) {
                mInMeetingView.showCreateEnterpriseDialog();
            } else if (null != mInMeetingView) {
                mInMeetingView.unRegisterProximityMonitoring();
                goRouteAddAttendeesPage();
            } else {
                HCLog.i(TAG, "handleConfControl run else");
            }
            return true;
        } else if (item.getId() == R.id.hwmconf_inmeeting_conf_setting) {
            mInMeetingView.goRouteConfSettingActivity();
            return true;
        }

        return false;
    }

    /**
     * Sends a UT_UI click event with a fixed common-click key, the screen title as arg2 and the
     * action as arg3. Example: ("InMeeting", "simul_interpret") from the interpretation menu item.
     */
    private void addUserTrack(String hwmUTCommonTitle, String hwmUTCommonEvent) {
        HwmUtilSpecialParam mParticipantUserTrack = new HwmUtilSpecialParam();
        mParticipantUserTrack.setEventId(UTEventIdEnum.UT_UI.getEventId());
        mParticipantUserTrack.setArg1("ut_event_common_user_click");
        mParticipantUserTrack.setArg2(hwmUTCommonTitle);
        mParticipantUserTrack.setArg3(hwmUTCommonEvent);
        CommonUtil.getInst().UTAddUserTrack(mParticipantUserTrack);
    }

    /**
     * Sends a UT_UI event whose args are the JSON object {"item_name": itemName}. If building the
     * JSON throws, the error is logged and the event is still sent, without args.
     */
    private void moreMenuTrack(String itemName) {
        HwmUtilSpecialParam mParticipantUserTrack = new HwmUtilSpecialParam();
        mParticipantUserTrack.setEventId(UTEventIdEnum.UT_UI.getEventId());
        mParticipantUserTrack.setArg1("ut_event_android_more_menu_item_click");

        try {
            JSONObject eventJson = new JSONObject();
            eventJson.put("item_name", itemName);
            mParticipantUserTrack.setArgs(eventJson.toString());
        } catch (JSONException e) {
            HCLog.e(TAG, "[handleConfOrCallControl]: " + e.toString());
        }
        CommonUtil.getInst().UTAddUserTrack(mParticipantUserTrack);
    }

    /**
     * Sticky delivery means the most recent CorpTypeState posted before this presenter registered
     * is delivered as soon as initDataWithIntent registers it. Delivery is on the main thread.
     */
    @Subscribe (sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberEnterpriseTypeState(CorpTypeState state) {
        HCLog.i(TAG, "subscriberEnterpriseTypeState. type:" + state.getType());
        boolean personalUser = state.isPersonalUser();
        if (isPersonalUser != personalUser) {
            isPersonalUser = personalUser;
        }
    }

    /**
     * Guarded for a null view. In this class it is called only from onDestroy, with false.
     */
    private void enableOrientationListener(boolean enable) {
        if (mInMeetingView != null) {
            mInMeetingView.enableOrientationListener(enable);
        }
    }

    /**
     * Offers the intent to the call start-up path first and then the conference path. If neither
     * claims it, floating windows are removed and the existing call, or else the conference, is
     * resumed with its return-init data. Example: ACTION_JOIN_BY_ID with no connected call makes
     * initCallViews return false and initConfViews run joinConfInitData.
     */
    private void initViews(Intent intent) {
        if (mInMeetingHelper == null) {
            HCLog.e(TAG, " initViews mInMeetingHelper is null ");
            return;
        }
        // The call path is tried first, so a connected call is resumed even when a conference also
        // exists.
        if (initCallViews(intent)) {
            return;
        }
        if (initConfViews(intent)) {
            return;
        }

        // Fallback when no action matched, for example a null action or ACTION_RETURN_TO_CONF
        // while nothing exists yet. Floating windows are removed because the full screen is now
        // showing.
        FloatWindowsManager.getInstance().removeAllFloatWindow(Utils.getApp());

        if (mInMeetingHelper.getCallHelper().getCallApi().isCallExist()) {
            mInMeetingHelper.getCallHelper().returnCallInitData(intent);
        } else {
            mInMeetingHelper.getConfHelper().returnConfInitData(intent);
        }
    }

    /**
     * A connected conference is resumed whatever the action is. Otherwise the action picks the
     * init routine: incoming, join (VMR, id or one-key), start, or anonymous join.
     * ACTION_RETURN_TO_CONF is claimed only when a conference exists. Unclaimed or unknown actions
     * return false, leaving initViews to apply its fallback.
     */
    private boolean initConfViews(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            HCLog.e(TAG, " initConfViews intent or intent.getAction() is null ");
            return false;
        }
        if (mInMeetingHelper.getConfHelper().getConfApi().isConfConnected()) {
            mInMeetingHelper.getConfHelper().returnConfInitData(intent);
            return true;
        }
        boolean retCode = false;
        String action = intent.getAction();
        if (action.equals(ConfRouter.ACTION_NEW_INCOMING_CONF)) {
            mInMeetingHelper.getConfHelper().incomingConfInitData(intent);
            retCode = true;
        } else if (action.equals(ConfRouter.ACTION_JOIN_BY_VMR) || action.equals(ConfRouter.ACTION_JOIN_BY_ID)
            || action.equals(ConfRouter.ACTION_JOIN_CONF_ONE_KEY)) {
            mInMeetingHelper.getConfHelper().joinConfInitData(intent);
            retCode = true;
        } else if (action.equals(ConfRouter.ACTION_RETURN_TO_CONF)) {
            if (mInMeetingHelper.getConfHelper().getConfApi().isConfExist()) {
                mInMeetingHelper.getConfHelper().returnConfInitData(intent);
                retCode = true;
            }
        } else if (action.equals(ConfRouter.ACTION_START_CONF)) {
            mInMeetingHelper.getConfHelper().startConfInitData(intent);
            retCode = true;
        } else if (action.equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)) {
            mInMeetingHelper.getConfHelper().anonymousJoinConfInitData(intent);
            retCode = true;
        }

        return retCode;
    }

    /**
     * A connected call is resumed whatever the action is. Otherwise incoming, start-call and
     * start-CTD actions start their call flows. ACTION_RETURN_TO_CONF is claimed only while a call
     * exists. Anything else returns false so initConfViews can try.
     */
    private boolean initCallViews(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            HCLog.e(TAG, " initCallViews intent or intent.getAction() is null ");
            return false;
        }

        String action = intent.getAction();
        if (mInMeetingHelper.getCallHelper().getCallApi().isCallConnected()) {
            mInMeetingHelper.getCallHelper().returnCallInitData(intent);
            return true;
        } else if (action.equals(ConfRouter.ACTION_NEW_INCOMING_CALL)) {
            mInMeetingHelper.getCallHelper().incomingCallInitData(intent);
            return true;
        } else if (action.equals(ConfRouter.ACTION_START_CALL)) {
            mInMeetingHelper.getCallHelper().startCallInitData(intent);
            return true;
        } else if (action.equals(ConfRouter.ACTION_START_CTD)) {
            mInMeetingHelper.getCallHelper().startCTDCallInitData(intent);
            return true;
        } else if (action.equals(ConfRouter.ACTION_RETURN_TO_CONF) && mInMeetingHelper.getCallHelper().getCallApi().isCallExist()) {
            mInMeetingHelper.getCallHelper().returnCallInitData(intent);
            return true;
        }

        return false;
    }

    /**
     * Writes the static flag, so the change is seen by every presenter instance and re-enables or
     * blocks onClickInvite.
     */
    public void setIsDoingTransToConf(boolean isDoing) {
        isDoingTransToConf = isDoing;
    }

    /**
     * Dereferences mInMeetingHelper directly, so it must be called before onDestroy clears it.
     */
    public void floatWindowReturnConf() {
        mInMeetingHelper.getConfHelper().floatWindowReturnConf();
    }

    /**
     * Forwards to the device helper and dereferences the helper directly, so it must be called
     * before onDestroy.
     */
    public void setCameraAngle(int angle) {
        mInMeetingHelper.getDeviceHelper().setCameraAngle(angle);
    }

    /**
     * A null intent returns before EventBus registration, so the sticky and background subscribers
     * in this class are never called. Registration comes after initViews, so sticky CorpTypeState
     * and BroadcastState events arrive once the initial call or conference data has been set up.
     * onDestroy unregisters.
     */
    public void initDataWithIntent(Intent intent) {
        if (null == intent) {
            return;
        }
        // Stored for onStart, which runs after this method in the activity lifecycle and reports
        // push-launch timing.
        isPush = intent.getBooleanExtra("isPush", false);
        initViews(intent);

        EventBus.getDefault().register(this);
    }

    /**
     * Passes the result intent of the screen-capture request to the share helper. Nothing happens
     * if the helper has been cleared.
     */
    public void startShareScreen(Intent data) {
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getShareHelper().startShareScreen(data);
        }
    }

    /**
     * Passes the contact picker result to the add-attendees handler held by ConfUI.
     */
    public void returnContactsData(Intent intent) {
        ConfUI.getInstance().getAddAttendees().dealContactSelect(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ConfUI.getInstance().getAddAttendees().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets the participant button to the invite icon and label while a call exists. Inside a
     * conference it shows the participant icon, using the lock variant when the conference is
     * locked. The conference check runs second, so it wins if both exist. Floating windows are
     * removed because the meeting screen is visible again.
     */
    @Override
    public void onResume() {
        if (mInMeetingHelper.getCallHelper().getCallApi().isCallExist()) {
            mInMeetingView.setParticipantBtnImg(R.drawable.hwmconf_participant_add);
            mInMeetingView.setParticipantBtnText(Utils.getApp().getString(R.string.hwmconf_toolbar_btn_invite_str));
        }
        if (mInMeetingHelper.getConfHelper().getConfApi().isConfExist()) {
            if (ConfUIConfig.getInstance().isConfLocked()) {
                mInMeetingView.setParticipantBtnImg(R.drawable.hwmconf_toolbar_btn_participan_lock);
            } else {
                mInMeetingView.setParticipantBtnImg(R.drawable.hwmconf_toolbar_btn_participant);
            }
            mInMeetingView.setParticipantBtnText(Utils.getApp().getString(R.string.hwmconf_toolbar_btn_participant_str));
        }
        FloatWindowsManager.getInstance().removeAllFloatWindow(Utils.getApp());
        // Marks that floating views stay hidden while the app is in the foreground, undoing a
        // false value written by onDestroy.
        if (!ConfUIConfig.getInstance().isForegroundHideFloatView()) {
            ConfUIConfig.getInstance().setForegroundHideFloatView(true);
        }
        // If a video-upgrade prompt was raised while the float window was showing, it is handled
        // again now that the full screen is back.
        if (FloatWindowsManager.getInstance().hadAddVideoPrompt()) {
            CallObserver.handleAddVideoRequest();
        }
    }

    /**
     * Records page state and then sets the flag. If a background event already recorded in this
     * cycle, recordDataForShowFloatWindow returns at once and the values are not overwritten.
     */
    @Override
    public void onStop() {
        recordDataForShowFloatWindow();
        isReCordData = true;
    }

    /**
     * On the move to background, acts only when InMeetingActivity is the current activity. It
     * records page state if not yet done in this cycle and shows the floating window. Example
     * sequence: onPause clears the flag, the background event records and sets it, and onStop then
     * finds the flag set and skips recording.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void subscribeApplicationState(ApplicationState state) {
        if (state.getState() == ApplicationState.State.BACKGROUND) {
            if (HCActivityManager.getInstance().getCurActivity() instanceof InMeetingActivity) {
                if (!isReCordData) {
                    recordDataForShowFloatWindow();
                    isReCordData = true;
                }
                FloatWindowsManager.getInstance().showFloatWindow();
            }
        }
    }

    /**
     * Starts a new cycle so the next onStop or background event records page state again.
     */
    @Override
    public void onPause() {
        isReCordData = false;
    }

    /**
     * Stores !isNormalFinish: leaving for chat makes isNormalFinish false, so true is stored.
     * Every helper is then detached and destroyed, with chat under the same condition as in the
     * constructor. The view is detached and nulled, the contact cache written by
     * goRouteAddAttendeesPage is cleared, and the presenter leaves EventBus.
     */
    @Override
    public void onDestroy() {
        ConfUIConfig.getInstance().setForegroundHideFloatView(!isNormalFinish);
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getConfHelper().removeListener();
            mInMeetingHelper.getConfHelper().destroy();
            mInMeetingHelper.getCallHelper().removeListener();
            mInMeetingHelper.getCallHelper().destroy();
            mInMeetingHelper.getShareHelper().removeListener();
            mInMeetingHelper.getShareHelper().destroy();
            mInMeetingHelper.getDeviceHelper().removeListener();
            mInMeetingHelper.getDeviceHelper().destroy();
            mInMeetingHelper.getDataConfHelper().removeListener();
            mInMeetingHelper.getDataConfHelper().destroy();
            mInMeetingHelper.getCommonHelper().removeListener();
            mInMeetingHelper.getCommonHelper().destroy();
            if (TupConfig.isNeedConfChat()) {
                mInMeetingHelper.getChatHelper().removeListener();
                mInMeetingHelper.getChatHelper().destroy();
            }
        }
        if (mInMeetingView != null) {
            mInMeetingView.setToolbarVisibility(View.GONE);
            mInMeetingView.unRegisterProximityMonitoring();
            mInMeetingView = null;
        }
        enableOrientationListener(false);
        mInMeetingHelper = null;
        PageCutCacheUtil.getInstance().clear("contactSelected");
        EventBus.getDefault().unregister(this);
    }

    /**
     * For anonymous joins, back behaves exactly like pressing leave. Otherwise back goes to the
     * call helper while a call exists, or else to the conference helper.
     */
    public void onBackPressed() {
        HCLog.i(TAG, " onBackPressed ");
        if (ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)) {
            HCLog.i(TAG, " now is anonymous, redirect to leave click ");
            onClickLeave();
            return;
        }
        if (mInMeetingHelper != null) {
            if (mInMeetingHelper.getCallHelper().getCallApi().isCallExist()) {
                mInMeetingHelper.getCallHelper().onBackPressed();
            } else {
                mInMeetingHelper.getConfHelper().onBackPressed();
            }
        }
    }

    /**
     * Closes the QoS panel through the common helper, ignored once the helper is cleared.
     */
    @Override
    public void onCloseQosLayout() {
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getCommonHelper().closeQos();
        }
    }

    /**
     * Ignored during a SIM call. Webinar audience members get a 5-second centred toast and no
     * change when the webinar is paused or speaking is not allowed. Otherwise, inside a
     * conference, the SDK's self-mute state is toggled. Outside one, the local mute flag in
     * ConfUIConfig is inverted.
     */
    @Override
    public void onClickMic() {
        HCLog.i(TAG, " userClick mic ");
        if (DeviceUtil.isInSIMCall(Utils.getApp())) {
            HCLog.w(TAG, " onClickMic now is in sim call ");
            return;
        }
        boolean isWebinar = ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR;
        boolean isAudience = ConfUIConfig.getInstance().getConfRole() == ConfRole.AUDIENCE;
        boolean paused = HWMConf.getInstance().getConfSdkApi().getConfApi().isConfPaused();
        boolean allowSpeak = HWMConf.getInstance().getConfSdkApi().getConfApi().isAllowSpeak();
        // The paused check comes first, so a paused webinar shows the pause message even when
        // speaking is also disabled.
        if (isWebinar && isAudience && paused) {
            ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                .setmText(Utils.getApp().getString(R.string.hwmconf_webinar_pause_and_unable_mic))
                .setmDuration(5000)
                .setmGravity(Gravity.CENTER)
                .showToast();
            return;
        }
        if (isWebinar && isAudience && !allowSpeak) {
            ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                .setmText(Utils.getApp().getString(R.string.hwmconf_webinar_disabled_mic))
                .setmDuration(5000)
                .setmGravity(Gravity.CENTER)
                .showToast();
            return;
        }
        // The conference branch asks the SDK for the current mute state. Before a conference
        // exists, ConfUIConfig's local flag is the source of truth.
        if (mInMeetingHelper != null) {
            if (mInMeetingHelper.getConfHelper().getConfApi().isConfExist()) {
                boolean self = mInMeetingHelper.getConfHelper().getConfApi().isSelfConfMute();
                mInMeetingHelper.getConfHelper().muteSelf(!self);
            } else {
                mInMeetingHelper.getDeviceHelper().setLocalMicMute(!ConfUIConfig.getInstance().isLocalMute());
            }
        }
    }

    /**
     * Turning the camera on needs camera permission, requested through the activity. If permission
     * is denied, nothing happens. Turning it off is sent at once without a permission check.
     */
    @Override
    public void onClickCamera() {
        if (mInMeetingHelper != null) {
            boolean open = !ConfUIConfig.getInstance().isOpenCamera();
            if (open) {
                PermissionUtil.checkAndRequestPermission(mInMeetingView.getActivity(),
                    "CAMERA_PERMISSION", new CLPPermissionGrentListener() {
                        @Override
                        public void onGrant() {
                            // open is the captured local value, which is always true on this path.
                            mInMeetingHelper.getDeviceHelper().openCamera(open);
                        }

                        @Override
                        public void onDeny() {
                        }
                    });
            } else {
                mInMeetingHelper.getDeviceHelper().openCamera(open);
            }
        }
    }

    /**
     * Forwards the share toolbar button to the share helper, which decides whether to start or
     * stop sharing.
     */
    @Override
    public void onClickShare() {
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getShareHelper().onClickShare();
        }
    }

    /**
     * Opens the participant list page when the view is still attached.
     */
    @Override
    public void onClickParticipant() {
        if (mInMeetingView != null) {
            mInMeetingView.goRouteParticipantActivity();
        }
    }

    /**
     * Works only while a call is connected. It sets both static flags before opening the
     * add-attendees page from the call, so later taps are ignored until isDoingTransToConf is
     * reset.
     */
    @Override
    public void onClickInvite() {
        if (isDoingTransToConf) {
            HCLog.i(TAG, "The conf is being transferred.");
            return;
        }
        if (mInMeetingView != null && HWMConf.getInstance().getConfSdkApi().getCallApi().isCallConnected()) {
            mInMeetingView.unRegisterProximityMonitoring();
            isInviteActivity = true;
            isDoingTransToConf = true;
            ParticipantPresenter.addAttendeesPageInCall(mInMeetingView.getActivity());
        }
    }

    /**
     * Copies the VMR conference id when it is non-empty, otherwise the plain conference id.
     * Example: an empty VMR id with conference id "123" copies "123". A 2000 ms toast confirms the
     * copy.
     */
    @Override
    public void onClickCopy() {
        if (mInMeetingHelper != null && mInMeetingHelper.getConfHelper() != null) {
            String confID = TextUtils.isEmpty(mInMeetingHelper.getConfHelper().getConfApi().getConfInfo().getVmrConferenceId())
                ? mInMeetingHelper.getConfHelper().getConfApi().getConfInfo().getConfId() : mInMeetingHelper.getConfHelper().getConfApi().getConfInfo()
                .getVmrConferenceId();
            ClipboardUtil.doCopy(confID, Utils.getApp());
            if (mInMeetingView != null) {
                mInMeetingView.showToast(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_id_copied),
                    2000, -1);
            }
        }
    }

    /**
     * Marks the finish as not normal before opening the chat page, which makes onDestroy store
     * true for setForegroundHideFloatView.
     */
    @Override
    public void onClickChat() {
        if (mInMeetingView != null) {
            isNormalFinish = false;
            mInMeetingView.goRouteConfMsgActivity();
        }
    }

    /**
     * Toggles the local user's hand from the SDK's current raised state, not from any UI state.
     */
    @Override
    public void onClickHands() {
        int selfUserId = HWMConf.getInstance().getConfSdkApi().getConfApi().getSelfUserId();
        boolean isHandsUp = HWMConf.getInstance().getConfSdkApi().getConfApi().isHandsUp();
        if (mInMeetingHelper  != null) {
            mInMeetingHelper.getConfHelper().handleRaiseHandsUp(selfUserId, !isHandsUp);
        }
    }

    /**
     * Passes a ConfInfo built from the SDK's current info. Webinars use the audience share type
     * and all other conference types use the normal one.
     */
    @Override
    public void onClickShareConfLink() {
        ConfInfo confInfo = ConfInfo.newInstance(HWMConf.getInstance().getConfSdkApi().getConfApi().getConfInfo());
        if (mInMeetingView != null) {
            if (ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR) {
                mInMeetingView.showSharePopWindow(confInfo, ShareTypeEnum.SHARE_IN_WEBINAR_AUDIENCE);
            } else {
                mInMeetingView.showSharePopWindow(confInfo, ShareTypeEnum.SHARE_IN_CONF);
            }
        }
    }

    @Override
    public void onClickAudienceJoin() {
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getConfHelper().onClickAudienceJoin();
        }
    }

    /**
     * Returns early if this cycle already recorded or if overlay permission is missing. Otherwise
     * it stores the current pager index and fragment in ConfUIConfig, and the floating window
     * restores from them. The check and write run under the presenter's monitor.
     */
    private void recordDataForShowFloatWindow() {
        synchronized (this) {
            if (isReCordData) {
                return;
            }
            if (!FloatWindowsManager.getInstance().checkPermission(Utils.getApp())) {
                return;
            }
            ConfUIConfig.getInstance().setRestorePageIndex(mInMeetingView.getViewPageCurrentItem());
            BaseFragment currentFragment = mInMeetingView.getCurrentFragment();
            ConfUIConfig.getInstance().setViewType(currentFragment);
        }
    }

    /**
     * Chooses the webinar or the normal item list from ConfUIConfig's conference type, and shows
     * nothing for a null or empty list. Each click builds a ParticipantModel from the local user's
     * number and id and passes it to handleConfOrCallControl. With conference chat enabled, the
     * view's unread message count is refreshed as the menu opens.
     */
    @Override
    public void showMoreMenu(View view) {
        if (mInMeetingView == null || mInMeetingHelper == null) {
            HCLog.e(TAG, " showMoreMenu mInMeetingView or mInMeetingHelper is null ");
            return;
        }
        List<PopWindowItem> menuItemInfoLists;
        if (ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR) {
            menuItemInfoLists = mInMeetingHelper.getCommonHelper().getWebinarMoreItemList();
        } else {
            menuItemInfoLists = mInMeetingHelper.getCommonHelper().getMoreItemList();
        }
        if (menuItemInfoLists == null || menuItemInfoLists.size() == 0) {
            return;
        }
        mInMeetingView.showPopupLayout(menuItemInfoLists, (item, position) -> {
            if (mInMeetingHelper != null && mInMeetingHelper.getConfHelper() != null) {
                String number = mInMeetingHelper.getConfHelper().getConfApi().getSelfNumber();
                int id = mInMeetingHelper.getConfHelper().getConfApi().getSelfUserId();
                ParticipantModel participantModel = new ParticipantModel();
                participantModel.setNumber(number);
                participantModel.setUserId(id);

                handleConfOrCallControl(item, participantModel);
            }
        });
        if (TupConfig.isNeedConfChat()) {
            int unReadMsgCount = ImChatManager.getInstance().getUnReadCount();
            mInMeetingView.setMessageNum(unReadMsgCount);
        }
    }

    /**
     * Switches the call to video at once when camera permission is held. Otherwise it first asks
     * through the view, and on denial only logs.
     */
    @Override
    public void onClickTransVideo() {
        if (mInMeetingHelper != null) {
            if (PermissionUtil.hasPermission("CAMERA_PERMISSION")) {
                mInMeetingHelper.getCallHelper().switchToVideo();
            } else {
                mInMeetingView.requestPermission("CAMERA_PERMISSION", 0,
                    new CLPPermissionGrentListener() {
                        @Override
                        public void onGrant() {
                            mInMeetingHelper.getCallHelper().switchToVideo();
                        }

                        @Override
                        public void onDeny() {
                            HCLog.w(TAG, "deny permission: " + "CAMERA_PERMISSION");
                        }
                    });
            }
        }
    }

    /**
     * Delegates to changeSpeaker, which is also public so it can be called outside the toolbar.
     */
    @Override
    public void onClickSpeaker() {
        changeSpeaker();
    }

    /**
     * Ignored during a SIM call. On a tablet with no headset or bluetooth and the loudspeaker
     * already on, nothing changes, so the loudspeaker stays on. Otherwise the route is flipped to
     * !isSpeaker. In audio-only sessions proximity monitoring follows the new route. Since
     * isSpeaker is the old value, switching to the earpiece registers monitoring and switching to
     * the loudspeaker unregisters it.
     */
    public void changeSpeaker() {
        if (DeviceUtil.isInSIMCall(Utils.getApp())) {
            HCLog.w(TAG, " onClickSpeaker now is in sim call ");
            return;
        }
        if (LayoutUtil.isTablet(Utils.getApp())
            && WLAudioRouterManager.getInstance().isHeadSetOrBluetoothConnect(Utils.getApp()) == AudioDeviceConnection.CONNECTION_NULL
            && ConfUIConfig.getInstance().isSpeaker()) {
            return;
        }
        if (mInMeetingHelper != null && mInMeetingView != null) {
            boolean isSpeaker = ConfUIConfig.getInstance().isSpeaker();
            HCLog.i("", "onClickSpeaker isSpeaker : " + isSpeaker);
            mInMeetingHelper.getDeviceHelper().setMobileAudioRouter(!isSpeaker);
            boolean isAudio = !HWMConf.getInstance().getConfSdkApi().getConfApi().isVideoConf()
                && !HWMConf.getInstance().getConfSdkApi().getCallApi().isVideoCall();
            if (isAudio) {
                if (isSpeaker) {
                    mInMeetingView.configProximityMonitoring();
                } else {
                    mInMeetingView.unRegisterProximityMonitoring();
                }
            } else {
                HCLog.i(TAG, "isAudio: " + isAudio);
            }
        }
    }

    /**
     * A call is ended outright while one exists. Otherwise the conference helper decides between
     * leaving and ending the conference.
     */
    @Override
    public void onClickLeave() {
        HCLog.i(TAG, " userClick leave ");
        if (mInMeetingHelper == null) {
            HCLog.e(TAG, " onClickLeave mInMeetingHelper is null ");
            return;
        }
        if (mInMeetingHelper.getCallHelper().getCallApi().isCallExist()) {
            mInMeetingHelper.getCallHelper().endCall();
            return;
        }
        mInMeetingHelper.getConfHelper().leaveOrEndConf();
    }

    /**
     * Switches between cameras through the device helper, ignored after onDestroy.
     */
    @Override
    public void onClickSwitchCamera() {
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getDeviceHelper().switchCamera();
        }
    }

    /**
     * Exits the call flow while a call exists, otherwise the conference flow. Does nothing once
     * the helper has been cleared.
     */
    @Override
    public void onClickExit() {
        if (mInMeetingHelper == null) {
            return;
        }
        if (mInMeetingHelper.getCallHelper().getCallApi().isCallExist()) {
            mInMeetingHelper.getCallHelper().exit();
        } else {
            mInMeetingHelper.getConfHelper().exit();
        }
    }

    /**
     * Posts a sticky ToolbarState so later subscribers also learn the last value. The page index
     * hides while the toolbar shows. The tips layout is visible only when neither the toolbar nor
     * the detail bar is shown. Example: toolbar hidden and detail bar hidden gives VISIBLE, and
     * toolbar shown gives GONE.
     */
    @Override
    public void onToolbarVisibilityChanged(boolean show) {
        EventBus.getDefault().postSticky(new ToolbarState(show));

        if (mInMeetingView != null) {
            mInMeetingView.setPageIndexVisibility(show ? View.GONE : View.VISIBLE);
            mInMeetingView.updateBottomTipsLayout(show);
            boolean showTipsLayout = !show && !mInMeetingView.isDetailBarShow();
            mInMeetingView.setTipsLayoutVisibility(showTipsLayout ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Applies the same rule as onToolbarVisibilityChanged from the detail bar's side. The tips
     * layout shows only when both bars are hidden.
     */
    @Override
    public void onDetailBarVisibilityChanged(boolean show) {
        if (mInMeetingView != null) {
            boolean showTipsLayout = !show && !mInMeetingView.isToolbarShow();
            mInMeetingView.setTipsLayoutVisibility(showTipsLayout ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sticky, so a broadcast posted before registration is shown right after initDataWithIntent
     * registers. The broadcast name is passed to the bottom tips together with a height of 133 dp
     * converted to pixels.
     */
    @Subscribe (sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberBroadCast(BroadcastState state) {
        if (mInMeetingHelper == null || state == null) {
            return;
        }
        mInMeetingView.setBottomTipsParams(state.getBbroadcastName(), 5, DensityUtil.dp2px(133));
    }

    /**
     * Opens the QoS panel through the common helper.
     */
    @Override
    public void onClickQos() {
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getCommonHelper().showQos();
        }
    }

    /**
     * Toggles the toolbar and opens the detail page with both the chair and guest passwords
     * masked. Each password is revealed only by its own show handler.
     */
    @Override
    public void onClickConfDetail() {
        if (mInMeetingView != null) {
            mInMeetingView.showOrHideToolbar();
            mInMeetingView.setDetailPageVisibility(View.VISIBLE);
            mInMeetingView.setChairPasswordShowOrHide(false);
            mInMeetingView.setGuestPasswordShowOrHide(false);
        }
    }

    /**
     * Forwards pager scroll state to the common helper while it exists.
     */
    public void onPageScrollStateChanged(int state) {
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getCommonHelper().onPageScrollStateChanged(state);
        }
    }

    /**
     * Forwards the selected pager index to the common helper while it exists.
     */
    public void onPageSelected(int position) {
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getCommonHelper().onPageSelected(position);
        }
    }

    /**
     * Forwards the device orientation to the device helper while it exists.
     */
    public void handleOrientationChanged(int orientation) {
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getDeviceHelper().orientationChanged(orientation);
        }
    }

    /**
     * Hides any popup dialog before the device helper re-checks rotation for the new
     * configuration. The view is used without a null check, so this must run before onDestroy.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        mInMeetingView.setPopupDialogHidden();
        if (mInMeetingHelper != null) {
            mInMeetingHelper.getDeviceHelper().checkRotation();
        }
    }

    /**
     * Reports false once the view has been detached.
     */
    @Override
    public boolean isMorePopupWindowShow() {
        if (mInMeetingView != null) {
            return mInMeetingView.isMorePopupWindowShow();
        }
        return false;
    }

    /**
     * Accepts the ringing call while one exists, otherwise the incoming conference, with the audio
     * or video choice passed through.
     */
    @Override
    public void onClickAccept(boolean isVideo) {
        HCLog.i(TAG, " userClick Accept btn isVideo: " + isVideo);
        if (mInMeetingHelper == null) {
            HCLog.i(TAG, " onClickAccept mInMeetingHelper is null ");
            return;
        }
        if (mInMeetingHelper.getCallHelper().getCallApi().isCallExist()) {
            mInMeetingHelper.getCallHelper().acceptCall(isVideo);
        } else {
            mInMeetingHelper.getConfHelper().acceptConf(isVideo);
        }
    }

    @Override
    public void onClickReject() {
        HCLog.i(TAG, " onClickReject ");
        doReject();
    }

    /**
     * Rejects the call while one exists, otherwise the incoming conference. Does nothing if the
     * helper has been cleared.
     */
    private void doReject() {
        if (mInMeetingHelper == null) {
            HCLog.e(TAG, " onClickReject mInMeetingHelper is null ");
            return;
        }
        if (mInMeetingHelper.getCallHelper().getCallApi().isCallExist()) {
            mInMeetingHelper.getCallHelper().rejectCall();
        } else {
            mInMeetingHelper.getConfHelper().rejectConf();
        }
    }

    /**
     * Opens the participant list when the bottom tip is tapped.
     */
    @Override
    public void onClickBottomTips() {
        if (mInMeetingView != null) {
            mInMeetingView.goRouteParticipantActivity();
        }
    }

    /**
     * For the howling tip only, it clears the tip text and turns howling detection off. It then
     * unmutes: through the conference when one is connected, or the local mic otherwise. Other tip
     * types are ignored.
     */
    @Override
    public void onClickBottomButton(int tipsType) {
        HCLog.i(TAG, "howling mute.");
        if (mInMeetingHelper == null || mInMeetingView == null) {
            HCLog.i(TAG, "mInMeetingHelper is null");
            return;
        }
        // tips type 2: howling detection
        if (tipsType == 2) {
            mInMeetingView.setBottomTipsParams("", 2);
            ConfUIConfig.getInstance().setOpenHowlingDetection(false);
            if (mInMeetingHelper.getConfHelper().getConfApi().isConfConnected()) {
                mInMeetingHelper.getConfHelper().muteSelf(false);
            } else {
                mInMeetingHelper.getDeviceHelper().setLocalMicMute(false);
            }
        }
    }

    /**
     * Registers proximity monitoring in audio-only sessions that are not on the loudspeaker. It
     * resets the normal-finish flag and sets the foreground hide flag. Push-launch timing is
     * reported at most once. For anonymous joins the stored privacy version is uploaded on every
     * start.
     */
    public void onStart() {
        boolean isAudio =  !HWMConf.getInstance().getConfSdkApi().getConfApi().isVideoConf()
            && !HWMConf.getInstance().getConfSdkApi().getCallApi().isVideoCall();
        if (isAudio && !ConfUIConfig.getInstance().isSpeaker()) {
            mInMeetingView.configProximityMonitoring();
        }
        isNormalFinish = true;
        ConfUIConfig.getInstance().setForegroundHideFloatView(true);
        // Reports only for a push launch when the push API is present and success has not been
        // marked, either globally in the push API or locally. setPushSuccess(true) stops other
        // screens from reporting the same push again.
        if (isPush && Login.getPushApi() != null
            && !Login.getPushApi().isPushSuccess() && !pushSuccess) {
            Login.getPushApi().setPushSuccess(true);
            HwmUtilSpecialParam hwmUtilSpecialParam = new HwmUtilSpecialParam();
            hwmUtilSpecialParam.setEventId(UTEventIdEnum.UT_BIZ_API.getEventId());
            hwmUtilSpecialParam.setArg1("ut_event_android_push");
            hwmUtilSpecialParam.setArg2("success");
            // arg3 is the elapsed time in milliseconds since the push started. Example: start
            // 10,000 and now 10,750 gives "750".
            long curTime = System.currentTimeMillis();
            long pushStartTime = Login.getPushApi().getPushStartTime();
            hwmUtilSpecialParam.setArg3(Long.toString(curTime - pushStartTime));
            CommonUtil.getInst().UTFinishEvent("ut_push", 7, hwmUtilSpecialParam);
            pushSuccess = true;
        }
        if (ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF)) {
            uploadPrivacyVersion();
        }
    }

    /**
     * Reads the stored privacy version from the "mjet_preferences" store, falling back to the
     * default given to read. It then subscribes to the upload, and both outcomes are only logged.
     */
    public void uploadPrivacyVersion() {
        String privacyVersion = PreferenceUtils.read("mjet_preferences", "privacy_version", "", Utils.getApp());
        HWMBizSdk.getPrivacyApi().uploadSignVersion(privacyVersion, true)
            .subscribe(hwmSignResult -> {
                HCLog.e(TAG, "[uploadSignVersion] success: ");
            }, throwable -> {
                HCLog.e(TAG, "[uploadSignVersion] failed: " + throwable.toString());
            });
    }

    /**
     * Snapshots current participants as RawData and caches them as JSON under "contactSelected",
     * which onDestroy clears. It then maps the participant list to AttendeeModels and opens the
     * add-attendees flow. The helper must be set, since it is used without a check.
     */
    public void goRouteAddAttendeesPage() {
        List<HwmParticipantInfo> hwmParticipantInfos = new ArrayList<>();
        hwmParticipantInfos.addAll(mInMeetingHelper.getConfHelper().getConfApi().getAllParticipants());
        //  获取当前已在会中成员 赋值成rawData
        List<RawData> rawDataList = new ArrayList<>();
        for (HwmParticipantInfo participant : hwmParticipantInfos) {
            RawData rawData = new RawData();
            rawData.setNumber(participant.getNumber());
            rawData.setName(participant.getName());
            rawData.setAccount(participant.getAccountId());
            rawDataList.add(rawData);
        }
        //  选中联系人 写缓存文件
        String json = GsonUtil.toJson(rawDataList);
        // If the Gson output cannot be parsed as a JSON array, the error is logged and the page
        // still opens without the cache.
        try {
            JSONArray jsonArray = new JSONArray(json);
            PageCutCacheUtil.getInstance().writeAll("contactSelected", jsonArray);
        } catch (JSONException e) {
            HCLog.e(TAG, "[goRouteAddAttendeesPage]: " + e.toString());
        }
        // The cache is written before this check, so it exists even when the view has already been
        // detached and the page is not opened.
        if (mInMeetingView == null) {
            return;
        }
        List<ParticipantModel> participantModels = new ParticipantModelMapper().transform(mInMeetingHelper.getConfHelper().getConfApi().getAllParticipants());
        List<AttendeeModel> attendeeModels = new ArrayList<>();
        // The null check in the condition treats a null mapper result as an empty list.
        for (int i = 0; participantModels != null && i < participantModels.size(); i++) {
            AttendeeModel attendeeModel = new AttendeeModel();
            ParticipantModel participantModel = participantModels.get(i);
            attendeeModel.setNumber(participantModel.getNumber());
            attendeeModel.setExtension(participantModel.getExtension());
            attendeeModel.setAccountId(participantModel.getAccountId());
            attendeeModel.setOrgId(participantModel.getOrgId());
            attendeeModels.add(attendeeModel);
        }

        doAddAttendees(hwmParticipantInfos, attendeeModels);
    }

    /**
     * Opens the attendee picker with the current attendees. On success, attendees already in the
     * meeting are removed and the remainder is added. The same list is synced to the conference
     * group when a group URI exists, and the third-party attendee check runs when the handler
     * supports it. Failures from the picker are ignored.
     */
    private void doAddAttendees(List<HwmParticipantInfo> hwmParticipantInfos, List<AttendeeModel> attendeeModels) {
        ConfUI.getInstance().getAddAttendees().doAddAttendees(mInMeetingView.getActivity(), attendeeModels,
            "{\"type\":2,\"accessPoint\":2}", true, new HwmCallback<List<AttendeeModel>>() {
                @Override
                public void onSuccess(List<AttendeeModel> attendeeModelList) {
                    CkAttendeeMapper mapper = new CkAttendeeMapper();
                    List<HwmAttendeeInfo> hwmAttendeeInfos = mapper.transformAttendeeModel(attendeeModelList);
                    // For each participant, at most one attendee is removed: the loop breaks after
                    // the first match.
                    for (int i = 0; i < hwmParticipantInfos.size(); i++) {
                        for (int j = 0; j < hwmAttendeeInfos.size(); j++) {
                            // A match is equal phone numbers, or a non-empty attendee account
                            // equal to the participant's user id. Example: participant number
                            // "1001" removes a picked attendee with number "1001".
                            if (hwmParticipantInfos.get(i).getNumber().equals(hwmAttendeeInfos.get(j).getNumber())
                                || (!TextUtils.isEmpty(hwmAttendeeInfos.get(j).getAcountId()) && hwmAttendeeInfos.get(j).getAcountId().equals(hwmParticipantInfos.get(i).getUserId()))) {
                                hwmAttendeeInfos.remove(j);
                                break;
                            }
                        }
                    }
                    addAttendees(hwmAttendeeInfos);
                    // Runs after addAttendees with the same filtered list, so group members mirror
                    // the newly invited attendees.
                    String groupUri = mInMeetingHelper.getConfHelper().getConfApi().getGroupUri();
                    if (!TextUtils.isEmpty(groupUri)) {
                        addGroupMembersFromConf(groupUri, hwmAttendeeInfos);
                    }
                    // 其他业务商逻辑
                    if (ConfUI.getInstance().getAddAttendees() instanceof AddOtherServerAttendeesHandle) {
                        // Reached only when the add-attendees handler is an
                        // AddOtherServerAttendeesHandle. The check is skipped if the helper was
                        // cleared while the picker was open.
                        AddOtherServerAttendeesHandle addOtherServerAttendeesHandle = (AddOtherServerAttendeesHandle)ConfUI.getInstance().getAddAttendees();
                        if (mInMeetingHelper != null) {
                            addOtherServerAttendeesHandle.checkAttendees();
                        }
                    }
                }

                @Override
                public void onFailed(int i, String s) {
                }
            });
    }

    /**
     * Builds {"groupId": groupNum, "list": [{"account": id}, ...]} from each attendee's account
     * id. It posts it as a SnoRequestEvent tagged "addGroupMembersFromConf" with a new sequence
     * number from Sno.buildSno. A null or empty list posts nothing, and a JSON error is only
     * logged.
     */
    public void addGroupMembersFromConf(String groupNum, List<HwmAttendeeInfo> attendeeList) {
        HCLog.i(TAG, "addGroupMembersFromConf start, groupUri= " + groupNum);
        if (null != attendeeList && !attendeeList.isEmpty()) {
            HCLog.i(TAG, "addGroupMembersFromConf list size= " + attendeeList.size());
            try {
                int snoNum = Sno.buildSno();
                String json = "addGroupMembersFromConf";
                JSONArray listArray = new JSONArray();
                for (HwmAttendeeInfo attendeeInfo : attendeeList) {
                    String userId = attendeeInfo.getAcountId();
                    HCLog.i(TAG, "addGroupMembersFromConf attendee uuid=" + userId);
                    JSONObject userItem = new JSONObject().put("account", userId);
                    listArray.put(userItem);
                }
                JSONObject groupJson = new JSONObject();
                groupJson.put("groupId", groupNum);
                groupJson.put("list", listArray);
                SnoRequestEvent srEvent = new SnoRequestEvent(json, snoNum, groupJson);
                EventBus.getDefault().post(srEvent);
            } catch (JSONException e) {
                HCLog.e(TAG, "[addGroupMembersFromConf]: " + e.toString());
            }
        }
    }

    /**
     * The request is built first and then dropped if the PSTN check fails. An empty list passes
     * the check and is sent with a count of 0. Only an operation timeout gives the user feedback,
     * a 2000 ms toast. Other failures are logged only.
     */
    private void addAttendees(List<HwmAttendeeInfo> attendeeInfos) {
        HwmAddAttendeeInfo hwmAddAttendeeInfo = new HwmAddAttendeeInfo();
        hwmAddAttendeeInfo.setAttendeeInfo(attendeeInfos);
        hwmAddAttendeeInfo.setNumOfAttendee(attendeeInfos.size());
        if (!checkPstnAccess(attendeeInfos)) {
            return;
        }
        HWMConf.getInstance().getConfSdkApi().getConfApi().addAttendee(hwmAddAttendeeInfo, new HwmCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                HCLog.i(TAG, "addAttendee onSuccess");
            }

            @Override
            public void onFailed(int i, String s) {
                HCLog.i(TAG, "addAttendee onFailed");
                // The timeout message is formatted with the invite label, so the toast names the
                // operation that timed out.
                if (i == ErrorMessageFactory.OPERATION_TIMEOUT) {
                    String string = String.format(Utils.getApp().getString(R.string.hwmconf_operation_time_out_try_again),
                        Utils.getApp().getString(R.string.hwmconf_toolbar_btn_invite_str));
                    mInMeetingView.showToast(string, 2000, -1);
                }
            }
        });
    }

    /**
     * Blocks the whole batch, not just the PSTN entries, when any number is PSTN and the call API
     * reports no corporate PSTN. It shows a 3000 ms toast and returns false.
     */
    private boolean checkPstnAccess(List<HwmAttendeeInfo> attendeeInfos) {
        if (containPstnNumber(attendeeInfos) && !HWMConf.getInstance().getConfSdkApi().getCallApi().hasCorpPstn()) {
            ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                .setmText(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_corp_pstn_warn))
                .setmDuration(3000)
                .setmGravity(-1)
                .showToast();
            return false;
        }

        return true;
    }

    // Numbers not starting with an optional "+" followed by "99" are treated as PSTN numbers
    private boolean containPstnNumber(List<HwmAttendeeInfo> attendeeInfos) {
        // Example: "+99123" and "99123" match the pattern and are not PSTN, while "8613800" does
        // not match and makes this return true. Attendees with a null number are skipped, and a
        // null list returns false.
        if (attendeeInfos != null) {
            for (HwmAttendeeInfo attendee : attendeeInfos) {
                if (attendee.getNumber() != null
                    && !attendee.getNumber().matches("^\\+?99.*$")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Revealing the chair password while screen sharing asks for confirmation first, and the
     * password is shown only when the user confirms. Hiding it, or revealing it without screen
     * sharing, applies at once.
     */
    @Override
    public void onClickShowOrHideChairmanPwd(boolean isShow) {
        if (isShow && HWMConf.getInstance().getConfSdkApi().getScreenShareApi().isScreenSharing()) {
            mInMeetingView.showBaseDialog(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_show_chair_password_tip),
                Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_cancel_text),
                (dialog, button, which) -> {
                    dialog.dismiss();
                }, Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_dialog_confirm_btn_str),
                (dialog, button, which) -> {
                    mInMeetingView.setChairPasswordShowOrHide(true);
                    dialog.dismiss();
                });
        } else {
            mInMeetingView.setChairPasswordShowOrHide(isShow);
        }
    }

    /**
     * Follows the same confirmation rule as the chair password, but controls the guest password
     * field.
     */
    @Override
    public void onClickShowOrHideGuestPwd(boolean isShow) {
        if (isShow && HWMConf.getInstance().getConfSdkApi().getScreenShareApi().isScreenSharing()) {
            mInMeetingView.showBaseDialog(Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_show_chair_password_tip),
                Utils.getApp().getString(com.huawei.cloudlink.permission.R.string.hwmconf_cancel_text),
                (dialog, button, which) -> {
                    dialog.dismiss();
                }, Utils.getApp().getString(R.string.hwmconf_dialog_confirm_btn_str),
                (dialog, button, which) -> {
                    mInMeetingView.setGuestPasswordShowOrHide(true);
                    dialog.dismiss();
                });
        } else {
            mInMeetingView.setGuestPasswordShowOrHide(isShow);
        }
    }

    /**
     * Marks the finish as not normal before opening the chat page, like onClickChat.
     */
    @Override
    public void onClickBottomChatTips() {
        if (mInMeetingView != null) {
            isNormalFinish = false;
            mInMeetingView.goRouteConfMsgActivity();
        }
    }

    /**
     * Lets the activity set the value that onDestroy turns into the foreground hide flag.
     */
    public void setIsNormalFinish(boolean isNormalFinish) {
        this.isNormalFinish = isNormalFinish;
    }

    /**
     * Exits the current call or conference first, then posts the event that switches the home page
     * to the contact tab.
     */
    public void showFloatAndSwitchToContactPage() {
        onClickExit();
        EventBus.getDefault().post(new HomePageTabSwitchState(HomePageTabSwitchState.TabName.CONTACT));
    }
}
