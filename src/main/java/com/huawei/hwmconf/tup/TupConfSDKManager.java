/*
 * Connects the app's conference layer to the native conference engine, which it reaches through
 * HwmConfInterface. Outgoing methods pack their arguments into engine parameter objects, usually
 * turning booleans into 1 or 0, and return the engine's int result unchanged. The overridden
 * notification methods receive engine events and pass their payloads to the CallCallback,
 * ConfCallback, DeviceCallback or PairConfCallback currently held in the four fields. A lazily
 * built single instance registers itself as the engine callback in its constructor, so events can
 * arrive before any app callback is set. Most handlers therefore check the target callback for
 * null and drop the event, sometimes with a log line. onSwitchUiThread moves the engine's message
 * processing onto the global handler's thread.
 */
package com.huawei.hwmconf.tup;

import android.content.res.Configuration;

import com.huawei.AudioDeviceAndroid;
import com.huawei.conflogic.HwmAcceptCallParamEx;
import com.huawei.conflogic.HwmAddAttendeeInfo;
import com.huawei.conflogic.HwmAddAttendeeWithPwdParam;
import com.huawei.conflogic.HwmAnonymousConfInfo;
import com.huawei.conflogic.HwmBasicMemberInfo;
import com.huawei.conflogic.HwmBookConfInfo;
import com.huawei.conflogic.HwmCallType;
import com.huawei.conflogic.HwmCaptureInputFrameParam;
import com.huawei.conflogic.HwmChangeVmrInfo;
import com.huawei.conflogic.HwmConfAdvanceSet;
import com.huawei.conflogic.HwmConfCloudRecord;
import com.huawei.conflogic.HwmConfInitParam;
import com.huawei.conflogic.HwmConfInterface;
import com.huawei.conflogic.HwmConfNotifyBaseCallback;
import com.huawei.conflogic.HwmConfOnAIConfRecordStateNotify;
import com.huawei.conflogic.HwmConfOnAddAttendeeResult;
import com.huawei.conflogic.HwmConfOnAddAttendeeWithPwdResult;
import com.huawei.conflogic.HwmConfOnAddVideoNotify;
import com.huawei.conflogic.HwmConfOnAllowAudienceJoinResult;
import com.huawei.conflogic.HwmConfOnAllowAudienceSpeakResult;
import com.huawei.conflogic.HwmConfOnAnonyEnterConfWithConfIdNotify;
import com.huawei.conflogic.HwmConfOnAnonyJoinconfFailNotify;
import com.huawei.conflogic.HwmConfOnAnonyJoinconfLoginsuccessNotify;
import com.huawei.conflogic.HwmConfOnAnonyJoinconfLogoutResult;
import com.huawei.conflogic.HwmConfOnAnonyJoinconfNeedpwdNotify;
import com.huawei.conflogic.HwmConfOnAudienceUpdateNotify;
import com.huawei.conflogic.HwmConfOnBigConfParamsNotify;
import com.huawei.conflogic.HwmConfOnBookconfResult;
import com.huawei.conflogic.HwmConfOnBroadcastResult;
import com.huawei.conflogic.HwmConfOnCallConnectedNotify;
import com.huawei.conflogic.HwmConfOnCallEndedNotify;
import com.huawei.conflogic.HwmConfOnCallIncommingNotify;
import com.huawei.conflogic.HwmConfOnCallSessionModify;
import com.huawei.conflogic.HwmConfOnCallTransToConfNotify;
import com.huawei.conflogic.HwmConfOnCallTransToConfResult;
import com.huawei.conflogic.HwmConfOnCancelBroadcastResult;
import com.huawei.conflogic.HwmConfOnChangeVmrInfoResult;
import com.huawei.conflogic.HwmConfOnCheckNeedSliderAuthNotify;
import com.huawei.conflogic.HwmConfOnConfEndedInd;
import com.huawei.conflogic.HwmConfOnConfEndedResult;
import com.huawei.conflogic.HwmConfOnConfIncomingNotify;
import com.huawei.conflogic.HwmConfOnConfPairCancelNotify;
import com.huawei.conflogic.HwmConfOnConfPairResult;
import com.huawei.conflogic.HwmConfOnConfServerTypeNotify;
import com.huawei.conflogic.HwmConfOnConfStateInfoNotify;
import com.huawei.conflogic.HwmConfOnCreateconfResult;
import com.huawei.conflogic.HwmConfOnDecodeSuccessNotify;
import com.huawei.conflogic.HwmConfOnDelAttendeeResult;
import com.huawei.conflogic.HwmConfOnDelConfResult;
import com.huawei.conflogic.HwmConfOnDelVideoNotify;
import com.huawei.conflogic.HwmConfOnDevicesHowlStatus;
import com.huawei.conflogic.HwmConfOnDevicesStateNotify;
import com.huawei.conflogic.HwmConfOnEachWndNetQualityChangeNotify;
import com.huawei.conflogic.HwmConfOnEnterPairConfResultNotify;
import com.huawei.conflogic.HwmConfOnGetConfInfoResult;
import com.huawei.conflogic.HwmConfOnGetConfListResult;
import com.huawei.conflogic.HwmConfOnGetConfinfoFailNotify;
import com.huawei.conflogic.HwmConfOnGetRtcSignatureResult;
import com.huawei.conflogic.HwmConfOnGetVmrListResult;
import com.huawei.conflogic.HwmConfOnHandsUpOrDownResult;
import com.huawei.conflogic.HwmConfOnHangupAttendeeResult;
import com.huawei.conflogic.HwmConfOnJoinConfByIdResult;
import com.huawei.conflogic.HwmConfOnJoinconfNeedpwdNotify;
import com.huawei.conflogic.HwmConfOnLocalNetQualityChangeNotify;
import com.huawei.conflogic.HwmConfOnLockShareResult;
import com.huawei.conflogic.HwmConfOnLockconfResult;
import com.huawei.conflogic.HwmConfOnLowNetQualityNotify;
import com.huawei.conflogic.HwmConfOnMediaNoStreamNotify;
import com.huawei.conflogic.HwmConfOnMediaTraceLogNotify;
import com.huawei.conflogic.HwmConfOnMicInputLevelChangeNotify;
import com.huawei.conflogic.HwmConfOnMobileAttendeeListUpdateNotify;
import com.huawei.conflogic.HwmConfOnMobileBroadcastChange;
import com.huawei.conflogic.HwmConfOnMobileConfBeTranstoconf;
import com.huawei.conflogic.HwmConfOnMobileConfConnected;
import com.huawei.conflogic.HwmConfOnMobileWatchInd;
import com.huawei.conflogic.HwmConfOnModifyUnmuteNotify;
import com.huawei.conflogic.HwmConfOnModifyVideoResult;
import com.huawei.conflogic.HwmConfOnModifyconfResult;
import com.huawei.conflogic.HwmConfOnMuteAttendeeResult;
import com.huawei.conflogic.HwmConfOnMuteChatResult;
import com.huawei.conflogic.HwmConfOnMuteConfResult;
import com.huawei.conflogic.HwmConfOnOneKeyEnterConfFailed;
import com.huawei.conflogic.HwmConfOnOnekeyJoinConfNotify;
import com.huawei.conflogic.HwmConfOnOperateAIConfRecordResult;
import com.huawei.conflogic.HwmConfOnPauseResult;
import com.huawei.conflogic.HwmConfOnReInviteResultNotify;
import com.huawei.conflogic.HwmConfOnReconnectStatusNotify;
import com.huawei.conflogic.HwmConfOnRecordPermission;
import com.huawei.conflogic.HwmConfOnRecordStatusNotify;
import com.huawei.conflogic.HwmConfOnRecordTypeNotify;
import com.huawei.conflogic.HwmConfOnRecordWhenEndConf;
import com.huawei.conflogic.HwmConfOnRefreshViewNotify;
import com.huawei.conflogic.HwmConfOnReleaseChairmanResult;
import com.huawei.conflogic.HwmConfOnRenameSiteNotify;
import com.huawei.conflogic.HwmConfOnReqChairmanResult;
import com.huawei.conflogic.HwmConfOnRequestVerifyCodeNotify;
import com.huawei.conflogic.HwmConfOnSelfInfoNotify;
import com.huawei.conflogic.HwmConfOnServerIpChangeNotify;
import com.huawei.conflogic.HwmConfOnSetLanguageChannelResult;
import com.huawei.conflogic.HwmConfOnSpeakersListNotify;
import com.huawei.conflogic.HwmConfOnStopCallRingNotify;
import com.huawei.conflogic.HwmConfOnSwitchUiThread;
import com.huawei.conflogic.HwmConfOnTransferChairmanResult;
import com.huawei.conflogic.HwmConfOnUpdateConfinfoNotify;
import com.huawei.conflogic.HwmConfOnVideoBwSwitchCameraNotify;
import com.huawei.conflogic.HwmConfOnVoiceDetectNotify;
import com.huawei.conflogic.HwmConfOnWaitInfoNotify;
import com.huawei.conflogic.HwmConfOnWatchedAttendLeave;
import com.huawei.conflogic.HwmCreateConfInfo;
import com.huawei.conflogic.HwmDeviceInfoNotify;
import com.huawei.conflogic.HwmDeviceState;
import com.huawei.conflogic.HwmDialogStreamInfo;
import com.huawei.conflogic.HwmGetConfInfoParam;
import com.huawei.conflogic.HwmJoinConfByIdParam;
import com.huawei.conflogic.HwmLanguageChannelParam;
import com.huawei.conflogic.HwmLinkConfInfo;
import com.huawei.conflogic.HwmMobileRemoteViewHandleInfo;
import com.huawei.conflogic.HwmMobileWatchInfo;
import com.huawei.conflogic.HwmModifyConfInfo;
import com.huawei.conflogic.HwmOneKeyEnterConfParamEx;
import com.huawei.conflogic.HwmRtcDialogStreamInfo;
import com.huawei.conflogic.HwmStartCallInfo;
import com.huawei.conflogic.HwmStartPairParam;
import com.huawei.conflogic.HwmVideoControlParam;
import com.huawei.conflogic.HwmVideoHdAccelerate;
import com.huawei.conflogic.HwmVideoRenderInfo;
import com.huawei.conflogic.HwmVideoWndBasicInfo;
import com.huawei.conflogic.HwmVideoWndType;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.login.model.ConfServerType;
import com.huawei.hwmconf.sdk.constant.VideoConstants;
import com.huawei.hwmconf.sdk.model.call.CallCallback;
import com.huawei.hwmconf.sdk.model.call.entity.MirrorType;
import com.huawei.hwmconf.sdk.model.conf.ConfCallback;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfResult;
import com.huawei.hwmconf.sdk.model.conf.entity.VideoFrameParam;
import com.huawei.hwmconf.sdk.model.device.DeviceCallback;
import com.huawei.hwmconf.sdk.model.pairconf.PairConfCallback;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.videoengine.JNIBridge;

/**
 * class for confsdk
 *
 */
public class TupConfSDKManager extends HwmConfNotifyBaseCallback {

    /**
     * Log tag used by every HCLog call in this class, so all of its log lines can be filtered by
     * the simple class name.
     */
    private static final String TAG = TupConfSDKManager.class.getSimpleName();

    /**
     * Target for conference events. It stays null until setConfCallback runs, and every handler
     * that reads it checks for null before calling it, so events that arrive earlier are dropped
     * rather than queued.
     */
    private ConfCallback mConfCallback;
    /**
     * Target for one-to-one call events: incoming, connected, ended, session changes, video add
     * and remove requests, and call-to-conference transfer. setCallCallback replaces it, and a
     * null value makes those handlers skip the forward.
     */
    private CallCallback mCallCallback;
    /**
     * Target for device-level events: device open state, howling, local network level, mic input
     * level and voice detection. onAudioRouteChange also reads it, although that method is called
     * directly and does not override an engine notification.
     */
    private DeviceCallback mDeviceCallback;
    /**
     * Target for pairing events: QR-code pair results, pair cancellation, entering a paired
     * conference, and the result of inviting a terminal with a password
     * (onAddAttendeeWithPwdResult). No conference or call event is routed here.
     */
    private PairConfCallback mPairConfCallback;

    /**
     * Initialization-on-demand holder. The JVM initializes this nested class only when getInstance
     * first reads its field, and class initialization is thread-safe, so exactly one manager is
     * built without explicit locking.
     */
    private static class TupConfSDKManagerHolder {
        private static final TupConfSDKManager instance = new TupConfSDKManager();
    }

    /**
     * 初始化
     */
    private TupConfSDKManager() {
        // The constructor is private, so the holder's instance is the only one that exists.
        // Registering this object with HwmConfInterface here means the engine reports to it from
        // the first getInstance call onward, before initialize has run.
        HCLog.i(TAG, " new TupConfSDKManager ");
        HwmConfInterface.getInstance().setCallback(this);
    }

    /**
     * Returns the shared manager. The first call triggers construction and therefore the callback
     * registration with the engine.
     */
    public static TupConfSDKManager getInstance() {
        return TupConfSDKManagerHolder.instance;
    }

    /**
     * startCall
     *
     * @param name callee name
     * @param num  callee number
     */
    public int startCall(String name, String num, boolean video) {
        // The member info built here is passed as the callee info, not as caller data. The number
        // goes both into it and into calleeNumber on the start info, so both fields hold the same
        // string.
        HwmBasicMemberInfo callerInfo = new HwmBasicMemberInfo();
        callerInfo.setNumber(num);
        callerInfo.setName(name);
        HwmStartCallInfo startCallInfo = new HwmStartCallInfo();
        // The call type depends only on the video flag: video true gives CALL_TYPE_IPVIDEO and
        // false gives CALL_TYPE_IPAUDIO. For example, startCall("A", "1001", false) places an IP
        // audio call to "1001".
        startCallInfo.setCallType(video ? HwmCallType.CALL_TYPE_IPVIDEO : HwmCallType.CALL_TYPE_IPAUDIO);
        startCallInfo.setCalleeInfo(callerInfo);
        startCallInfo.setCalleeNumber(num);
        // The advance settings are built with the fixed constructor arguments 1 and 1 on every
        // call; no caller input changes them.
        HwmConfAdvanceSet advanceSet = new HwmConfAdvanceSet(1, 1);
        startCallInfo.setAdvanceSet(advanceSet);
        // Returns the engine's immediate status for the request; later progress of the call
        // arrives through the call notifications such as onCallConnectedNotify and
        // onCallEndedNotify.
        return HwmConfInterface.getInstance().startCallEx(startCallInfo);
    }

    public int acceptCall(int callId, boolean accept) {
        // The engine takes an int flag, so accept true is sent as 1 and false as 0. The call is
        // identified only by the engine's callId.
        return HwmConfInterface.getInstance().acceptCall(callId, accept ? 1 : 0);
    }

    public int acceptCallEx(HwmAcceptCallParamEx acceptCallParamEx) {
        // Passes the caller-built extended accept parameters through unchanged; no defaults are
        // filled in here.
        return HwmConfInterface.getInstance().acceptCallEx(acceptCallParamEx);
    }

    public int replyAddVideo(int callId, boolean reply) {
        // Answers a video transfer for callId through acceptTransferVideo, with reply true sent as
        // 1 and false as 0.
        return HwmConfInterface.getInstance().acceptTransferVideo(callId, reply ? 1 : 0);
    }

    public int rejectCall(int callId) {
        // Rejecting uses the same engine endCall operation as endCall below, so the engine
        // receives an identical request for both methods.
        return HwmConfInterface.getInstance().endCall(callId);
    }

    public int controlRenderVideo(int renderId, boolean start) {
        // A start request sends operation MMV_CONTROL_START and a stop request sends operation
        // MMV_CONTROL_STOP to the given render module.
        return videoControl(renderId, start ? VideoConstants.MMV_CONTROL_START : VideoConstants.MMV_CONTROL_STOP);
    }

    private int videoControl(int module, int control) {
        // Shared by controlRenderVideo, which passes the render id as the module and a start or
        // stop constant as the operation. A new parameter object is built for each request.
        HwmVideoControlParam hwmVideoControlParam = new HwmVideoControlParam();
        hwmVideoControlParam.setModule(module);
        hwmVideoControlParam.setOperation(control);
        return HwmConfInterface.getInstance().videoControl(hwmVideoControlParam);
    }

    public int endCall(int callId) {
        return HwmConfInterface.getInstance().endCall(callId);
    }

    public int transToConf(HwmCreateConfInfo createConfInfo) {
        // The caller's conference info is passed unchanged to callTransToConf. The outcome is
        // reported through onCallTransToConfResult and onCallTransToConfNotify.
        return HwmConfInterface.getInstance().callTransToConf(createConfInfo);
    }

    public void openCamera() {
        // This no-argument overload calls flipCamera, while openCamera(boolean) calls
        // setCameraSwitch with an explicit front or back choice, so the two overloads reach
        // different engine operations.
        HwmConfInterface.getInstance().flipCamera();
    }

    public int joinConfById(HwmJoinConfByIdParam hwmJoinConfByIdParam) {
        // Passes the caller-built join parameters unchanged; the engine's result code is returned
        // as is.
        return HwmConfInterface.getInstance().joinConfById(hwmJoinConfByIdParam);
    }

    public int checkConfIdAndConfPwd(String confId, String confPwd) {
        // Both strings are passed unchanged to the engine's checkConfIdAndConfPwd, and its int
        // result is returned.
        return HwmConfInterface.getInstance().checkConfIdAndConfPwd(confId, confPwd);
    }

    public HwmDeviceInfoNotify getDeviceInfo(int deviceType) {
        // Returns the engine's HwmDeviceInfoNotify for the requested deviceType directly, not
        // through a callback.
        return HwmConfInterface.getInstance().getDeviceInfo(deviceType);
    }

    public int switchToAudio(int callId) {
        // The engine call takes only the call id, so this method and switchToVideo send an
        // identical transferVideoAndAudio request.
        return HwmConfInterface.getInstance().transferVideoAndAudio(callId);
    }

    public int switchToVideo(int callId) {
        // Identical request to switchToAudio: transferVideoAndAudio with the call id and no
        // direction argument.
        return HwmConfInterface.getInstance().transferVideoAndAudio(callId);
    }

    public void openCamera(boolean front) {
        // front true is sent as 1 and false as 0 to setCameraSwitch.
        HwmConfInterface.getInstance().setCameraSwitch(front ? 1 : 0);
    }

    public int openBeauty(boolean on) {
        // The beauty flag is sent as 1 for on and 0 for off; the engine's result code is returned.
        return HwmConfInterface.getInstance().setFaceBeauty(on ? 1 : 0);
    }

    public int phoneStateChanged(int state) {
        // The phone state value is forwarded unchanged to doWhenSimCall; no mapping is applied
        // here.
        return HwmConfInterface.getInstance().doWhenSimCall(state);
    }

    public void setConfCallback(ConfCallback confCallback) {
        // Replaces the conference callback. Passing null stops conference notifications from being
        // forwarded, because every handler checks this field first.
        mConfCallback = confCallback;
    }

    public void setPairConfCallback(PairConfCallback confCallback) {
        // Replaces the pairing callback used only by the pair and password-invite handlers.
        mPairConfCallback = confCallback;
    }

    public int setMicMute(boolean mute) {
        // mute true is sent as 1 and false as 0 to the engine's setMicMute.
        return HwmConfInterface.getInstance().setMicMute(mute ? 1 : 0);
    }

    public int recordControl(boolean open) {
        // The message id is always 0 and isOpen carries the open flag as 1 or 0. For example,
        // recordControl(true) sends messageId 0 with isOpen 1.
        HwmConfCloudRecord cloudRecord = new HwmConfCloudRecord();
        cloudRecord.setMessageId(0);
        cloudRecord.setIsOpen(open ? 1 : 0);
        return HwmConfInterface.getInstance().cloudRecord(cloudRecord);
    }

    public int linkToConf(HwmLinkConfInfo hwmLinkConfInfo) {
        // The link info is passed unchanged to linkEnterConf.
        return HwmConfInterface.getInstance().linkEnterConf(hwmLinkConfInfo);
    }

    public int setMobileRouter(int type) {
        // The route type is passed unchanged to the engine's setHandsFree, and the engine's result
        // is returned.
        return HwmConfInterface.getInstance().setHandsFree(type);
    }

    public void setCallCallback(CallCallback callCallback) {
        // Replaces the call callback; null disables forwarding of call events.
        mCallCallback = callCallback;
    }

    public void setDeviceCallback(DeviceCallback callback) {
        // Replaces the device callback; null makes the device handlers and onAudioRouteChange drop
        // their events.
        mDeviceCallback = callback;
    }

    public void onAudioRouteChange(boolean isSpeaker, boolean isHeadphone, boolean isBluetooth) {
        // Not an engine override. It relays the three route flags to the device callback when one
        // is set and silently does nothing otherwise.
        if (null != mDeviceCallback) {
            mDeviceCallback.onAudioRouteChange(isSpeaker, isHeadphone, isBluetooth);
        }
    }

    public int changeVmrInfo(HwmChangeVmrInfo hwmChangeVmrInfo) {
        // The VMR change request is passed unchanged; its outcome is forwarded through
        // onChangeVmrInfoResult to onChangeVmrResult.
        return HwmConfInterface.getInstance().changeVmrInfo(hwmChangeVmrInfo);
    }

    public int openPreview(int renderIndex, int displayType) {
        // Both ints are passed unchanged to the engine's openPreview.
        return HwmConfInterface.getInstance().openPreview(renderIndex, displayType);
    }

    /**
     * @param confInitParam for init param
     *                      for init sdk
     */
    public void initialize(HwmConfInitParam confInitParam) {
        HCLog.i(TAG, " start initialize TupConfSDKManager ");
        // Only forwards the init parameters. Callback registration already happened in the
        // constructor, so engine events raised during initialization reach this object.
        HwmConfInterface.getInstance().initParam(confInitParam);
    }

    public void mobileOrientationChanged(int orientation) {
        // The orientation value is forwarded unchanged to setCameraOrient, with no conversion
        // between orientation systems.
        HwmConfInterface.getInstance().setCameraOrient(orientation);
    }

    public int getConfDetail(HwmGetConfInfoParam hwmGetConfInfoParam) {
        HCLog.i(TAG, " enter getConfDetail ");
        // Returns the engine's immediate status. Conference info results come back through
        // onGetConfInfoResult, which forwards them to the conference callback's
        // onGetConfDetailResult.
        return HwmConfInterface.getInstance().getConfInfo(hwmGetConfInfoParam);
    }

    public int cancelConf(String confId) {
        HCLog.i(TAG, " enter cancelConf ");
        // Conference deletion results come back through onDelConfResult, which reports them to the
        // conference callback as onCancelConfResult.
        return HwmConfInterface.getInstance().cancelConf(confId);
    }

    public int leaveConf(int leaveOrEndConf) {
        HCLog.i(TAG, " enter leaveOrEndConf: " + leaveOrEndConf);
        // The leave-or-end value is logged and then passed unchanged to leaveConfEx; no mapping is
        // done here.
        return HwmConfInterface.getInstance().leaveConfEx(leaveOrEndConf);
    }

    public int endConf() {
        HCLog.i(TAG, " enter endConf ");
        // Ends the conference through the engine's endConf. onConfEndedResult forwards end results
        // to the callback's onConfEndedResult.
        return HwmConfInterface.getInstance().endConf();
    }

    public int joinConfOneKey(HwmOneKeyEnterConfParamEx enterConfParam) {
        // The one-key enter parameters are passed unchanged to oneKeyEnterConfEx. Failures come
        // back through onOneKeyEnterConfFailed.
        return HwmConfInterface.getInstance().oneKeyEnterConfEx(enterConfParam);
    }

    public int acceptConf(int confID, int subCallType, HwmDeviceState hwmDeviceState) {
        // The three values are passed unchanged to acceptConfEx, which takes the device state
        // alongside the conference id and sub call type.
        return HwmConfInterface.getInstance().acceptConfEx(confID, subCallType, hwmDeviceState);
    }

    public int rejectConf(int confId) {
        // Rejects the incoming conference identified by confId through the engine's rejectConf.
        return HwmConfInterface.getInstance().rejectConf(confId);
    }

    public int muteConf(boolean mute, boolean muteChat) {
        // Each flag is converted separately, so muteConf(true, false) sends (1, 0). The result
        // arrives through onMuteConfResult.
        return HwmConfInterface.getInstance().muteAllAttendee(mute ? 1 : 0, muteChat ? 1 : 0);
    }

    public int muteMessage(boolean mute) {
        // mute true is sent as 1. The result arrives through onMuteChatResult, which calls the
        // callback's onMuteMessageResult.
        return HwmConfInterface.getInstance().muteChat(mute ? 1 : 0);
    }

    public int joinConfInConfList(String arryConfId) {
        // The string is passed unchanged to joinConfByConfList.
        return HwmConfInterface.getInstance().joinConfByConfList(arryConfId);
    }

    public int requestChairman(String code) {
        // The code string is forwarded to the engine method named requesetChairman; the result
        // comes back through onReqChairmanResult.
        return HwmConfInterface.getInstance().requesetChairman(code);
    }

    public int releaseChairman() {
        // The result of releasing the chairman role comes back through onReleaseChairmanResult.
        return HwmConfInterface.getInstance().releaseChairman();
    }

    public int anonymousJoinConf(HwmAnonymousConfInfo hwmAnonymousConfInfo) {
        // Anonymous join through anonymousEnterConf. The password, failure, login and logout
        // events come back through the onAnonyJoinconf handlers below.
        return HwmConfInterface.getInstance().anonymousEnterConf(hwmAnonymousConfInfo);
    }

    public int transferChairman(int attendeeId) {
        // Passes the target attendee id; the outcome is reported by onTransferChairmanResult.
        return HwmConfInterface.getInstance().transferChairman(attendeeId);
    }

    public int raiseHand(int attendeeId, boolean isRaise) {
        // For example, raiseHand(7, false) sends attendeeHandsUp(7, 0). The result is reported by
        // onHandsUpOrDownResult.
        return HwmConfInterface.getInstance().attendeeHandsUp(attendeeId, isRaise ? 1 : 0);
    }

    public int broadcastAttendee(int attendeeId, boolean isBroadcast) {
        // isBroadcast true sends 1 and false sends 0. onBroadcastResult and
        // onCancelBroadcastResult report results for both cases.
        return HwmConfInterface.getInstance().broadcastAttendee(attendeeId, isBroadcast ? 1 : 0);
    }

    public int muteAttendee(int attendeeId, boolean isMute) {
        // isMute true is sent as 1 for that attendee; onMuteAttendeeResult reports the outcome.
        return HwmConfInterface.getInstance().muteAttendee(attendeeId, isMute ? 1 : 0);
    }

    public int addAttendee(HwmAddAttendeeInfo addAttendeeInfo) {
        // The add-attendee info is passed unchanged; onAddAttendeeResult reports only its result
        // field to the callback.
        return HwmConfInterface.getInstance().addAttendee(addAttendeeInfo);
    }

    public int changeAttendeeNickName(String nickName) {
        // The nickname is cached through Login before the engine is asked to rename. The cache is
        // therefore updated even when attendeeChangeName returns a failure code.
        Login.setCacheSelfNickname(nickName);
        return HwmConfInterface.getInstance().attendeeChangeName(nickName);
    }

    public int hangupAttendee(int attendeeId) {
        // Hangs up the attendee identified by the engine's int attendee id.
        return HwmConfInterface.getInstance().hangupAttendee(attendeeId);
    }

    public int recallAttendee(String id) {
        // Unlike the other attendee methods, this one takes a String id, passed unchanged to
        // callAttendee.
        return HwmConfInterface.getInstance().callAttendee(id);
    }

    public int removeAttendee(int attendeeId) {
        // Removes the attendee by int id through removeAttendee.
        return HwmConfInterface.getInstance().removeAttendee(attendeeId);
    }

    public int allowAttendeeUnMute(boolean isLock) {
        // isLock true is sent as 1 and false as 0 to setAttendeeUnmute.
        return HwmConfInterface.getInstance().setAttendeeUnmute(isLock ? 1 : 0);
    }

    public int allowAudienceSpeak(int attendUserId, boolean bAllow) {
        // Forwards to the engine method spelled allowAudieneceSpeak, with bAllow sent as 1 or 0.
        // onAllowAudienceSpeakResult reports the result.
        return HwmConfInterface.getInstance().allowAudieneceSpeak(attendUserId, bAllow ? 1 : 0);
    }

    public int allowAudienceJoin() {
        // Always sends 1; this wrapper offers no way to send any other value.
        return HwmConfInterface.getInstance().allowAudieneceJoin(1);
    }

    public int pauseConf(boolean pause) {
        // pause true is sent as 1 and false as 0. onPauseConfResult reports the result.
        return HwmConfInterface.getInstance().pauseConf(pause ? 1 : 0);
    }

    public int setSelfInfo(String nickName) {
        // The name is logged only after passing through StringUtil.formatName, while the
        // unformatted nickname is what the engine receives.
        HCLog.i(TAG, " setSelfInfo name: " + StringUtil.formatName(nickName));
        return HwmConfInterface.getInstance().setSelfInfo(nickName);
    }

    public HwmDialogStreamInfo getQos() {
        // Returns the engine's QoS snapshot synchronously. The RTC variant below returns a
        // different type from getRtcQosData.
        return HwmConfInterface.getInstance().getQosData();
    }

    public HwmRtcDialogStreamInfo getRtcQos() {
        return HwmConfInterface.getInstance().getRtcQosData();
    }

    /**
     * 动态口令配对
     *
     * @param hwmStartPairParam 会议信息
     */
    public int startQrCodePair(HwmStartPairParam hwmStartPairParam) {
        // Result notifications for pairing are routed to the pairing callback through
        // onConfPairResult and onConfPairCancelNotify.
        return HwmConfInterface.getInstance().startQrCodePair(hwmStartPairParam);
    }

    /**
     * 动态口令配对
     *
     * @param hwmStartPairParam 配对信息
     */
    public int startQrCodeForcePair(HwmStartPairParam hwmStartPairParam) {
        // Takes the same parameter type as startQrCodePair but calls the engine's
        // startQrCodePairForce instead.
        return HwmConfInterface.getInstance().startQrCodePairForce(hwmStartPairParam);
    }

    /**
     * 加入配对会议分享
     *
     * @param paramStr confDpaCode
     * @return int
     */
    public int joinPairConf(String paramStr) {
        // The string is passed unchanged. The outcome arrives through onEnterPairConfResultNotify
        // as a result plus a reason code.
        return HwmConfInterface.getInstance().joinPairConf(paramStr);
    }

    /**
     * 结束动态口令配对
     */
    public int endQrCodePair() {
        // Ends the QR-code pairing; takes no arguments.
        return HwmConfInterface.getInstance().endQrCodePair();
    }

    /**
     * 添加硬终端与会
     *
     * @param hwmAddAttendeeWithPwdParam 与会者信息
     */
    public int inviteHardTerminal(HwmAddAttendeeWithPwdParam hwmAddAttendeeWithPwdParam) {
        // Sent through the engine's addAttendeeWithPwd. Its result is delivered to the pairing
        // callback (onAddAttendeeWithPwdResult), not the conference callback.
        return HwmConfInterface.getInstance().addAttendeeWithPwd(hwmAddAttendeeWithPwdParam);
    }

    /**
     * 获取公司号码
     */
    public int corpPstn() {
        // Returns the engine's int from getCorpPstn directly.
        return HwmConfInterface.getInstance().getCorpPstn();
    }

    public int anonymousEnterConfWithConfId(HwmAnonymousConfInfo hwmAnonymousConfInfo) {
        // The anonymous info is passed to the conf-id variant of anonymous entry;
        // onAnonyEnterConfWithConfIdNotify reports its notification.
        return HwmConfInterface.getInstance().anonymousEnterConfWithConfId(hwmAnonymousConfInfo);
    }

    public int checkNeedSliderAuth(String shortNumber, String domain) {
        // Both strings are passed unchanged; onCheckNeedSliderAuthNotify forwards the engine's
        // notification for this check.
        return HwmConfInterface.getInstance().checkNeedSliderAuth(shortNumber, domain);
    }

    public int joinAnonymousConfByVerifyCode(String verifyCode) {
        // The verify code is passed unchanged; onJoinAnonymousConfByVerifyCodeNotify forwards the
        // related notification.
        return HwmConfInterface.getInstance().joinAnonymousConfByVerifyCode(verifyCode);
    }

    public int requestVerifyCode(int width, int height) {
        // The width and height ints are passed unchanged; onRequestVerifyCodeNotify forwards its
        // result field.
        return HwmConfInterface.getInstance().requestVerifyCode(width, height);
    }

    public int refreshSlider() {
        // Asks the engine to refresh the slider; no arguments.
        return HwmConfInterface.getInstance().refreshSlider();
    }

    public int joinConfByLink(HwmLinkConfInfo hwmLinkConfInfo) {
        // The link info is passed unchanged to joinConfByLink, separate from linkToConf, which
        // uses linkEnterConf.
        return HwmConfInterface.getInstance().joinConfByLink(hwmLinkConfInfo);
    }

    public void setVideoRenderInfo(int videoWndType, int displayType) {
        HwmVideoRenderInfo videoRenderInfo = new HwmVideoRenderInfo();
        // The app's current configuration is read on each call: portrait gives 1 and any other
        // orientation gives 0. Only the REMOTE branch below uses this value.
        int devideOrientation = (Utils.getApp().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) ? 1 : 0;
        // A window type of LOCAL is the local stream and REMOTE the remote stream; for any other
        // value the render info keeps its defaults but is still passed to setVideoRender.
        if (videoWndType == VideoConstants.VIDEO_WND_TYPE.LOCAL) {
            // The local stream is always mirrored left to right here, and no device orientation is
            // set for it.
            videoRenderInfo.setRenderType(HwmVideoWndType.VIDEO_WND_TYPE_LOCAL); // 本地流
            videoRenderInfo.setDisplayType(displayType);
            videoRenderInfo.setMirrorType(MirrorType.MIRROR_LEFT_RIGHT.getIndex());
        } else if (videoWndType == VideoConstants.VIDEO_WND_TYPE.REMOTE) {
            // The remote stream is never mirrored, and it carries the orientation computed above;
            // for example, a portrait screen sends devideOrientation 1.
            videoRenderInfo.setRenderType(HwmVideoWndType.VIDEO_WND_TYPE_REMOTE); // 远端流
            videoRenderInfo.setDisplayType(displayType);
            videoRenderInfo.setDevideOrientation(devideOrientation);
            videoRenderInfo.setMirrorType(MirrorType.MIRROR_NONE.getIndex());
        }
        // The render info is sent even when neither branch matched, in which case it carries the
        // object's default values.
        HwmConfInterface.getInstance().setVideoRender(videoRenderInfo);
    }

    /**
     * 本地流镜像模式设置
     *
     * @param type 镜像模式
     */
    public void setLocalVideoMirrorType(MirrorType type) {
        // type must not be null, because its index is read directly. The render type is always set
        // to local, so this method cannot change the remote mirroring.
        HwmVideoRenderInfo videoRenderInfo = new HwmVideoRenderInfo();

        videoRenderInfo.setRenderType(HwmVideoWndType.VIDEO_WND_TYPE_LOCAL);
        // The display type is fixed at DISPLAY_TYPE_CLIPPING here, and setVideoRenderExt is used
        // instead of setVideoRender.
        videoRenderInfo.setDisplayType(VideoConstants.DISPLAY_TYPE.DISPLAY_TYPE_CLIPPING);
        videoRenderInfo.setMirrorType(type.getIndex());

        HwmConfInterface.getInstance().setVideoRenderExt(videoRenderInfo);
    }

    /**
     * Sends the window settings first and then the render settings. The same videoWndType value is
     * used both as the window size type and as the local/remote selector in setVideoRenderInfo.
     */
    public void updateVideoWindow(int videoWndType, int renderIndex, int displayType) {
        HCLog.i(TAG, "enter updateVideoWindow videoWndType: " + videoWndType + " index: " + renderIndex
                + " displayType: " + displayType);
        HwmVideoWndBasicInfo videoWindowInfo = new HwmVideoWndBasicInfo();
        videoWindowInfo.setDisplayType(displayType);
        videoWindowInfo.setRender(renderIndex);
        videoWindowInfo.setWndSizeType(videoWndType);
        // Forwards through the engine method spelled setVideWindow.
        HwmConfInterface.getInstance().setVideWindow(videoWindowInfo);
        // displayType reaches the engine twice, once in the window info and once in the render
        // info built by setVideoRenderInfo.
        setVideoRenderInfo(videoWndType, displayType);
    }

    public int getVmrList() {
        // The list is delivered asynchronously through onGetVmrListResult; this returns only the
        // request status.
        return HwmConfInterface.getInstance().getVmrList();
    }

    public HwmVideoHdAccelerate getHdAccelerate() {
        // Returns the engine's hardware acceleration info synchronously.
        return HwmConfInterface.getInstance().getHdAccelerate();
    }

    public int bookConf(HwmBookConfInfo hwmBookConfInfo) {
        // Booking results arrive through onBookconfResult, which passes the result and conf id to
        // the conference callback.
        return HwmConfInterface.getInstance().bookConf(hwmBookConfInfo);
    }

    public int bookCtdConf(HwmBookConfInfo hwmBookConfInfo) {
        // Same input type as bookConf but sent through bookCtdConf. Its results arrive through
        // onBookconfCtdResult and go to onBookConfCtdResult.
        return HwmConfInterface.getInstance().bookCtdConf(hwmBookConfInfo);
    }

    public int modifyConf(HwmModifyConfInfo confInfo) {
        // The result arrives through onModifyconfResult, which forwards only the result field.
        return HwmConfInterface.getInstance().modifyConf(confInfo);
    }

    public void setMobileRemoteViewHandle(HwmMobileRemoteViewHandleInfo info) {
        // Passes the remote view handle info unchanged; returns nothing.
        HwmConfInterface.getInstance().setMobileRemoteViewHandle(info);
    }

    public void multiStreamPageInfoChangeNotify(HwmMobileWatchInfo mobileWatchInfo) {
        // Forwards the watch info to the engine's mobileWatch. Watch notifications come back
        // through onMobileWatchInd.
        HwmConfInterface.getInstance().mobileWatch(mobileWatchInfo);
    }

    public void setHasOtherAudioOutput(boolean hasOther) {
        // hasOther true is sent as 1 and false as 0 to setHasOtherAudioDev; the engine's return
        // value is discarded.
        HwmConfInterface.getInstance().setHasOtherAudioDev(hasOther ? 1 : 0);

    }

    /**
     * HME设备audio芯片加密/解密
     *
     * @param encryOrDecry 加密/解密
     */
    public int switchAudioChipEncrypt(int encryOrDecry) {
        // The value is forwarded unchanged; no boolean mapping is applied.
        return HwmConfInterface.getInstance().switchAudioChipEncrypt(encryOrDecry);
    }

    /**
     * HME设备audio芯片自动路由模式
     *
     * @param autoRouter 自动路由开关
     */
    public int switchAudioAutoRouter(int autoRouter) {
        // The router value is forwarded unchanged to switchAudioAutoRouter.
        return HwmConfInterface.getInstance().switchAudioAutoRouter(autoRouter);
    }

    public int lockComf(int lockFlag) {
        // lockFlag is passed unchanged to the engine's lockConf; onLockconfResult logs the result
        // and forwards the whole param.
        return HwmConfInterface.getInstance().lockConf(lockFlag);
    }

    public int lockShare(int lockFlag) {
        // lockFlag is passed unchanged; onLockShareResult forwards the outcome.
        return HwmConfInterface.getInstance().lockShare(lockFlag);
    }

    public int operateAIConfRecord(int operate) {
        // The operation value is forwarded to aiConfRecord. The result and later state changes
        // come through onOperateAIConfRecordResult and onAIConfRecordStateNotify.
        return HwmConfInterface.getInstance().aiConfRecord(operate);
    }

    public int setLanguageChannel(HwmLanguageChannelParam hwmLanguageChannelParam) {
        // Results arrive through onSetLanguageChannelResult, which forwards the whole param.
        return HwmConfInterface.getInstance().setLanguageChannel(hwmLanguageChannelParam);
    }

    public int setExternalVideoCapture(boolean enable) {
        // enable true is sent as 1 so that frames can be fed in through pushExternalVideoFrame.
        return HwmConfInterface.getInstance().setExternalCapture(enable ? 1 : 0);
    }

    public int pushExternalVideoFrame(VideoFrameParam hwmCaptureInputFrameParam) {
        // Copies every field from the app-level frame into the engine type. The frame data, the
        // format and the rotation must all be non-null, because their methods are called directly.
        HwmCaptureInputFrameParam frameParam = new HwmCaptureInputFrameParam();
        frameParam.setData(hwmCaptureInputFrameParam.getFrameDate());
        // The length is taken from the data array, so it always matches the bytes passed; for
        // example, a 460800-byte array gives dataLen 460800.
        frameParam.setDataLen(hwmCaptureInputFrameParam.getFrameDate().length);
        frameParam.setWidth(hwmCaptureInputFrameParam.getFrameWidth());
        frameParam.setHeight(hwmCaptureInputFrameParam.getFrameHeight());
        // The format and rotation are sent as the index values of their app enums, not as the enum
        // objects.
        frameParam.setFormat(hwmCaptureInputFrameParam.getVideoFrameFormat().getIndex());
        frameParam.setRotation(hwmCaptureInputFrameParam.getDisplayRotation().getIndex());

        return HwmConfInterface.getInstance().setCaptureInput(frameParam);
    }

    @Override
    public void onSwitchUiThread(HwmConfOnSwitchUiThread param) {
        // The engine asks for its pending messages to be processed elsewhere. A task is posted to
        // ConfMsgHandler's global handler, and that task calls msgSwitchThread later on the
        // handler's thread, so this notification returns at once. The param is not read.
        ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
            HwmConfInterface.getInstance().msgSwitchThread();
        });
    }

    @Override
    public void onCreateconfResult(HwmConfOnCreateconfResult createconfResult) {
        // Forwards the whole create-conference param only when the callback, the notification and
        // its param all exist; otherwise the result is dropped without a log line.
        if (null != mConfCallback && null != createconfResult && null != createconfResult.param) {
            mConfCallback.onCreateConfResult(createconfResult.param);
        }
    }

    @Override
    public void onBookconfResult(HwmConfOnBookconfResult bookconfResult) {
        if (null != mConfCallback && null != bookconfResult && null != bookconfResult.param) {
            // Unpacks only result and confId. A missing callback or param drops the event
            // silently, unlike the CTD variant below, which logs.
            mConfCallback.onBookConfResult(bookconfResult.param.result, bookconfResult.param.confId);
        }
    }

    @Override
    public void onBookconfCtdResult(HwmConfOnBookconfResult bookconfResult) {
        if (null != mConfCallback && null != bookconfResult && null != bookconfResult.param) {
            // The CTD booking result goes to a separate callback method, so callers can tell the
            // two booking paths apart.
            mConfCallback.onBookConfCtdResult(bookconfResult.param.result, bookconfResult.param.confId);
        } else {
            HCLog.i(TAG, "confsdkOnBookconfResult null");
        }
    }

    @Override
    public void onJoinconfNeedpwdNotify(HwmConfOnJoinconfNeedpwdNotify joinconfResult) {
        if (null != joinconfResult && null != joinconfResult.param) {
            // Converts the engine payload into an app JoinConfResult. The result field is always
            // copied, and the other fields stay at their defaults when joinParam is null.
            JoinConfResult tempJoinConfResult = new JoinConfResult();
            tempJoinConfResult.setResult(joinconfResult.param.result);
            if (null != joinconfResult.param.joinParam) {
                tempJoinConfResult.setAccessCode(joinconfResult.param.joinParam.getAccessCode());
                tempJoinConfResult.setConfId(joinconfResult.param.joinParam.getConfId());
                // Only an exact 1 means a password is needed; 0 and any other value give false.
                // The video flag below uses the same rule.
                tempJoinConfResult.setNeedPwd(joinconfResult.param.joinParam.getNeedPwd() == 1);
                tempJoinConfResult
                        .setConfServerType(ConfServerType.valueOf(joinconfResult.param.joinParam.getConfServerType()));
                tempJoinConfResult.setVideoConf(joinconfResult.param.joinParam.getIsVideoConf() == 1);
                tempJoinConfResult.setDesc(joinconfResult.param.joinParam.getReturnDesc());
            }

            // The conversion happens before the callback check, so with no conference callback the
            // built result is discarded and nothing is logged.
            if (null != mConfCallback) {
                mConfCallback.onJoinConfResult(tempJoinConfResult);
            }
        } else {
            HCLog.e(TAG, " onJoinconfNeedpwdNotify param is null ");
        }
    }

    @Override
    public void onCallIncommingNotify(HwmConfOnCallIncommingNotify className) {
        // Incoming one-to-one calls go to the call callback with the whole param. Any missing
        // piece is logged as an error and the call event is dropped.
        if (null == mCallCallback || null == className || null == className.param) {
            HCLog.e(TAG, " onCallIncommingNotify param is null ");
            return;
        }
        mCallCallback.onCallIncoming(className.param);
    }

    @Override
    public void onConfIncomingNotify(HwmConfOnConfIncomingNotify parameters) {
        if (null == mConfCallback || null == parameters || null == parameters.param) {
            HCLog.e(TAG, " onConfIncomingNotify param is null ");
            return;
        }
        // Passes the whole notification object, not just its param, even though the param is
        // required to be non-null.
        mConfCallback.onConfIncoming(parameters);
    }

    @Override
    public void onUpdateConfinfoNotify(HwmConfOnUpdateConfinfoNotify enterconfinfo) {
        if (null == mConfCallback || null == enterconfinfo || null == enterconfinfo.param) {
            HCLog.e(TAG, " onUpdateConfinfoNotify param is null ");
            return;
        }
        // Forwards only the confInfo member of the param to onConfInfoNotify.
        mConfCallback.onConfInfoNotify(enterconfinfo.param.confInfo);
    }

    @Override
    public void onReqChairmanResult(HwmConfOnReqChairmanResult param) {
        if (null == mConfCallback || null == param || null == param.param) {
            HCLog.e(TAG, " onReqChairmanResult param is null ");
            return;
        }
        // Only the result code of the chairman request reaches the callback.
        mConfCallback.onRequestChairmanResult(param.param.result);
    }

    @Override
    public void onReleaseChairmanResult(HwmConfOnReleaseChairmanResult param) {
        if (null == mConfCallback || null == param || null == param.param) {
            HCLog.e(TAG, " onReleaseChairmanResult param is null ");
            return;
        }
        // Only the result code of releasing the chairman role is forwarded.
        mConfCallback.onReleaseChairmanResult(param.param.result);
    }

    @Override
    public void onHangupAttendeeResult(HwmConfOnHangupAttendeeResult clsss) {
        if (null != mConfCallback && null != clsss.param) {
            // Forwards the whole hang-up param, so the callback sees every field the engine
            // reports.
            mConfCallback.onHangUpAttendeeResult(clsss.param);
        }
    }

    @Override
    public void onMuteConfResult(HwmConfOnMuteConfResult param) {
        if (null == mConfCallback || null == param || null == param.param) {
            HCLog.e(TAG, " onMuteConfResult param is null ");
            return;
        }
        // isMute is turned into a boolean with == 1, so 1 gives true and 0 gives false. The
        // callback receives it together with the result.
        mConfCallback.onMuteConfResult(param.param.result, param.param.isMute == 1);
    }

    @Override
    public void onMuteChatResult(HwmConfOnMuteChatResult param) {
        if (null == mConfCallback || null == param || null == param.param) {
            HCLog.e(TAG, " onMuteChatResult param is null ");
            return;
        }
        // The chat mute result goes to onMuteMessageResult, matching the muteMessage request
        // method above.
        mConfCallback.onMuteMessageResult(param.param.result, param.param.isMute == 1);
    }

    @Override
    public void onMuteAttendeeResult(HwmConfOnMuteAttendeeResult param) {
        if (null != mConfCallback && null != param && null != param.param) {
            // The whole param is forwarded; nothing is logged when something is missing.
            mConfCallback.onMuteAttendeeResult(param.param);
        }
    }

    @Override
    public void onAddAttendeeResult(HwmConfOnAddAttendeeResult addAttendeeResult) {
        if (null != mConfCallback && null != addAttendeeResult && null != addAttendeeResult.param) {
            // Only the result code is forwarded, not the details of the added attendees.
            mConfCallback.onAddAttendeeResult(addAttendeeResult.param.result);
        } else {
            HCLog.e(TAG, " onAddAttendeeResult param is null ");
        }
    }

    @Override
    public void onDelAttendeeResult(HwmConfOnDelAttendeeResult delAttendeeResult) {
        if (null != mConfCallback && null != delAttendeeResult && null != delAttendeeResult.param) {
            // Attendee deletion forwards the whole param, and its missing-data case logs at info
            // level rather than error.
            mConfCallback.onDelAttendeeResult(delAttendeeResult.param);
        } else {
            HCLog.i(TAG, "confsdkOnDelAttendeeResult null");
        }
    }

    @Override
    public void onGetConfListResult(HwmConfOnGetConfListResult getConfListResult) {
        if (null != mConfCallback && null != getConfListResult && null != getConfListResult.param) {
            // Forwards the whole conference list param to the callback.
            mConfCallback.onGetConfListResult(getConfListResult.param);
        } else {
            HCLog.e(TAG, "onGetConfListResult param is null");
        }
    }

    @Override
    public void onGetVmrListResult(HwmConfOnGetVmrListResult NtfConfVmrListResult) {
        if (null != mConfCallback && null != NtfConfVmrListResult && null != NtfConfVmrListResult.param) {
            // Forwards the whole VMR list param; this is the asynchronous answer path for
            // getVmrList.
            mConfCallback.onGetVmrListResult(NtfConfVmrListResult.param);
        } else {
            HCLog.e(TAG, "onGetVmrListResult param is null");
        }
    }

    @Override
    public void onGetConfInfoResult(HwmConfOnGetConfInfoResult getConfInfoResult) {
        HCLog.i(TAG, " onGetConfInfoResult ");
        if (null != mConfCallback && null != getConfInfoResult && null != getConfInfoResult.param) {
            // Engine conference-info results are reported to the callback as
            // onGetConfDetailResult, the counterpart of getConfDetail.
            mConfCallback.onGetConfDetailResult(getConfInfoResult.param);
        } else {
            HCLog.e(TAG, "onGetConfInfoResult param is null");
        }
    }

    @Override
    public void onDelConfResult(HwmConfOnDelConfResult delConfResult) {
        if (null != mConfCallback && null != delConfResult && null != delConfResult.param) {
            // Deletion results are reported to the callback as a cancel result, with only the
            // result code.
            mConfCallback.onCancelConfResult(delConfResult.param.result);
        } else {
            HCLog.e(TAG, "onDelConfResult param is null");
        }
    }

    @Override
    public void onAddVideoNotify(HwmConfOnAddVideoNotify addVideoRequst) {
        HCLog.i(TAG, " onAddVideoRequest ");
        if (null != mCallCallback && null != addVideoRequst && null != addVideoRequst.param) {
            // A peer's request to add video goes to the call callback with only the result field.
            mCallCallback.onAddVideoRequest(addVideoRequst.param.result);
        } else {
            HCLog.e(TAG, "onAddVideoNotify param is null");
        }
    }

    @Override
    public void onDelVideoNotify(HwmConfOnDelVideoNotify delVideoRequst) {
        HCLog.i(TAG, " onDelVideoNotify ");
        if (null != mCallCallback && null != delVideoRequst && null != delVideoRequst.param) {
            // The matching request to remove video goes to onDelVideoRequest with only the result
            // field.
            mCallCallback.onDelVideoRequest(delVideoRequst.param.result);
        } else {
            HCLog.e(TAG, "onDelVideoNotify param is null");
        }
    }

    @Override
    public void onModifyVideoResult(HwmConfOnModifyVideoResult modifyVideoResult) {
        HCLog.i(TAG, " onModifyVideoResult ");
        if (null != mCallCallback && null != modifyVideoResult && null != modifyVideoResult.param) {
            // The modify-video outcome passes on reasonCode, not a result field.
            mCallCallback.onModifyVideoResult(modifyVideoResult.param.reasonCode);
        } else {
            HCLog.e(TAG, "onModifyVideoResult param is null");
        }
    }

    @Override
    public void onRefreshViewNotify(HwmConfOnRefreshViewNotify refreshViewNotify) {
        if (null != mCallCallback && null != refreshViewNotify && null != refreshViewNotify.param) {
            // Passes the media type (getter spelled getMeidaType) and the event from
            // refreshViewInfo as two separate arguments.
            mCallCallback.onVideoRefreshView(refreshViewNotify.param.refreshViewInfo.getMeidaType(),
                    refreshViewNotify.param.refreshViewInfo.getEvent());
        } else {
            HCLog.e(TAG, "onRefreshViewNotify param is null");
        }
    }

    @Override
    public void onCallConnectedNotify(HwmConfOnCallConnectedNotify callConnectResult) {
        HCLog.i(TAG, " onCallConnectedNotify ");
        if (null != mCallCallback && null != callConnectResult && null != callConnectResult.param) {
            // The whole connected-call param is forwarded.
            mCallCallback.onCallConnected(callConnectResult.param);
        } else {
            HCLog.e(TAG, "onCallConnectedNotify param is null");
        }
    }

    @Override
    public void onCallEndedNotify(HwmConfOnCallEndedNotify callEndedResult) {
        if (null != mCallCallback && null != callEndedResult && null != callEndedResult.param) {
            // Only the call record info of the ended call is forwarded.
            mCallCallback.onCallEnded(callEndedResult.param.callRecordInfo);
        } else {
            HCLog.e(TAG, "onCallEndedNotify param is null");
        }
    }

    @Override
    public void onCallSessionModify(HwmConfOnCallSessionModify callSessionModify) {
        HCLog.i(TAG, " onCallSessionModify ");
        if (null != mCallCallback && null != callSessionModify && null != callSessionModify.param) {
            // Only the new call type is forwarded when the session changes.
            mCallCallback.onCallSessionModify(callSessionModify.param.callType);
        } else {
            HCLog.e(TAG, "onCallSessionModify param is null");
        }
    }

    @Override
    public void onCallTransToConfResult(HwmConfOnCallTransToConfResult param) {
        // The notification is validated once, and then both callbacks are told independently, the
        // call callback first. Either callback may be absent without stopping the other.
        if (null == param || null == param.param) {
            HCLog.e(TAG, " onCallTransToConfResult param is null");
            return;
        }

        if (null != mCallCallback) {
            mCallCallback.onCallTransToConfResult(param.param.result);
        }

        if (null != mConfCallback) {
            mConfCallback.onCallTransToConfResult(param.param.result);
        }
    }

    @Override
    public void onCallTransToConfNotify(HwmConfOnCallTransToConfNotify param) {
        // The call callback is notified without arguments even when the notification or its param
        // is null. The error log fires when either the conference callback or the param is
        // missing.
        if (null != mCallCallback) {
            mCallCallback.onCallTransToConfNotify();
        }

        if (null != mConfCallback && null != param && null != param.param) {
            mConfCallback.onCallTransToConfNotify(param.param);
        } else {
            HCLog.e(TAG, " onCallTransToConfNotify param is null");
        }
    }

    @Override
    public void onDecodeSuccessNotify(HwmConfOnDecodeSuccessNotify param) {
        // The notification contents are ignored; only the fact that decoding succeeded reaches the
        // call callback.
        if (null != mCallCallback) {
            mCallCallback.onVideoDecodeSuccess();
        }
    }

    @Override
    public void onOnekeyJoinConfNotify(HwmConfOnOnekeyJoinConfNotify param) {
        // One-key join notifications are delivered as onOnekeyJoinConfResult with the whole param.
        if (null != mConfCallback && null != param && null != param.param) {
            mConfCallback.onOnekeyJoinConfResult(param.param);
        } else {
            HCLog.e(TAG, " onOnekeyJoinConfNotify param is null");
        }
    }

    @Override
    public void onMobileAttendeeListUpdateNotify(HwmConfOnMobileAttendeeListUpdateNotify hwmConfOnMobileAttendeeListUpdateNotify) {
        if (null != mConfCallback && null != hwmConfOnMobileAttendeeListUpdateNotify && null != hwmConfOnMobileAttendeeListUpdateNotify.param) {
            // Only the attendee list is forwarded, and a missing piece is logged at debug level,
            // since list updates can arrive frequently.
            mConfCallback.onAttendeelistUpdate(hwmConfOnMobileAttendeeListUpdateNotify.param.attendeeList);
        } else {
            HCLog.d(TAG, " onMobileAttendeeListUpdateNotify param is null");
        }
    }

    @Override
    public void onMobileOnlineAttendeelistUpdate(HwmConfOnMobileAttendeeListUpdateNotify hwmConfOnMobileAttendeeListUpdateNotify) {
        if (null != mConfCallback && null != hwmConfOnMobileAttendeeListUpdateNotify && null != hwmConfOnMobileAttendeeListUpdateNotify.param) {
            // The online variant passes both the self entry and the list, which lets the callback
            // tell the local user apart from the others.
            mConfCallback.onOnlineAttendeelistUpdate(hwmConfOnMobileAttendeeListUpdateNotify.param.self, hwmConfOnMobileAttendeeListUpdateNotify.param.attendeeList);
        } else {
            HCLog.d(TAG, " onMobileOnlineAttendeelistUpdate param is null");
        }
    }

    @Override
    public void onMobileTranstoconf(HwmConfOnMobileConfBeTranstoconf params) {
        if (null == mConfCallback || null == params || null == params.param) {
            HCLog.e(TAG, " onMobileTranstoconf param is null");
            return;
        }
        // A mobile call turned into a conference is reported with only its confInfo.
        mConfCallback.onTransToConf(params.param.confInfo);
    }

    @Override
    public void onMobileConfConnected(HwmConfOnMobileConfConnected params) {
        // This handler also requires confInfo to be non-null, so a connected event without
        // conference info is logged and dropped.
        if (null == mConfCallback || null == params || null == params.param || null == params.param.confInfo) {
            HCLog.e(TAG, " onMobileConfConnected param is null");
            return;
        }
        mConfCallback.onConfConnected(params.param.confInfo);
    }

    @Override
    public void onMobileWatchInd(HwmConfOnMobileWatchInd confOnMobileWatchInd) {
        if (null == mConfCallback || null == confOnMobileWatchInd) {
            HCLog.e(TAG, " onMobileWatchInd param is null");
            return;
        }
        // Only the notification itself is checked, so the callback must accept a null param.
        mConfCallback.onWatchNotify(confOnMobileWatchInd.param);
    }

    @Override
    public void onBigConfParamsNotify(HwmConfOnBigConfParamsNotify hwmConfOnBigConfParamsNotify) {
        if (null == mConfCallback || null == hwmConfOnBigConfParamsNotify) {
            HCLog.e(TAG, " onBigConfParamsNotify param is null");
            return;
        }
        // As with the watch indication, the param is not checked and may reach the callback as
        // null.
        mConfCallback.onConfBigParamsNotify(hwmConfOnBigConfParamsNotify.param);
    }

    @Override
    public void onTransferChairmanResult(HwmConfOnTransferChairmanResult param) {
        if (null == mConfCallback || null == param || null == param.param) {
            HCLog.e(TAG, " onTransferChairmanResult param is null");
            return;
        }
        mConfCallback.onTransferChairmanResult(param.param.result);
    }

    @Override
    public void onBroadcastResult(HwmConfOnBroadcastResult broadcastResult) {
        if (null == mConfCallback || null == broadcastResult || null == broadcastResult.param) {
            HCLog.e(TAG, " onBroadcastResult param is null");
            return;
        }
        // Broadcast and cancel-broadcast share one callback method; the second argument is true
        // here and false in onCancelBroadcastResult.
        mConfCallback.onBroadcastResult(broadcastResult.param.result, true);
    }

    @Override
    public void onCancelBroadcastResult(HwmConfOnCancelBroadcastResult param) {
        if (null == mConfCallback || null == param || null == param.param) {
            HCLog.e(TAG, " onCancelBroadcastResult param is null");
            return;
        }
        // false marks this as the cancel path of the shared broadcast result callback.
        mConfCallback.onBroadcastResult(param.param.result, false);
    }

    @Override
    public void onHandsUpOrDownResult(HwmConfOnHandsUpOrDownResult param) {
        if (null == mConfCallback || null == param || null == param.param) {
            HCLog.e(TAG, " onHandsUpOrDownResult param is null");
            return;
        }
        // Hands-up and hands-down results both arrive here and are forwarded as a single result
        // code.
        mConfCallback.onHandsUpResult(param.param.result);
    }

    @Override
    public void onSpeakersListNotify(HwmConfOnSpeakersListNotify hwmConfOnSpeakersListNotify) {
        if (null == mConfCallback || null == hwmConfOnSpeakersListNotify) {
            HCLog.d(TAG, " onSpeakersListNotify param is null");
            return;
        }
        // The param is not checked, and the missing-callback case logs only at debug level.
        mConfCallback.onSpeakersListNotify(hwmConfOnSpeakersListNotify.param);
    }

    @Override
    public void onConfEndedInd(HwmConfOnConfEndedInd param) {
        if (null == mConfCallback || null == param || null == param.param) {
            HCLog.e(TAG, " onConfEndedInd param is null");
            return;
        }
        // The end indication passes the result code and the reason text side by side.
        mConfCallback.onConfEnded(param.param.result, param.param.reasonText);
    }

    @Override
    public void onConfStateInfoNotify(HwmConfOnConfStateInfoNotify hwmConfOnConfStateInfoNotify) {
        if (null == mConfCallback || null == hwmConfOnConfStateInfoNotify || null == hwmConfOnConfStateInfoNotify.param) {
            HCLog.e(TAG, " onConfStateInfoNotify param is null");
            return;
        }
        // Only the stateInfo member of the param is forwarded.
        mConfCallback.onConfStateInfoNotify(hwmConfOnConfStateInfoNotify.param.stateInfo);
    }

    @Override
    public void onDevicesStateNotify(HwmConfOnDevicesStateNotify hwmConfOnDevicesStateNotify) {
        if (null == mDeviceCallback || null == hwmConfOnDevicesStateNotify || null == hwmConfOnDevicesStateNotify.param) {
            HCLog.e(TAG, " onDevicesStateNotify param is null");
            return;
        }
        // Routed to the device callback with the device type and its open flag.
        mDeviceCallback.onDeviceStateNotify(hwmConfOnDevicesStateNotify.param.deviceType,
                hwmConfOnDevicesStateNotify.param.isOpen);
    }

    @Override
    public void onDevicesHowlStatus(HwmConfOnDevicesHowlStatus hwmConfOnDevicesHowlStatus) {
        if (null == mDeviceCallback || null == hwmConfOnDevicesHowlStatus || null == hwmConfOnDevicesHowlStatus.param) {
            HCLog.e(TAG, " onDevicesHowlStatus param is null");
            return;
        }
        // The howling flag goes to the device callback.
        mDeviceCallback.onDevicesHowlStatusNotify(hwmConfOnDevicesHowlStatus.param.isHowling);
    }

    @Override
    public void onReconnectStatusNotify(HwmConfOnReconnectStatusNotify hwmConfOnReconnectStatusNotify) {
        if (null == mConfCallback || null == hwmConfOnReconnectStatusNotify || null == hwmConfOnReconnectStatusNotify.param) {
            HCLog.e(TAG, " onReconnectStatusNotify param is null");
            return;
        }
        // A reconnect status is reported as onRecallNotify with four values: status, mic open
        // flag, camera open flag and type.
        mConfCallback.onRecallNotify(hwmConfOnReconnectStatusNotify.param.reconnectStatus,
                hwmConfOnReconnectStatusNotify.param.isOpenMic, hwmConfOnReconnectStatusNotify.param.isOpenCam,
                hwmConfOnReconnectStatusNotify.param.type);
    }

    @Override
    public void onChangeVmrInfoResult(HwmConfOnChangeVmrInfoResult param) {
        // Drops the event without logging when anything is missing.
        if (null == mConfCallback || null == param || null == param.param) {
            return;
        }
        mConfCallback.onChangeVmrResult(param.param.result);
    }

    @Override
    public void onConfEndedResult(HwmConfOnConfEndedResult param) {
        if (null == mConfCallback || null == param || null == param.param) {
            HCLog.e(TAG, " onConfEndedResult param is null");
            return;
        }
        // Only the result of ending the conference is forwarded; the param's other fields are not.
        mConfCallback.onConfEndedResult(param.param.result);
    }

    @Override
    public void onMobileBroadcastChange(HwmConfOnMobileBroadcastChange param) {
        if (null != mConfCallback && null != param && null != param.param) {
            // The whole broadcast change param is forwarded.
            mConfCallback.onBroadcastChangeNotify(param.param);
        } else {
            HCLog.e(TAG, " onMobileBroadcastChange param is null");
        }
    }

    @Override
    public void onRecordPermission(HwmConfOnRecordPermission param) {
        if (null != mConfCallback && null != param && null != param.param) {
            // The recording permission param is forwarded whole.
            mConfCallback.onRecordPermissionNotify(param.param);
        } else {
            HCLog.e(TAG, " onRecordPermission param is null");
        }
    }

    @Override
    public void onRecordStatusNotify(HwmConfOnRecordStatusNotify param) {
        if (null != mConfCallback && null != param && null != param.param) {
            // Only the isRecord flag is forwarded, so the callback gets the recording state alone.
            mConfCallback.onRecordStatusNotify(param.param.isRecord);
        } else {
            HCLog.e(TAG, " onRecordStatusNotify param is null");
        }

    }

    @Override
    public void onRecordTypeNotify(HwmConfOnRecordTypeNotify param) {
        if (null != mConfCallback && null != param && null != param.param) {
            // Only recordType is forwarded, and nothing is logged when anything is missing.
            mConfCallback.onRecordTypeNotify(param.param.recordType);
        }
    }

    @Override
    public void onOneKeyEnterConfFailed(HwmConfOnOneKeyEnterConfFailed param) {
        if (null != mConfCallback && null != param && null != param.param) {
            // Failure of one-key entry carries a reason code and text to the callback.
            mConfCallback.onOnekeyEnterConfFailedNotify(param.param.reasonCode, param.param.reasonText);
        } else {
            HCLog.e(TAG, " onOneKeyEnterConfFailed param is null");
        }
    }

    @Override
    public void onWatchedAttendLeave(HwmConfOnWatchedAttendLeave param) {
        HCLog.i(TAG, "onWatchedAttendLeave");
        // The notification contents are not read; the callback always receives an empty string.
        if (null != mConfCallback && null != param) {
            mConfCallback.onWatchAttendeeLeaveNotify("");
        }
    }

    @Override
    public void onLocalNetQualityChangeNotify(HwmConfOnLocalNetQualityChangeNotify param) {
        if (null == mDeviceCallback || null == param || null == param.param) {
            HCLog.e(TAG, " onLocalNetQualityChangeNotify param is null");
            return;
        }
        // The local network level goes to the device callback. Per-window quality is handled in
        // OnEachWndNetQualityChangeNotify, which goes to the conference callback.
        mDeviceCallback.onNetworkIndicatorLevel(param.param.netLevel);
    }

    @Override
    public void onVideoBwSwitchCameraNotify(HwmConfOnVideoBwSwitchCameraNotify param) {
        if (null == mCallCallback || null == param || null == param.param) {
            HCLog.e(TAG, " onVideoBwSwitchCameraNotify param is null");
            return;
        }
        // The low-bandwidth camera switch reaches the call callback as msgType only.
        mCallCallback.onLowVideoBwNotify(param.param.msgType);
    }

    @Override
    public void onAnonyJoinconfNeedpwdNotify(HwmConfOnAnonyJoinconfNeedpwdNotify param) {
        if (null == mConfCallback || null == param || null == param.param) {
            HCLog.e(TAG, " onAnonyJoinconfNeedpwdNotify param is null");
            return;
        }
        // Only needPwd equal to 1 means a password is required; any other value is reported as
        // false.
        mConfCallback.onAnonymousJoinConfNeedPwdNotify(param.param.needPwd == 1);
    }

    @Override
    public void onAnonyJoinconfFailNotify(HwmConfOnAnonyJoinconfFailNotify param) {
        if (null == mConfCallback || null == param || null == param.param) {
            HCLog.e(TAG, " onAnonyJoinconfFailNotify param is null");
            return;
        }
        // The failure code and description are forwarded as two values.
        mConfCallback.onAnonymousJoinConfFailNotify(param.param.code, param.param.desc);
    }

    @Override
    public void onAnonyJoinconfLoginsuccessNotify(HwmConfOnAnonyJoinconfLoginsuccessNotify param) {
        if (null != mConfCallback && null != param && null != param.param) {
            // The whole login-success param is forwarded, with no log line when it is dropped.
            mConfCallback.onAnonymousJoinConfSuccessNotify(param.param);
        }
    }

    @Override
    public void onAnonyJoinconfLogoutResult(HwmConfOnAnonyJoinconfLogoutResult param) {
        if (null == mConfCallback || null == param || null == param.param) {
            HCLog.e(TAG, " onAnonyJoinconfLogoutResult param is null");
            return;
        }
        // The logout result code is forwarded.
        mConfCallback.onAnonymousJoinConfLogoutNotify(param.param.result);
    }

    @Override
    public void onAddAttendeeWithPwdResult(HwmConfOnAddAttendeeWithPwdResult param) {
        if (null != mPairConfCallback && null != param && null != param.param) {
            // Goes to the pairing callback, matching inviteHardTerminal, which issued the request.
            mPairConfCallback.onInviteHardTerminalResult(param.param.result);
        }
    }

    @Override
    public void onConfPairResult(HwmConfOnConfPairResult param) {
        if (null != mPairConfCallback && null != param && null != param.param) {
            // The pair result and its error code are forwarded together.
            mPairConfCallback.onPairResultNotify(param.param.result, param.param.errCode);
        } else {
            HCLog.e(TAG, " onConfPairResult param is null");
        }
    }

    @Override
    public void onConfPairCancelNotify(HwmConfOnConfPairCancelNotify param) {
        if (null != mPairConfCallback && null != param && null != param.param) {
            // Pair cancellation forwards only its result.
            mPairConfCallback.onPairCancelNotify(param.param.result);
        } else {
            HCLog.e(TAG, " onConfPairCancelNotify param is null");
        }
    }

    @Override
    public void onEnterPairConfResultNotify(HwmConfOnEnterPairConfResultNotify param) {
        if (null != mPairConfCallback && null != param && null != param.param) {
            // Entering the paired conference reports the result with a reason code.
            mPairConfCallback.onJoinPairConfResultNotify(param.param.result, param.param.reasonCode);
        } else {
            HCLog.e(TAG, " onEnterPairConfResultNotify param is null");
        }
    }

    @Override
    public void onStopCallRingNotify(HwmConfOnStopCallRingNotify param) {
        if (null != mCallCallback && null != param && null != param.param) {
            // The param must be present even though none of its fields is passed to the callback.
            mCallCallback.onStopCallRingNotify();
        } else {
            HCLog.e(TAG, " onStopCallRingNotify param is null");
        }
    }

    @Override
    public void onMediaNoStreamNotify(HwmConfOnMediaNoStreamNotify param) {
        if (null != mConfCallback && null != param && null != param.param) {
            // The whole no-stream param is forwarded to the conference callback.
            mConfCallback.onMediaNoStreamNotify(param.param);
        } else {
            HCLog.e(TAG, " onMediaNoStreamNotify param is null");
        }
    }

    @Override
    public void onServerIpChangeNotify(HwmConfOnServerIpChangeNotify param) {
        if (null != mConfCallback && null != param && null != param.param) {
            // Only the ipPair member is forwarded when the server IP changes.
            mConfCallback.onServerIpChangeNotify(param.param.ipPair);
        }
    }

    @Override
    public void onMediaTraceLogNotify(HwmConfOnMediaTraceLogNotify param) {
        if (null != mConfCallback && null != param && null != param.param) {
            // Only the trace log path is forwarded.
            mConfCallback.onMediaTraceLogNotify(param.param.logTracePath);
        }
    }

    @Override
    public void onModifyconfResult(HwmConfOnModifyconfResult modifyconfResult) {
        if (null != mConfCallback && null != modifyconfResult.param) {
            // Only the result of the modify request is forwarded.
            mConfCallback.onModifyConfResult(modifyconfResult.param.result);
        }
    }

    @Override
    public void onLockShareResult(HwmConfOnLockShareResult lockShareResult) {
        if (null != mConfCallback && null != lockShareResult && null != lockShareResult.param) {
            // The whole lock-share param is forwarded.
            mConfCallback.onLockShareResult(lockShareResult.param);
        }
    }

    @Override
    public void onLockconfResult(HwmConfOnLockconfResult lockconfResult) {
        HCLog.d(TAG, "enter onLockconfResult");
        if (null != mConfCallback && null != lockconfResult && null != lockconfResult.param) {
            HCLog.i(TAG, "onLockconfResult result" + lockconfResult.param.result);
            // The result is logged before the whole param is forwarded, so the outcome shows in
            // the logs even if the callback fails.
            mConfCallback.onLockConfResult(lockconfResult.param);
        }
    }

    @Override
    public void onOperateAIConfRecordResult(HwmConfOnOperateAIConfRecordResult aiconfResult) {
        HCLog.d(TAG, "enter onOperateAIConfRecordResult");
        if (null != mConfCallback && null != aiconfResult && null != aiconfResult.param) {
            HCLog.i(TAG, "onOperateAIConfRecordResult result" + aiconfResult.param.result);
            // Logs the AI record result and forwards only that value.
            mConfCallback.onOperateAIConfRecordResult(aiconfResult.param.result);
        }
    }

    @Override
    public void onAIConfRecordStateNotify(HwmConfOnAIConfRecordStateNotify aiConfRecordStateNotify) {
        HCLog.d(TAG, "enter onAIConfRecordStateNotify");
        if (null != mConfCallback && null != aiConfRecordStateNotify && null != aiConfRecordStateNotify.param) {
            HCLog.i(TAG, "onAIConfRecordStateNotify notify" + aiConfRecordStateNotify.param.aiRecState);
            // Logs the new AI record state and forwards it.
            mConfCallback.onAIConfRecordStateNotify(aiConfRecordStateNotify.param.aiRecState);
        }
    }

    @Override
    public void onGetRtcSignatureResult(HwmConfOnGetRtcSignatureResult getRtcSignatureNotify) {
        HCLog.d(TAG, "enter onGetRtcSignatureResult");
        if (null != mConfCallback && null != getRtcSignatureNotify && null != getRtcSignatureNotify.param) {
            HCLog.i(TAG, "onGetRtcSignatureResult result" + getRtcSignatureNotify.param.result);
            // Forwards only the signature result field after logging it.
            mConfCallback.onGetRtcSignatureResult(getRtcSignatureNotify.param.result);
        }
    }

    @Override
    public void onConfServerTypeNotify(HwmConfOnConfServerTypeNotify confServerTypeNotify) {
        // This handler uses no app callback. It maps confServerType 1 to jniType 0 and every other
        // value to 1, so a type of 2 also gives 1. The initial 0 is always overwritten by one of
        // the branches.
        if (confServerTypeNotify != null && confServerTypeNotify.param != null) {
            int jniType = 0;
            if (confServerTypeNotify.param.confServerType == 1) {
                jniType = 0;
            } else {
                jniType = 1;
            }
            // 通知JNI层会控服务器类型
            JNIBridge.setJniType(jniType);
            // The same jniType goes to both JNIBridge and AudioDeviceAndroid, which keeps the
            // video and audio native layers set to one value.
            AudioDeviceAndroid.setJniType(jniType);
        }
    }

    @Override
    public void onMicInputLevelChangeNotify(HwmConfOnMicInputLevelChangeNotify param) {
        // Mic level updates are dropped silently when anything is missing, with no log line.
        if (null == mDeviceCallback || null == param || null == param.param) {
            return;
        }
        mDeviceCallback.onMicInputLevelChangeNotify(param.param.micLevel);
    }

    @Override
    public void OnEachWndNetQualityChangeNotify(HwmConfOnEachWndNetQualityChangeNotify param) {
        // levelParam must also be present. Per-window quality is delivered through the conference
        // callback's onLocalNetQualityChangeNotify.
        if (null == mConfCallback || null == param || null == param.param || null == param.param.levelParam) {
            return;
        }
        mConfCallback.onLocalNetQualityChangeNotify(param.param.levelParam);
    }

    @Override
    public void OnLowNetQualityNotify(HwmConfOnLowNetQualityNotify param) {
        // The notification contents are ignored; only the event itself is reported.
        if (null != mConfCallback) {
            mConfCallback.onLowNetQualityNotify();
        }
    }

    @Override
    public void onAnonyEnterConfWithConfIdNotify(HwmConfOnAnonyEnterConfWithConfIdNotify param) {
        if (null != mConfCallback && null != param && null != param.param) {
            // The whole conf-id entry param is forwarded.
            mConfCallback.onAnonyEnterConfWithConfIdNotify(param.param);
        }
    }

    @Override
    public void onRequestVerifyCodeNotify(HwmConfOnRequestVerifyCodeNotify param) {
        if (null != mConfCallback && null != param && null != param.param) {
            // Only the result of the verify-code request is forwarded.
            mConfCallback.onRequestVerifyCodeNotify(param.param.result);
        }
    }

    @Override
    public void onCheckNeedSliderAuthNotify(HwmConfOnCheckNeedSliderAuthNotify param) {
        if (null != mConfCallback && null != param && null != param.param) {
            // The whole slider-auth check param is forwarded.
            mConfCallback.onCheckNeedSliderAuthNotify(param.param);
        }
    }

    @Override
    public void onJoinAnonymousConfByVerifyCodeNotify(HwmConfOnAnonyEnterConfWithConfIdNotify param) {
        if (null != mConfCallback && null != param && null != param.param) {
            // Receives the same notification type as onAnonyEnterConfWithConfIdNotify but is
            // routed to its own callback method.
            mConfCallback.onJoinAnonymousConfByVerifyCodeNotify(param.param);
        }
    }

    @Override
    public void onGetConfinfoFailNotify(HwmConfOnGetConfinfoFailNotify param) {

    }

    @Override
    public void onJoinConfByIdResult(HwmConfOnJoinConfByIdResult param) {
        // Only the join-by-id result is forwarded.
        if (null != mConfCallback && null != param && null != param.param) {
            mConfCallback.onJoinConfByIdResult(param.param.result);
        }
    }

    @Override
    public void onModifyUnmuteNotify(HwmConfOnModifyUnmuteNotify param) {
        if (null != mConfCallback && null != param && null != param.param) {
            // The whole unmute-setting param is forwarded.
            mConfCallback.onModifyUnmuteNotify(param.param);
        }
    }

    @Override
    public void onRenameSiteNotify(HwmConfOnRenameSiteNotify param) {
        if (null != mConfCallback && null != param && null != param.param) {
            // Only the rename result is forwarded.
            mConfCallback.onRenameSiteNotify(param.param.result);
        }
    }

    @Override
    public void onReInviteResultNotify(HwmConfOnReInviteResultNotify param) {
        if (null != mConfCallback) {
            // The notification contents are ignored; the callback only learns that the event
            // occurred.
            mConfCallback.onReInviteResultNotify();
        }
    }

    @Override
    public void onAudienceUpdateNotify(HwmConfOnAudienceUpdateNotify hwmConfOnAudienceUpdateNotify) {
        // Three separate checks, each with its own log message, so the log shows which piece was
        // missing.
        if (null == mConfCallback) {
            HCLog.e(TAG, " mConfCallback is null ");
            return;
        }

        if (null == hwmConfOnAudienceUpdateNotify) {
            HCLog.e(TAG, " hwmConfOnAudienceUpdateNotify is null ");
            return;
        }

        if (null == hwmConfOnAudienceUpdateNotify.param) {
            HCLog.e(TAG, " hwmConfOnAudienceUpdateNotify.param is null ");
            return;
        }
        mConfCallback.onAudienceListUpdate(hwmConfOnAudienceUpdateNotify.param.audienceList);
    }

    @Override
    public void onConfSelfInfoNotify(HwmConfOnSelfInfoNotify hwmConfOnSelfInfoNotify) {
        // selfInfo must also be present; a missing piece at any level produces the same error log.
        if (null != mConfCallback && null != hwmConfOnSelfInfoNotify && null != hwmConfOnSelfInfoNotify.param
                && null != hwmConfOnSelfInfoNotify.param.selfInfo) {
            mConfCallback.onConfSelfInfoNotify(hwmConfOnSelfInfoNotify.param.selfInfo);
        } else {
            HCLog.e(TAG, " onConfSelfInfoNotify param is null ");
        }
    }

    @Override
    public void onRecordWhenEndConf(HwmConfOnRecordWhenEndConf hwmConfOnRecordWhenEndConf) {
        // The param is not checked, so the callback must accept a null param.
        if (null != mConfCallback && null != hwmConfOnRecordWhenEndConf) {
            mConfCallback.onRecordWhenEndConf(hwmConfOnRecordWhenEndConf.param);
        } else {
            HCLog.e(TAG, " onRecordWhenEndConf param is null ");
        }
    }

    @Override
    public void onVoiceDetectNotify(HwmConfOnVoiceDetectNotify hwmConfOnVoiceDetectNotify) {
        HCLog.i(TAG, "onVoiceDetectNotify");
        // The notification contents are ignored; voice detection reaches the device callback as a
        // bare event.
        if (null != mDeviceCallback) {
            mDeviceCallback.onVoiceDetectNotify();
        }
    }

    @Override
    public void onAllowAudienceSpeakResult(HwmConfOnAllowAudienceSpeakResult param) {
        if (null != mConfCallback && null != param && null != param.param) {
            // Only the result is forwarded for the audience speak permission.
            mConfCallback.onAllowAudienceSpeakResult(param.param.result);
        }
    }

    @Override
    public void onAllowAudienceJoinResult(HwmConfOnAllowAudienceJoinResult param) {
        if (null != mConfCallback && null != param && null != param.param) {
            // Only the result is forwarded for allowing the audience to join.
            mConfCallback.onAllowAudienceJoinResult(param.param.result);
        }
    }

    @Override
    public void onPauseConfResult(HwmConfOnPauseResult param) {
        if (null != mConfCallback && null != param && null != param.param) {
            // Only the pause result is forwarded.
            mConfCallback.onPauseConfResult(param.param.result);
        }
    }

    @Override
    public void onWaitInfoNotify(HwmConfOnWaitInfoNotify param) {
        if (null != mConfCallback && null != param && null != param.param && null != param.param.waitInfo) {
            // waitInfo must also be non-null before the waiting room info is forwarded.
            mConfCallback.onWaitingRoomInfoNotify(param.param.waitInfo);
        }
    }

    @Override
    public void onSetLanguageChannelResult(HwmConfOnSetLanguageChannelResult param) {
        // Returns right after forwarding, so the error log below is reached only when the param or
        // the callback is missing.
        if (null != param && null != param.param && null != mConfCallback) {
            mConfCallback.onSetLanguageChannelResult(param.param);
            return;
        }
        HCLog.e(TAG, "onSetLanguageChannelResult param is null");
    }
}
