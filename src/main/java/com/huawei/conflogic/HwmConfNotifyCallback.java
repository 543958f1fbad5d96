/*
 * Declares the listener through which conference events reach application code: each method takes
 * one notification object that extends HwmConfNotifyBase and exposes its data through a public
 * param field. None of the methods has a default body, so an implementing class must supply all of
 * them, and the interface cannot be written as a lambda. Several methods share one payload type,
 * and a few take a type whose name does not match the method. A handler should therefore rely on
 * which method was called, not on the argument's class, to tell which event arrived.
 */
package com.huawei.conflogic;

/**
 * All 128 methods are abstract and return void, so data moves one way only: the caller hands in a
 * filled object, and the handler reads its param fields. An implementation has no return value
 * through which to answer the caller.
 */
public interface HwmConfNotifyCallback {
    /**
     * This method and the next begin with an upper-case letter, unlike the rest. An overriding
     * method must copy that exact spelling; a lower-case variant would be a separate method,
     * leaving this one unimplemented so the class would not compile.
     */
    public void OnEachWndNetQualityChangeNotify(HwmConfOnEachWndNetQualityChangeNotify notify);
    public void OnLowNetQualityNotify(HwmConfOnLowNetQualityNotify notify);
    public void onAIConfRecordStateNotify(HwmConfOnAIConfRecordStateNotify notify);
    public void onAddAttendeeResult(HwmConfOnAddAttendeeResult notify);
    public void onAddAttendeeWithPwdResult(HwmConfOnAddAttendeeWithPwdResult notify);
    public void onAddVideoNotify(HwmConfOnAddVideoNotify notify);
    public void onAllowAudienceJoinResult(HwmConfOnAllowAudienceJoinResult notify);
    public void onAllowAudienceSpeakResult(HwmConfOnAllowAudienceSpeakResult notify);
    /**
     * Takes the same payload type as onJoinAnonymousConfByVerifyCodeNotify, so one routine can
     * read isVideoConf, result and returnDesc for both events.
     */
    public void onAnonyEnterConfWithConfIdNotify(HwmConfOnAnonyEnterConfWithConfIdNotify notify);
    public void onAnonyJoinconfFailNotify(HwmConfOnAnonyJoinconfFailNotify notify);
    public void onAnonyJoinconfLoginsuccessNotify(HwmConfOnAnonyJoinconfLoginsuccessNotify notify);
    public void onAnonyJoinconfLogoutResult(HwmConfOnAnonyJoinconfLogoutResult notify);
    public void onAnonyJoinconfNeedpwdNotify(HwmConfOnAnonyJoinconfNeedpwdNotify notify);
    /**
     * The HwmConfOnAttendeelistUpdate Param declares no fields, so the argument carries no
     * attendee data; the call itself is the whole signal.
     */
    public void onAttendeelistUpdate(HwmConfOnAttendeelistUpdate notify);
    public void onAudienceUpdateNotify(HwmConfOnAudienceUpdateNotify notify);
    public void onBigConfParamsNotify(HwmConfOnBigConfParamsNotify notify);
    /**
     * Takes the same HwmConfOnBookconfResult type as onBookconfResult below, so the object cannot
     * tell these two events apart; only the method called does.
     */
    public void onBookconfCtdResult(HwmConfOnBookconfResult notify);
    public void onBookconfResult(HwmConfOnBookconfResult notify);
    public void onBroadcastResult(HwmConfOnBroadcastResult notify);
    /**
     * The payload's Param is empty, so a handler learns nothing from the argument beyond the fact
     * that the call occurred.
     */
    public void onBroadcastStatusNotify(HwmConfOnBroadcastStatusNotify notify);
    public void onCallAttendeeResult(HwmConfOnCallAttendeeResult notify);
    public void onCallConnectedNotify(HwmConfOnCallConnectedNotify notify);
    public void onCallEndedNotify(HwmConfOnCallEndedNotify notify);
    public void onCallIncommingNotify(HwmConfOnCallIncommingNotify notify);
    public void onCallSessionModify(HwmConfOnCallSessionModify notify);
    public void onCallTransToConfNotify(HwmConfOnCallTransToConfNotify notify);
    public void onCallTransToConfResult(HwmConfOnCallTransToConfResult notify);
    public void onCancelBroadcastResult(HwmConfOnCancelBroadcastResult notify);
    public void onChangeVmrInfoResult(HwmConfOnChangeVmrInfoResult notify);
    public void onCheckNeedSliderAuthNotify(HwmConfOnCheckNeedSliderAuthNotify notify);
    public void onConfEndedInd(HwmConfOnConfEndedInd notify);
    public void onConfEndedResult(HwmConfOnConfEndedResult notify);
    public void onConfIncomingNotify(HwmConfOnConfIncomingNotify notify);
    public void onConfPairCancelNotify(HwmConfOnConfPairCancelNotify notify);
    public void onConfPairResult(HwmConfOnConfPairResult notify);
    /**
     * The parameter type is HwmConfOnSelfInfoNotify, not a type named after this method, so
     * searches for a matching name will miss it.
     */
    public void onConfSelfInfoNotify(HwmConfOnSelfInfoNotify notify);
    public void onConfServerTypeNotify(HwmConfOnConfServerTypeNotify notify);
    public void onConfStateInfoNotify(HwmConfOnConfStateInfoNotify notify);
    public void onCorpCanRecordConfNotify(HwmConfOnCorpCanRecordConfNotify notify);
    public void onCreateVideoPreviewWndNotify(HwmConfOnCreateVideoPreviewWndNotify notify);
    public void onCreateconfResult(HwmConfOnCreateconfResult notify);
    /**
     * This method and those for join result, remote control status, show control, show recv and
     * show wb all receive payloads whose Param classes declare no fields; onDataconfNameChange is
     * the one in this group with data.
     */
    public void onDataconfAnnoStatus(HwmConfOnDataconfAnnoStatus notify);
    public void onDataconfJoinresult(HwmConfOnDataconfJoinresult notify);
    /**
     * Unlike its neighbours, this payload carries five int fields, including isChairMan, isCreator
     * and recordType.
     */
    public void onDataconfNameChange(HwmConfOnDataconfNameChange notify);
    public void onDataconfRemotecontrolStatus(HwmConfOnDataconfRemotecontrolStatus notify);
    public void onDataconfShowControl(HwmConfOnDataconfShowControl notify);
    public void onDataconfShowRecv(HwmConfOnDataconfShowRecv notify);
    public void onDataconfShowWb(HwmConfOnDataconfShowWb notify);
    public void onDecodeSuccessNotify(HwmConfOnDecodeSuccessNotify notify);
    public void onDelAttendeeResult(HwmConfOnDelAttendeeResult notify);
    public void onDelConfResult(HwmConfOnDelConfResult notify);
    public void onDelVideoNotify(HwmConfOnDelVideoNotify notify);
    public void onDevicesHowlStatus(HwmConfOnDevicesHowlStatus notify);
    public void onDevicesStateNotify(HwmConfOnDevicesStateNotify notify);
    public void onEnterPairConfResultNotify(HwmConfOnEnterPairConfResultNotify notify);
    public void onGetConfInfoResult(HwmConfOnGetConfInfoResult notify);
    public void onGetConfListResult(HwmConfOnGetConfListResult notify);
    public void onGetConfinfoFailNotify(HwmConfOnGetConfinfoFailNotify notify);
    public void onGetDeviceInfoResult(HwmConfOnGetDeviceInfoResult notify);
    public void onGetRtcSignatureResult(HwmConfOnGetRtcSignatureResult notify);
    public void onGetVmrListResult(HwmConfOnGetVmrListResult notify);
    public void onHandsDownAttendeeResult(HwmConfOnHandsDownAttendeeResult notify);
    public void onHandsUpOrDownResult(HwmConfOnHandsUpOrDownResult notify);
    public void onHangupAttendeeResult(HwmConfOnHangupAttendeeResult notify);
    public void onInterpreterConfirmResult(HwmConfOnInterpreterConfirmResult notify);
    public void onIsSrtpModeNotify(HwmConfOnIsSrtpModeNotify notify);
    /**
     * Reuses HwmConfOnAnonyEnterConfWithConfIdNotify, the same type as
     * onAnonyEnterConfWithConfIdNotify, rather than a type of its own.
     */
    public void onJoinAnonymousConfByVerifyCodeNotify(HwmConfOnAnonyEnterConfWithConfIdNotify notify);
    public void onJoinConfByIdResult(HwmConfOnJoinConfByIdResult notify);
    public void onJoinconfNeedpwdNotify(HwmConfOnJoinconfNeedpwdNotify notify);
    public void onLeaveconfResult(HwmConfOnLeaveconfResult notify);
    public void onLocalNetQualityChangeNotify(HwmConfOnLocalNetQualityChangeNotify notify);
    public void onLockShareResult(HwmConfOnLockShareResult notify);
    public void onLockconfResult(HwmConfOnLockconfResult notify);
    public void onMediaNoStreamNotify(HwmConfOnMediaNoStreamNotify notify);
    public void onMediaTraceLogNotify(HwmConfOnMediaTraceLogNotify notify);
    public void onMicInputLevelChangeNotify(HwmConfOnMicInputLevelChangeNotify notify);
    /**
     * Shares HwmConfOnMobileAttendeeListUpdateNotify with onMobileOnlineAttendeelistUpdate, so
     * code that handles both must use the method, not the type, to tell them apart.
     */
    public void onMobileAttendeeListUpdateNotify(HwmConfOnMobileAttendeeListUpdateNotify notify);
    public void onMobileBroadcastChange(HwmConfOnMobileBroadcastChange notify);
    public void onMobileConfConnected(HwmConfOnMobileConfConnected notify);
    /**
     * The method name says Attendeelist, but the type is the same
     * HwmConfOnMobileAttendeeListUpdateNotify that onMobileAttendeeListUpdateNotify receives.
     */
    public void onMobileOnlineAttendeelistUpdate(HwmConfOnMobileAttendeeListUpdateNotify notify);
    /**
     * The parameter type is HwmConfOnMobileConfBeTranstoconf, whose name differs from the
     * method's, so look it up by this exact spelling.
     */
    public void onMobileTranstoconf(HwmConfOnMobileConfBeTranstoconf notify);
    public void onMobileWatchInd(HwmConfOnMobileWatchInd notify);
    public void onModifyUnmuteNotify(HwmConfOnModifyUnmuteNotify notify);
    public void onModifyVideoResult(HwmConfOnModifyVideoResult notify);
    public void onModifyconfResult(HwmConfOnModifyconfResult notify);
    public void onMuteAttendeeResult(HwmConfOnMuteAttendeeResult notify);
    public void onMuteChatResult(HwmConfOnMuteChatResult notify);
    public void onMuteConfResult(HwmConfOnMuteConfResult notify);
    public void onNoCameraNotify(HwmConfOnNoCameraNotify notify);
    public void onOneKeyEnterConfFailed(HwmConfOnOneKeyEnterConfFailed notify);
    public void onOnekeyJoinConfNotify(HwmConfOnOnekeyJoinConfNotify notify);
    public void onOperateAIConfRecordResult(HwmConfOnOperateAIConfRecordResult notify);
    public void onOperateRecordError(HwmConfOnOperateRecordError notify);
    /**
     * The parameter type is HwmConfOnPauseResult; the method name includes Conf, but the type name
     * does not.
     */
    public void onPauseConfResult(HwmConfOnPauseResult notify);
    public void onReInviteResultNotify(HwmConfOnReInviteResultNotify notify);
    public void onReconnectStatusNotify(HwmConfOnReconnectStatusNotify notify);
    public void onRecordPermission(HwmConfOnRecordPermission notify);
    public void onRecordStatusNotify(HwmConfOnRecordStatusNotify notify);
    public void onRecordTypeNotify(HwmConfOnRecordTypeNotify notify);
    public void onRecordWhenEndConf(HwmConfOnRecordWhenEndConf notify);
    public void onRefreshViewNotify(HwmConfOnRefreshViewNotify notify);
    public void onRefreshWindowCell(HwmConfOnRefreshWindowCell notify);
    public void onRegisterSipResult(HwmConfOnRegisterSipResult notify);
    public void onReleaseChairmanResult(HwmConfOnReleaseChairmanResult notify);
    public void onRenameSiteNotify(HwmConfOnRenameSiteNotify notify);
    public void onReqChairmanResult(HwmConfOnReqChairmanResult notify);
    public void onRequestVerifyCodeNotify(HwmConfOnRequestVerifyCodeNotify notify);
    public void onServerIpChangeNotify(HwmConfOnServerIpChangeNotify notify);
    public void onSetLanguageChannelResult(HwmConfOnSetLanguageChannelResult notify);
    public void onSetSiteNameNotify(HwmConfOnSetSiteNameNotify notify);
    public void onSipKickOffNotify(HwmConfOnSipKickOffNotify notify);
    public void onSpeakersListNotify(HwmConfOnSpeakersListNotify notify);
    public void onSpkDevSelectNotify(HwmConfOnSpkDevSelectNotify notify);
    public void onStartCallResult(HwmConfOnStartCallResult notify);
    public void onStopCallRingNotify(HwmConfOnStopCallRingNotify notify);
    public void onSvcAddWndNotify(HwmConfOnSvcAddWndNotify notify);
    public void onSvcDestroyWndNotify(HwmConfOnSvcDestroyWndNotify notify);
    public void onSvcPagenumNotify(HwmConfOnSvcPagenumNotify notify);
    public void onSvcSetViewModeNotify(HwmConfOnSvcSetViewModeNotify notify);
    public void onSvcUpdateModeListNotify(HwmConfOnSvcUpdateModeListNotify notify);
    public void onSvcUpdateWndNotify(HwmConfOnSvcUpdateWndNotify notify);
    public void onSwitchUiThread(HwmConfOnSwitchUiThread notify);
    public void onTransferChairmanResult(HwmConfOnTransferChairmanResult notify);
    public void onUpdateConfinfoNotify(HwmConfOnUpdateConfinfoNotify notify);
    public void onVideoBwSwitchCameraNotify(HwmConfOnVideoBwSwitchCameraNotify notify);
    public void onVoiceDetectNotify(HwmConfOnVoiceDetectNotify notify);
    public void onWaitInfoNotify(HwmConfOnWaitInfoNotify notify);
    public void onWatchedAttendLeave(HwmConfOnWatchedAttendLeave notify);
}
