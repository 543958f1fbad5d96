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
import com.huawei.hwmconf.sdk.common.IListener;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfBaseInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfRole;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfResult;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfReturnParam;
import com.huawei.hwmconf.sdk.model.conf.entity.ReCallInfo;

import java.util.List;

/**
 * Callback contract for conference-level events: attendee lists, roles, mute, recording, anonymous
 * join, recall and related notifications. Implementations are registered as IListener instances.
 */
public interface ConfListener extends IListener {
    /**
     * 部分与会方状态变化通知
     *
     * @param mhwAttendees    Attendee信息
     */
    void onAttendeeListUpdate(List<HwmParticipantInfo> mhwAttendees);

    /**
     * 部分视频与会方状态变化通知
     *
     * @param mhwAttendees    Attendee信息
     */
    void onVideoAttendeeListUpdate(List<HwmParticipantInfo> mhwAttendees);

    /**
     * 自己角色变化 主持人变化 和 主讲人变化
     *
     * @param isAllowed       是否为主持人
     * @param isPresenter     是否为主讲人
     */
    void onSelfRoleChanged(boolean isAllowed, boolean isPresenter);

    /**
     * 自己举手状态变化
     *
     */
    void onSelfHandsStatusChanged(boolean raiseHands);


    /**
     * Delivers a media trace log line as a string.
     */
    void onMediaTraceLogNotify(String traceLog);

    /**
     * Broadcast状态变化通知
     *
     * @param isAllowed       是否为广播
     * @param reason          广播原因
     * @param reasonTip       广播理由
     */
    void onBroadcastChangeNotify(boolean isAllowed, int reason, String reasonTip);

    /**
     * Conf information notify
     *
     * @param hwmconfInfo HwmConfInfo
     */
    void onConfInfoNotify(ConfInfo hwmconfInfo);

    /**
     * Self name changed
     *
     * @param name new name
     */
    void onSelfNameChanged(String name);

    /**
     * show net quality icon : green, yellow, red
     */
    void onLocalNetQualityChangeNotify(HwmSvcShowLevelParam showLevelInfo);

    /**
     * 会议会控变化
     *
     * @param state conf state
     */
    void onConfStatusChanged(int state);


    /**
     * 与会者人数变化
     *
     * @param count 人数
     */
    void onAttendeeCountChanged(int count);

    /**
     * 观众人数变化
     *
     * @param count 人数
     */
    void onAudienceCountChanged(int count);

    /**
     * Called when a join attempt is rejected because the supplied password is wrong. The result
     * object carries the details.
     */
    void onJoinConfPswErrorNotify(JoinConfResult joinConfResult);

    /**
     * Called when the conference requires a password before joining. This is distinct from the
     * wrong-password case above.
     */
    void onJoinConfNeedPwdNotify(JoinConfResult joinConfResult);

    /**
     * 入会失败通知
     * @param errorCode
     * @param errorDesc
     */
    void onJoinConfFailedNotify(int errorCode, String errorDesc);

    /**
     * 会议结束
     *
     * @param reason 会议结束原因
     */
    void onConfEnded(int reason);


    /**
     * 更新IM会议群ID
     *
     * @param groupID 群ID
     */
    void onConfImGroupIdChanged(long groupID);

    /**
     * 会议麦克风状态(通知与会人员)
     *
     * @param isMicMuted 是否静音
     */
    void onSelfConfMuteStatusChanged(boolean isMicMuted);

    /**
     * 会议静音状态通知(通知主持人)
     *
     * @param isConfMuted 全体静音
     */
    void onAllMuteStatusChanged(boolean isConfMuted);

    /**
     * 会议是否允许举手发言(通知主持人)
     *
     * @param enable
     */
    void onAllowSpeakStateChanged(boolean enable);

    /**
     * 入会状态通知
     *
     * @param isConfConnected
     */
    void onConfConnected(boolean isConfConnected);

    /**
     * 获取VMR列表成功通知
     */
    void onGetVmrListSuccess();

    /**
     * 判断是否进入了录制状态
     *
     * @param isRecStarted
     */
    void onRecordStatusChangeNotify(boolean isRecStarted);


    /**
     * AI会议录制状态
     *
     * @param aiRecordState
     */
    void onAIConfRecordStateNotify(int aiRecordState);

    /**
     * 我的举手通知
     *
     * @param handsUpState    举手状态
     * @param reason          举手原因
     */
    void onHandsUpChangeNotify(int handsUpState, String reason);

    /**
     * 自己会议角色变化
     *
     * @param confRole 会议角色
     */
    void onSelfConfRoleChanged(ConfRole confRole);

    /**
     * 更新允许取消静音状态
     *
     * @param allowUnMute 是否允许取消静音
     */
    void onAllowUnMuteStatusChanged(boolean allowUnMute);

    /**
     * 匿名入会失败通知
     *
     * @param needWaiting
     * @param reason
     */
    void onAnonymousJoinConfFailNotify(int needWaiting, String reason);

    /**
     * 会议详情通知
     *
     * @param confInfo
     */
    void onConfDetailNotify(ConfInfo confInfo);

    /**
     * 会议来电通知
     *
     * @param incomingNotify
     */
    void onConfIncoming(HwmConfOnConfIncomingNotify incomingNotify);

    /**
     * 匿名入会成功通知
     *
     * @param meetingParams
     */
    void onAnonymousJoinConfSuccessNotify(JoinConfReturnParam meetingParams);

    /**
     * 入会时需要输入密码的通知
     */
    void onAnonymousJoinConfNeedPwdNotify();

    /**
     * 服务端强制注销的通知
     *
     * @param unregisterType 注销类型
     */
    void onAnonymousJoinConfLogoutNotify(int unregisterType);

    /**
     * 上报服务器IP地址列表
     *
     * @param domainIpListInfo
     */
    void onServerIpChangeNotify(HwmDomainIpPair domainIpListInfo);

    /**
     * 网络研讨会状态变化
     *
     * @param isOpenWebinarCon
     */
    void onWebinarStateChanged(boolean isOpenWebinarCon);

    /**
     * 是否允许观众入会状态变化
     *
     * @param isHideMember
     */
    void onAllowAudienceJoinStateChanged(boolean isHideMember);

    /**
     * 观众列表(包含可讲话的观众)
     *
     * @param audienceList
     */
    void onAudienceListUpdate(List<HwmAudienceInfo> audienceList);

    /**
     * 选看状态变化通知
     * @param detailWatch
     */
    void onWatchNotify(List<HwmSvcWatchInd> detailWatch);

    /**
     * Reports a change of the conference recording type as an integer code.
     */
    void onRecordTypeChangeNotify(int recordType);

    /**
     * 我的听语言频道改变通知
     *
     * @param listenChannelId
     */
    void onSelfListenChannelChanged(int listenChannelId);

    /**
     * Signals low network quality with no further parameters. Per-level detail arrives through
     * onLocalNetQualityChangeNotify instead.
     */
    void onLowNetQualityNotify();

    /**
     * 被选看的与会方离会通知
     *
     * @param attendeeId
     */
    void onWatchAttendeeLeaveNotify(String attendeeId);

    /**
     * 语言频道信息更新
     *
     * @param hwmLanguageChannelList
     */
    void onLanguageChannelChanged(List<HwmConfLanguageChannelInfo> hwmLanguageChannelList);

    /**
     * 发言人列表通知
     *
     * @param speakerListNtf
     */
    void onSpeakersListNotify(List<HwmSpeakerInfo> speakerListNtf);

    /**
     * 录音权限
     *
     * @param isRecordPer
     */
    void onRecordPermissionNotify(boolean isRecordPer);

    /**
     * 当前会议lock状态
     *
     * @param isConfLocked
     */
    void onConfLockStateChanged(boolean isConfLocked);

    /**
     * 当前共享lock状态
     *
     * @param isShareLocked
     */
    void onShareLockStateChanged(boolean isShareLocked);

    /**
     * 是否开启语音传译
     *
     * @param isLangIcpStart 是否开启语音传译
     */
    void onLanguageInterpretationStatusChanged(boolean isLangIcpStart);

    /**
     * 是否静音全体讨论
     *
     * @param isMessageMute 是否静音全体讨论
     */
    void onMessageMuteStatusChanged(boolean isMessageMute);

    /**
     * Receives the information of requesting/modifying a cloud conference's verification code.
     * @param remainingTime  After the information is displayed, if time is not -1, start a timer.
     *                       When the timer stops, the application UI breaks from the conference.
     */
    void onRequestVerifyCodeNotify(int remainingTime);

    /**
     * Receives the result of requesting/modifying a cloud conference's verification code.
     */
    void onJoinAnonymousConfByVerifyCodeNotify(HwmConfOnAnonyEnterConfWithConfIdNotify.Param param);

    /**
     * Carries the same Param type as onJoinAnonymousConfByVerifyCodeNotify, but reports an
     * anonymous entry made with a conference ID.
     */
    void onAnonyEnterConfWithConfIdNotify(HwmConfOnAnonyEnterConfWithConfIdNotify.Param param);

    /**
     * 重呼
     * @param reCallInfo   重呼信息
     * @param callId       callId
     */
    void onRecallNotify(ReCallInfo reCallInfo, int callId); // 重呼回调

    /**
     * 重呼接通
     * @param reCallState   重呼接通后重新入会信息
     */
    void onRecallConnectedNotify(int reCallState);

    /**
     * 重新邀请结果通知
     */
    void onReInviteResultNotify();

    /**
     * 呼叫转会议通知
     */
    void onCallTransToConfNotify();

    /**
     * SVC会议通知
     */
    void onSvcConfNotify(boolean isSvcConf);

    /**
     * 会议列表通知
     * @param confBaseInfoList
     */
    void onGetConfListNotify(List<ConfBaseInfo> confBaseInfoList);

    /**
     * Reports that no media stream is arriving for the given media type code.
     */
    void onMediaNoStreamNotify(int mediaType);
}
