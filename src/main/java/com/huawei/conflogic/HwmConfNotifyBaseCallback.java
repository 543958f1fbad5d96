/*
 * Implements HwmConfNotifyCallback with empty bodies, so an observer can extend it and override
 * only the notifications it needs. Anything not overridden is dropped without effect. Each method
 * takes the notification's payload object and returns nothing, so a handler can only act through
 * its own side effects. Some payload types are shared by two methods, so overriding one of them
 * does not cover the other.
 */
package com.huawei.conflogic;

/**
 * Base observer with an empty body for every notification; subclasses override the ones they handle.
 */
public class HwmConfNotifyBaseCallback implements HwmConfNotifyCallback {
    @Override
    public void OnEachWndNetQualityChangeNotify(HwmConfOnEachWndNetQualityChangeNotify notify) {
    }

    /**
     * Also capitalised; the same exact-spelling rule applies to overrides.
     */
    @Override
    public void OnLowNetQualityNotify(HwmConfOnLowNetQualityNotify notify) {
    }

    @Override
    public void onAIConfRecordStateNotify(HwmConfOnAIConfRecordStateNotify notify) {
    }

    @Override
    public void onAddAttendeeResult(HwmConfOnAddAttendeeResult notify) {
    }

    @Override
    public void onAddAttendeeWithPwdResult(HwmConfOnAddAttendeeWithPwdResult notify) {
    }

    @Override
    public void onAddVideoNotify(HwmConfOnAddVideoNotify notify) {
    }

    @Override
    public void onAllowAudienceJoinResult(HwmConfOnAllowAudienceJoinResult notify) {
    }

    @Override
    public void onAllowAudienceSpeakResult(HwmConfOnAllowAudienceSpeakResult notify) {
    }

    /**
     * Shares its payload type with onJoinAnonymousConfByVerifyCodeNotify, so a subclass that wants
     * both events overrides both methods.
     */
    @Override
    public void onAnonyEnterConfWithConfIdNotify(HwmConfOnAnonyEnterConfWithConfIdNotify notify) {
    }

    @Override
    public void onAnonyJoinconfFailNotify(HwmConfOnAnonyJoinconfFailNotify notify) {
    }

    @Override
    public void onAnonyJoinconfLoginsuccessNotify(HwmConfOnAnonyJoinconfLoginsuccessNotify notify) {
    }

    @Override
    public void onAnonyJoinconfLogoutResult(HwmConfOnAnonyJoinconfLogoutResult notify) {
    }

    @Override
    public void onAnonyJoinconfNeedpwdNotify(HwmConfOnAnonyJoinconfNeedpwdNotify notify) {
    }

    @Override
    public void onAttendeelistUpdate(HwmConfOnAttendeelistUpdate notify) {
    }

    @Override
    public void onAudienceUpdateNotify(HwmConfOnAudienceUpdateNotify notify) {
    }

    @Override
    public void onBigConfParamsNotify(HwmConfOnBigConfParamsNotify notify) {
    }

    /**
     * Takes the same HwmConfOnBookconfResult as onBookconfResult, so handling one does not handle
     * the other.
     */
    @Override
    public void onBookconfCtdResult(HwmConfOnBookconfResult notify) {
    }

    @Override
    public void onBookconfResult(HwmConfOnBookconfResult notify) {
    }

    @Override
    public void onBroadcastResult(HwmConfOnBroadcastResult notify) {
    }

    @Override
    public void onBroadcastStatusNotify(HwmConfOnBroadcastStatusNotify notify) {
    }

    @Override
    public void onCallAttendeeResult(HwmConfOnCallAttendeeResult notify) {
    }

    @Override
    public void onCallConnectedNotify(HwmConfOnCallConnectedNotify notify) {
    }

    @Override
    public void onCallEndedNotify(HwmConfOnCallEndedNotify notify) {
    }

    @Override
    public void onCallIncommingNotify(HwmConfOnCallIncommingNotify notify) {
    }

    @Override
    public void onCallSessionModify(HwmConfOnCallSessionModify notify) {
    }

    @Override
    public void onCallTransToConfNotify(HwmConfOnCallTransToConfNotify notify) {
    }

    @Override
    public void onCallTransToConfResult(HwmConfOnCallTransToConfResult notify) {
    }

    @Override
    public void onCancelBroadcastResult(HwmConfOnCancelBroadcastResult notify) {
    }

    @Override
    public void onChangeVmrInfoResult(HwmConfOnChangeVmrInfoResult notify) {
    }

    @Override
    public void onCheckNeedSliderAuthNotify(HwmConfOnCheckNeedSliderAuthNotify notify) {
    }

    @Override
    public void onConfEndedInd(HwmConfOnConfEndedInd notify) {
    }

    @Override
    public void onConfEndedResult(HwmConfOnConfEndedResult notify) {
    }

    @Override
    public void onConfIncomingNotify(HwmConfOnConfIncomingNotify notify) {
    }

    @Override
    public void onConfPairCancelNotify(HwmConfOnConfPairCancelNotify notify) {
    }

    @Override
    public void onConfPairResult(HwmConfOnConfPairResult notify) {
    }

    /**
     * The payload is HwmConfOnSelfInfoNotify, not the HwmConfOnSelfInfo holder, despite the
     * similar names.
     */
    @Override
    public void onConfSelfInfoNotify(HwmConfOnSelfInfoNotify notify) {
    }

    @Override
    public void onConfServerTypeNotify(HwmConfOnConfServerTypeNotify notify) {
    }

    @Override
    public void onConfStateInfoNotify(HwmConfOnConfStateInfoNotify notify) {
    }

    @Override
    public void onCorpCanRecordConfNotify(HwmConfOnCorpCanRecordConfNotify notify) {
    }

    @Override
    public void onCreateVideoPreviewWndNotify(HwmConfOnCreateVideoPreviewWndNotify notify) {
    }

    @Override
    public void onCreateconfResult(HwmConfOnCreateconfResult notify) {
    }

    @Override
    public void onDataconfAnnoStatus(HwmConfOnDataconfAnnoStatus notify) {
    }

    @Override
    public void onDataconfJoinresult(HwmConfOnDataconfJoinresult notify) {
    }

    @Override
    public void onDataconfNameChange(HwmConfOnDataconfNameChange notify) {
    }

    @Override
    public void onDataconfRemotecontrolStatus(HwmConfOnDataconfRemotecontrolStatus notify) {
    }

    @Override
    public void onDataconfShowControl(HwmConfOnDataconfShowControl notify) {
    }

    @Override
    public void onDataconfShowRecv(HwmConfOnDataconfShowRecv notify) {
    }

    @Override
    public void onDataconfShowWb(HwmConfOnDataconfShowWb notify) {
    }

    @Override
    public void onDecodeSuccessNotify(HwmConfOnDecodeSuccessNotify notify) {
    }

    @Override
    public void onDelAttendeeResult(HwmConfOnDelAttendeeResult notify) {
    }

    @Override
    public void onDelConfResult(HwmConfOnDelConfResult notify) {
    }

    @Override
    public void onDelVideoNotify(HwmConfOnDelVideoNotify notify) {
    }

    @Override
    public void onDevicesHowlStatus(HwmConfOnDevicesHowlStatus notify) {
    }

    @Override
    public void onDevicesStateNotify(HwmConfOnDevicesStateNotify notify) {
    }

    @Override
    public void onEnterPairConfResultNotify(HwmConfOnEnterPairConfResultNotify notify) {
    }

    @Override
    public void onGetConfInfoResult(HwmConfOnGetConfInfoResult notify) {
    }

    @Override
    public void onGetConfListResult(HwmConfOnGetConfListResult notify) {
    }

    @Override
    public void onGetConfinfoFailNotify(HwmConfOnGetConfinfoFailNotify notify) {
    }

    @Override
    public void onGetDeviceInfoResult(HwmConfOnGetDeviceInfoResult notify) {
    }

    @Override
    public void onGetRtcSignatureResult(HwmConfOnGetRtcSignatureResult notify) {
    }

    @Override
    public void onGetVmrListResult(HwmConfOnGetVmrListResult notify) {
    }

    @Override
    public void onHandsDownAttendeeResult(HwmConfOnHandsDownAttendeeResult notify) {
    }

    @Override
    public void onHandsUpOrDownResult(HwmConfOnHandsUpOrDownResult notify) {
    }

    @Override
    public void onHangupAttendeeResult(HwmConfOnHangupAttendeeResult notify) {
    }

    @Override
    public void onInterpreterConfirmResult(HwmConfOnInterpreterConfirmResult notify) {
    }

    @Override
    public void onIsSrtpModeNotify(HwmConfOnIsSrtpModeNotify notify) {
    }

    /**
     * Receives HwmConfOnAnonyEnterConfWithConfIdNotify, the same type that
     * onAnonyEnterConfWithConfIdNotify gets.
     */
    @Override
    public void onJoinAnonymousConfByVerifyCodeNotify(HwmConfOnAnonyEnterConfWithConfIdNotify notify) {
    }

    @Override
    public void onJoinConfByIdResult(HwmConfOnJoinConfByIdResult notify) {
    }

    @Override
    public void onJoinconfNeedpwdNotify(HwmConfOnJoinconfNeedpwdNotify notify) {
    }

    @Override
    public void onLeaveconfResult(HwmConfOnLeaveconfResult notify) {
    }

    @Override
    public void onLocalNetQualityChangeNotify(HwmConfOnLocalNetQualityChangeNotify notify) {
    }

    @Override
    public void onLockShareResult(HwmConfOnLockShareResult notify) {
    }

    @Override
    public void onLockconfResult(HwmConfOnLockconfResult notify) {
    }

    @Override
    public void onMediaNoStreamNotify(HwmConfOnMediaNoStreamNotify notify) {
    }

    @Override
    public void onMediaTraceLogNotify(HwmConfOnMediaTraceLogNotify notify) {
    }

    @Override
    public void onMicInputLevelChangeNotify(HwmConfOnMicInputLevelChangeNotify notify) {
    }

    /**
     * Shares HwmConfOnMobileAttendeeListUpdateNotify with onMobileOnlineAttendeelistUpdate, so
     * both need separate overrides.
     */
    @Override
    public void onMobileAttendeeListUpdateNotify(HwmConfOnMobileAttendeeListUpdateNotify notify) {
    }

    @Override
    public void onMobileBroadcastChange(HwmConfOnMobileBroadcastChange notify) {
    }

    @Override
    public void onMobileConfConnected(HwmConfOnMobileConfConnected notify) {
    }

    @Override
    public void onMobileOnlineAttendeelistUpdate(HwmConfOnMobileAttendeeListUpdateNotify notify) {
    }

    /**
     * The payload type is named HwmConfOnMobileConfBeTranstoconf, which does not follow the method
     * name; search by type when tracing it.
     */
    @Override
    public void onMobileTranstoconf(HwmConfOnMobileConfBeTranstoconf notify) {
    }

    @Override
    public void onMobileWatchInd(HwmConfOnMobileWatchInd notify) {
    }

    @Override
    public void onModifyUnmuteNotify(HwmConfOnModifyUnmuteNotify notify) {
    }

    @Override
    public void onModifyVideoResult(HwmConfOnModifyVideoResult notify) {
    }

    @Override
    public void onModifyconfResult(HwmConfOnModifyconfResult notify) {
    }

    @Override
    public void onMuteAttendeeResult(HwmConfOnMuteAttendeeResult notify) {
    }

    @Override
    public void onMuteChatResult(HwmConfOnMuteChatResult notify) {
    }

    @Override
    public void onMuteConfResult(HwmConfOnMuteConfResult notify) {
    }

    @Override
    public void onNoCameraNotify(HwmConfOnNoCameraNotify notify) {
    }

    @Override
    public void onOneKeyEnterConfFailed(HwmConfOnOneKeyEnterConfFailed notify) {
    }

    @Override
    public void onOnekeyJoinConfNotify(HwmConfOnOnekeyJoinConfNotify notify) {
    }

    @Override
    public void onOperateAIConfRecordResult(HwmConfOnOperateAIConfRecordResult notify) {
    }

    @Override
    public void onOperateRecordError(HwmConfOnOperateRecordError notify) {
    }

    /**
     * Takes HwmConfOnPauseResult, a payload name that differs from the method name.
     */
    @Override
    public void onPauseConfResult(HwmConfOnPauseResult notify) {
    }

    @Override
    public void onReInviteResultNotify(HwmConfOnReInviteResultNotify notify) {
    }

    @Override
    public void onReconnectStatusNotify(HwmConfOnReconnectStatusNotify notify) {
    }

    @Override
    public void onRecordPermission(HwmConfOnRecordPermission notify) {
    }

    @Override
    public void onRecordStatusNotify(HwmConfOnRecordStatusNotify notify) {
    }

    @Override
    public void onRecordTypeNotify(HwmConfOnRecordTypeNotify notify) {
    }

    @Override
    public void onRecordWhenEndConf(HwmConfOnRecordWhenEndConf notify) {
    }

    @Override
    public void onRefreshViewNotify(HwmConfOnRefreshViewNotify notify) {
    }

    @Override
    public void onRefreshWindowCell(HwmConfOnRefreshWindowCell notify) {
    }

    @Override
    public void onRegisterSipResult(HwmConfOnRegisterSipResult notify) {
    }

    @Override
    public void onReleaseChairmanResult(HwmConfOnReleaseChairmanResult notify) {
    }

    @Override
    public void onRenameSiteNotify(HwmConfOnRenameSiteNotify notify) {
    }

    @Override
    public void onReqChairmanResult(HwmConfOnReqChairmanResult notify) {
    }

    @Override
    public void onRequestVerifyCodeNotify(HwmConfOnRequestVerifyCodeNotify notify) {
    }

    @Override
    public void onServerIpChangeNotify(HwmConfOnServerIpChangeNotify notify) {
    }

    @Override
    public void onSetLanguageChannelResult(HwmConfOnSetLanguageChannelResult notify) {
    }

    @Override
    public void onSetSiteNameNotify(HwmConfOnSetSiteNameNotify notify) {
    }

    @Override
    public void onSipKickOffNotify(HwmConfOnSipKickOffNotify notify) {
    }

    @Override
    public void onSpeakersListNotify(HwmConfOnSpeakersListNotify notify) {
    }

    @Override
    public void onSpkDevSelectNotify(HwmConfOnSpkDevSelectNotify notify) {
    }

    @Override
    public void onStartCallResult(HwmConfOnStartCallResult notify) {
    }

    @Override
    public void onStopCallRingNotify(HwmConfOnStopCallRingNotify notify) {
    }

    @Override
    public void onSvcAddWndNotify(HwmConfOnSvcAddWndNotify notify) {
    }

    @Override
    public void onSvcDestroyWndNotify(HwmConfOnSvcDestroyWndNotify notify) {
    }

    @Override
    public void onSvcPagenumNotify(HwmConfOnSvcPagenumNotify notify) {
    }

    @Override
    public void onSvcSetViewModeNotify(HwmConfOnSvcSetViewModeNotify notify) {
    }

    @Override
    public void onSvcUpdateModeListNotify(HwmConfOnSvcUpdateModeListNotify notify) {
    }

    @Override
    public void onSvcUpdateWndNotify(HwmConfOnSvcUpdateWndNotify notify) {
    }

    /**
     * Empty here like the others, so an override does not need to call super, because the base
     * body has no effect.
     */
    @Override
    public void onSwitchUiThread(HwmConfOnSwitchUiThread notify) {
    }

    @Override
    public void onTransferChairmanResult(HwmConfOnTransferChairmanResult notify) {
    }

    @Override
    public void onUpdateConfinfoNotify(HwmConfOnUpdateConfinfoNotify notify) {
    }

    @Override
    public void onVideoBwSwitchCameraNotify(HwmConfOnVideoBwSwitchCameraNotify notify) {
    }

    @Override
    public void onVoiceDetectNotify(HwmConfOnVoiceDetectNotify notify) {
    }

    @Override
    public void onWaitInfoNotify(HwmConfOnWaitInfoNotify notify) {
    }

    @Override
    public void onWatchedAttendLeave(HwmConfOnWatchedAttendLeave notify) {
    }
}
