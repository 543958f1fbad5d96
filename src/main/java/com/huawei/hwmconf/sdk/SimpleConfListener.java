/*
 * Implements every ConfListener callback with an empty body, so a subclass overrides only the
 * conference events it needs. Each method takes its argument and discards it, without keeping any
 * state between calls. Instances have no fields, so one instance can be registered more than once
 * without any shared data.
 */
package com.huawei.hwmconf.sdk;

import com.huawei.conflogic.HwmAudienceInfo;
import com.huawei.conflogic.HwmConfLanguageChannelInfo;
import com.huawei.conflogic.HwmConfOnAnonyEnterConfWithConfIdNotify;
import com.huawei.conflogic.HwmConfOnConfIncomingNotify;
import com.huawei.conflogic.HwmDomainIpPair;
import com.huawei.conflogic.HwmParticipantInfo;
import com.huawei.conflogic.HwmSpeakerInfo;
import com.huawei.conflogic.HwmSvcShowLevelParam;
import com.huawei.conflogic.HwmSvcWatchInd;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfBaseInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfRole;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfResult;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfReturnParam;
import com.huawei.hwmconf.sdk.model.conf.entity.ReCallInfo;

import java.util.List;

/**
 * Overriding one callback does not depend on the others; each empty method just returns, whatever
 * it receives, including null lists or null entities.
 */
public class SimpleConfListener implements ConfListener {
    @Override
    public void onConfStatusChanged(int status) {
    }

    @Override
    public void onConfInfoNotify(ConfInfo confInfo) {
    }

    @Override
    public void onSvcConfNotify(boolean success) {
    }

    @Override
    public void onConfEnded(int confEndedReason) {
    }

    /**
     * The attendee list is not read or stored here, so a subclass that tracks attendees must
     * override this and keep its own copy.
     */
    @Override
    public void onAttendeeListUpdate(List<HwmParticipantInfo> attendeeInfoList) {
    }

    @Override
    public void onSelfNameChanged(String newName) {
    }

    /**
     * Both the need-password and the wrong-password notifications arrive with a JoinConfResult; a
     * subclass that prompts for a password must override both.
     */
    @Override
    public void onJoinConfNeedPwdNotify(JoinConfResult joinConfResult) {
    }

    @Override
    public void onJoinConfPswErrorNotify(JoinConfResult joinConfResult) {
    }

    @Override
    public void onRecallNotify(ReCallInfo recallInfo, int role) {
    }

    @Override
    public void onRecallConnectedNotify(int result) {
    }

    @Override
    public void onConfIncoming(HwmConfOnConfIncomingNotify incomingConf) {
    }

    @Override
    public void onRecordStatusChangeNotify(boolean isRecording) {
    }

    @Override
    public void onAllMuteStatusChanged(boolean isMute) {
    }

    @Override
    public void onConfLockStateChanged(boolean isLock) {
    }

    @Override
    public void onRecordTypeChangeNotify(int recordType) {
    }

    @Override
    public void onRecordPermissionNotify(boolean allowRecord) {
    }

    @Override
    public void onServerIpChangeNotify(HwmDomainIpPair hwmDomainIpPair) {
    }

    @Override
    public void onConfImGroupIdChanged(long groupId) {
    }

    @Override
    public void onHandsUpChangeNotify(int handUpMsg, String paticipantID) {
    }

    @Override
    public void onReInviteResultNotify() {
    }

    @Override
    public void onMediaNoStreamNotify(int mediaType) {
    }

    @Override
    public void onLowNetQualityNotify() {
    }

    /**
     * The conference list passed in is dropped, so a subclass that shows scheduled conferences has
     * to override this method.
     */
    @Override
    public void onGetConfListNotify(List<ConfBaseInfo> confBaseInfoList) {
    }

    @Override
    public void onConfConnected(boolean isConnected) {
    }

    @Override
    public void onRequestVerifyCodeNotify(int errCode) {
    }

    /**
     * The error code and message of a failed join are ignored here; a subclass must override this
     * to report the failure.
     */
    @Override
    public void onJoinConfFailedNotify(int errCode, String errMsg) {
    }

    @Override
    public void onVideoAttendeeListUpdate(List<HwmParticipantInfo> videoAttendeeInfoList) {
    }

    @Override
    public void onSpeakersListNotify(List<HwmSpeakerInfo> speakerInfoList) {
    }

    @Override
    public void onAttendeeCountChanged(int attendeeCount) {
    }

    /**
     * The four anonymous-join callbacks (logout, fail, need password, success) are all empty, so
     * an anonymous-join flow has to override each one it depends on.
     */
    @Override
    public void onAnonymousJoinConfLogoutNotify(int notifyReason) {
    }

    @Override
    public void onAnonymousJoinConfFailNotify(int errCode,String errMsg) {
    }

    @Override
    public void onAnonymousJoinConfNeedPwdNotify() {
    }

    @Override
    public void onAnonymousJoinConfSuccessNotify(JoinConfReturnParam param) {
    }

    @Override
    public void onCallTransToConfNotify() {
    }

    @Override
    public void onAnonyEnterConfWithConfIdNotify(HwmConfOnAnonyEnterConfWithConfIdNotify.Param param) {
    }

    @Override
    public void onWatchNotify(List<HwmSvcWatchInd> watchIndList) {
    }

    @Override
    public void onWatchAttendeeLeaveNotify(String participantId) {
    }

    @Override
    public void onAllowAudienceJoinStateChanged(boolean enableAllowAudienceJoin) {
    }

    @Override
    public void onJoinAnonymousConfByVerifyCodeNotify(HwmConfOnAnonyEnterConfWithConfIdNotify.Param param) {
    }

    @Override
    public void onAudienceListUpdate(List<HwmAudienceInfo> audienceInfoList) {
    }

    @Override
    public void onAudienceCountChanged(int audienceCount) {
    }

    /**
     * The host and presenter flags are ignored here; onSelfConfRoleChanged takes a ConfRole for a
     * related change and is also empty.
     */
    @Override
    public void onSelfRoleChanged(boolean isHost, boolean isPresenter) {
    }

    @Override
    public void onAllowSpeakStateChanged(boolean enableAllowSpeak) {
    }

    @Override
    public void onSelfHandsStatusChanged(boolean statusHandsUp) {
    }

    @Override
    public void onAllowUnMuteStatusChanged(boolean enable) {
    }

    @Override
    public void onLocalNetQualityChangeNotify(HwmSvcShowLevelParam hwmSvcShowLevelParam) {
    }

    @Override
    public void onMediaTraceLogNotify(String jsonData) {
    }

    @Override
    public void onAIConfRecordStateNotify(int recordState) {
    }

    @Override
    public void onMessageMuteStatusChanged(boolean enableMessageMute) {
    }

    @Override
    public void onSelfConfRoleChanged(ConfRole confRole) {
    }

    @Override
    public void onSelfConfMuteStatusChanged(boolean selfMuted) {
    }

    @Override
    public void onWebinarStateChanged(boolean isWebinar) {
    }

    @Override
    public void onLanguageInterpretationStatusChanged(boolean isSupport) {
    }

    /**
     * The interpreter channel list is dropped, like every other list-valued callback in this
     * class.
     */
    @Override
    public void onLanguageChannelChanged(List<HwmConfLanguageChannelInfo> interpreterInfoList) {
    }

    @Override
    public void onSelfListenChannelChanged(int listenChannel) {
    }

    @Override
    public void onConfDetailNotify(ConfInfo info) {
    }

    @Override
    public void onShareLockStateChanged(boolean statusShareLock) {
    }

    @Override
    public void onBroadcastChangeNotify(boolean isBroadcast, int broadcastType, String name) {
    }

    /**
     * Takes no argument, so an override gets only the success event and has to fetch the list
     * itself.
     */
    @Override
    public void onGetVmrListSuccess() {
    }
}
