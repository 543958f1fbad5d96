package com.huawei.hwmconf.sdk.model.conf;

import com.huawei.conflogic.HwmAudienceInfo;
import com.huawei.conflogic.HwmConfConnectInfo;
import com.huawei.conflogic.HwmConfInfo;
import com.huawei.conflogic.HwmConfOnAnonyEnterConfWithConfIdNotify;
import com.huawei.conflogic.HwmConfOnAnonyJoinconfLoginsuccessNotify;
import com.huawei.conflogic.HwmConfOnBigConfParamsNotify;
import com.huawei.conflogic.HwmConfOnCallTransToConfNotify;
import com.huawei.conflogic.HwmConfOnCheckNeedSliderAuthNotify;
import com.huawei.conflogic.HwmConfOnConfIncomingNotify;
import com.huawei.conflogic.HwmConfOnCreateconfResult;
import com.huawei.conflogic.HwmConfOnDelAttendeeResult;
import com.huawei.conflogic.HwmConfOnGetConfInfoResult;
import com.huawei.conflogic.HwmConfOnGetConfListResult;
import com.huawei.conflogic.HwmConfOnGetVmrListResult;
import com.huawei.conflogic.HwmConfOnHangupAttendeeResult;
import com.huawei.conflogic.HwmConfOnLockShareResult;
import com.huawei.conflogic.HwmConfOnLockconfResult;
import com.huawei.conflogic.HwmConfOnMediaNoStreamNotify;
import com.huawei.conflogic.HwmConfOnMobileBroadcastChange;
import com.huawei.conflogic.HwmConfOnMobileWatchInd;
import com.huawei.conflogic.HwmConfOnModifyUnmuteNotify;
import com.huawei.conflogic.HwmConfOnMuteAttendeeResult;
import com.huawei.conflogic.HwmConfOnOnekeyJoinConfNotify;
import com.huawei.conflogic.HwmConfOnRecordPermission;
import com.huawei.conflogic.HwmConfOnRecordWhenEndConf;
import com.huawei.conflogic.HwmConfOnSelfInfo;
import com.huawei.conflogic.HwmConfOnSetLanguageChannelResult;
import com.huawei.conflogic.HwmConfOnSpeakersListNotify;
import com.huawei.conflogic.HwmConfStateInfo;
import com.huawei.conflogic.HwmConfWaitInfo;
import com.huawei.conflogic.HwmDomainIpPair;
import com.huawei.conflogic.HwmParticipantInfo;
import com.huawei.conflogic.HwmSvcShowLevelParam;
import com.huawei.hwmconf.sdk.common.IBaseCallback;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfResult;

import java.util.List;

/**
 * Notify UI
 *
 */
public interface ConfCallback extends IBaseCallback {
    /**
     * onJoinConfResult
     *
     * @param result 入会结果
     */
    void onJoinConfResult(JoinConfResult result);

    /**
     * 通过会议ID入会结果
     *
     * @param result 结果
     */
    void onJoinConfByIdResult(int result);

    /**
     * 获取RTC签名结果
     *
     * @param result int
     */
    void onGetRtcSignatureResult(int result);

    /**
     * onBookConfResult
     *
     * @param result 结果
     * @param reason String
     */
    void onBookConfResult(int result, String reason);

    /**
     * onOnekeyJoinConfResult
     *
     * @param param 通知参数
     */
    void onOnekeyJoinConfResult(HwmConfOnOnekeyJoinConfNotify.Param param);

    /**
     * 修改会议回调
     *
     * @param result 结果
     */
    void onModifyConfResult(int result);

    /**
     * 预约CTD会议结果
     *
     * @param result 结果
     * @param reason 原因
     */
    void onBookConfCtdResult(int result, String reason);

    /**
     * 取消会议
     *
     * @param result 结果
     */
    void onCancelConfResult(int result);

    /**
     * 重新邀请回调
     */
    void onReInviteResultNotify();

    /**
     * 获取个人会议室列表结果
     * @param param 请求结果
     */
    void onGetVmrListResult(HwmConfOnGetVmrListResult.Param param);

    /**
     * 切换个人会议室结果
     * @param result 请求结果
     */
    void onChangeVmrResult(int result);

    /**
     * 请求验证码结果
     * @param result 处理结果
     */
    void onRequestVerifyCodeNotify(int result);

    /**
     * 获取会议列表结果
     * @param param 会议列表
     */
    void onGetConfListResult(HwmConfOnGetConfListResult.Param param);

    /**
     * 获取会议详情结果
     * @param param 会议详情
     */
    void onGetConfDetailResult(HwmConfOnGetConfInfoResult.Param param);

    /**
     * 会议到达通知
     * @param notify 到达通知
     */
    void onConfIncoming(HwmConfOnConfIncomingNotify notify);

    /**
     * 会议接通通知
     * @param info 接通信息
     */
    void onConfConnected(HwmConfConnectInfo info);

    /**
     * 处理修改会议信息通知
     * @param confInfo 通知参数
     */
    void onConfInfoNotify(HwmConfInfo confInfo);

    /**
     * onConfInfoWhenMemberListChange
     * @param param 与会人
     */
    void onConfInfoWhenMemberListChange(HwmConfOnGetConfInfoResult.Param param);

    /**
     * 在线与会人员变更通知
     *
     * @param attendee 变更的与会人
     * @param attendees 最新的与会人列表
     */
    void onOnlineAttendeelistUpdate(HwmParticipantInfo attendee, List<HwmParticipantInfo> attendees);

    /**
     * 与会人员变更通知
     * @param attendees 与会人列表
     */
    void onAttendeelistUpdate(List<HwmParticipantInfo> attendees);

    /**
     * 设置语言通道结果
     * @param param 结果
     */
    void onSetLanguageChannelResult(HwmConfOnSetLanguageChannelResult.Param param);

    /**
     * 发言人列表通知
     * @param param 发言人列表
     */
    void onSpeakersListNotify(HwmConfOnSpeakersListNotify.Param param);

    /**
     * 媒体无流通知
     * @param param 包含无流的媒体类型数组
     */
    void onMediaNoStreamNotify(HwmConfOnMediaNoStreamNotify.Param param);

    /**
     * 广播结果
     * @param result 结果
     * @param isAsSender 布尔参数
     */
    void onBroadcastResult(int result, boolean isAsSender);

    /**
     * 广播变更通知
     * @param param 广播信息
     */
    void onBroadcastChangeNotify(HwmConfOnMobileBroadcastChange.Param param);

    /**
     * 选看通知
     * @param param 通知参数
     */
    void onWatchNotify(HwmConfOnMobileWatchInd.Param param);

    /**
     * 大会议参数通知
     * @param param 大会议参数
     */
    void onConfBigParamsNotify(HwmConfOnBigConfParamsNotify.Param param);

    /**
     * 被选看的与会者离开通知
     * @param watchId 被选看的与会者id
     */
    void onWatchAttendeeLeaveNotify(String watchId);

    /**
     * 本端信息通知
     * @param info 个人信息
     */
    void onConfSelfInfoNotify(HwmConfOnSelfInfo info);

    /**
     * 个人权限信息/会议状态通知
     * @param info 个人/会议信息
     */
    void onConfStateInfoNotify(HwmConfStateInfo info);

    /**
     * 结束会议时的录制通知
     * @param param 通知参数
     */
    void onRecordWhenEndConf(HwmConfOnRecordWhenEndConf.Param param);

    /**
     * 请求主持人权限回调
     * @param result 结果
     */
    void onRequestChairmanResult(int result);

    /**
     * 是否允许个人录制会议
     * @param param 参数
     */
    void onRecordPermissionNotify(HwmConfOnRecordPermission.Param param);

    /**
     * 录制类型通知
     * @param recordType 录制类型
     */
    void onRecordTypeNotify(int recordType);

    /**
     * 录制状态通知
     * @param status 录制状态
     */
    void onRecordStatusNotify(int status);

    /**
     * 服务器IP变化通知
     * @param info 域名与IP
     */
    void onServerIpChangeNotify(HwmDomainIpPair info);

    /**
     * 参会者在会议中修改名称通知
     * @param result 修改结果
     */
    void onRenameSiteNotify(int result);

    /**
     * 邀请与会方结果
     * @param result 结果
     */
    void onAddAttendeeResult(int result);

    /**
     * 挂断与会方结果
     * @param param 处理结果
     */
    void onHangUpAttendeeResult(HwmConfOnHangupAttendeeResult.Param param);

    /**
     * 静音与会方结果
     * @param param 处理结果
     */
    void onMuteAttendeeResult(HwmConfOnMuteAttendeeResult.Param param);

    /**
     * 设置新主持人结果
     * @param result 结果
     */
    void onTransferChairmanResult(int result);

    /**
     * 释放主持人结果
     * @param result 结果
     */
    void onReleaseChairmanResult(int result);

    /**
     * 本端网络质量变化通知
     * @param param 网络质量参数
     */
    void onLocalNetQualityChangeNotify(HwmSvcShowLevelParam param);

    /**
     * 修改解除静音通知
     * @param param 静音参数对象HwmConfOnModifyUnmuteNotify.Param
     */
    void onModifyUnmuteNotify(HwmConfOnModifyUnmuteNotify.Param param);

    /**
     * 结束会议结果
     * @param result 结果
     */
    void onConfEndedResult(int result);

    /**
     * 删除与会者结果
     * @param param 结果
     */
    void onDelAttendeeResult(HwmConfOnDelAttendeeResult.Param param);

    /**
     * 设置允许观众入会结果
     */
    void onAllowAudienceJoinResult(int status);

    /**
     * 设置允许观众上麦结果
     */
    void onAllowAudienceSpeakResult(int status);

    /**
     * 观众列表更新通知
     * @param listInfo 观众列表
     */
    void onAudienceListUpdate(List<HwmAudienceInfo> listInfo);

    /**
     * 呼叫传会议结果
     */
    void onCallTransToConfResult(int result);

    /**
     * 呼叫转会议通知
     * @param info 主会议信息
     */
    void onCallTransToConfNotify(HwmConfOnCallTransToConfNotify.Param info);

    /**
     * 网络质量差通知
     */
    void onLowNetQualityNotify();

    /**
     * 匿名入会异常退出消息
     * @param reason 原因
     */
    void onAnonymousJoinConfLogoutNotify(int reason);


    /**
     * 匿名入会成功消息
     * @param param 通知参数
     */
    void onAnonymousJoinConfSuccessNotify(HwmConfOnAnonyJoinconfLoginsuccessNotify.Param param);

    /**
     * 匿名入会成功带会议ID
     * @param param 通知参数
     */
    void onAnonyEnterConfWithConfIdNotify(HwmConfOnAnonyEnterConfWithConfIdNotify.Param param);

     /**
     * 通过验证码匿名入会通知
     * @param param 通知参数
     */
    void onJoinAnonymousConfByVerifyCodeNotify(HwmConfOnAnonyEnterConfWithConfIdNotify.Param param);

    /**
     * 匿名入会失败通知
     * @param code 错误码
     * @param reason 原因
     */
    void onAnonymousJoinConfFailNotify(int code, String reason);

    /**
     * 一键入会失败通知
     * @param code 错误码
     * @param reason 原因
     */
    void onOnekeyEnterConfFailedNotify(int code, String reason);

    /**
     * 举手结果
     * @param result 结果
     */
    void onHandsUpResult(int result);

    /**
     * 匿名入会是否需要密码通知
     * @param status 是否需要密码
     */
    void onAnonymousJoinConfNeedPwdNotify(boolean status);

    /**
     * 是否需要滑块验证通知
     */
    void onCheckNeedSliderAuthNotify(HwmConfOnCheckNeedSliderAuthNotify.Param param);

    /**
     * 会议结束通知
     * @param reason 原因
     */
    void onConfEnded(int reason, String param);

    /**
     * 转入会议
     * @param info 会议信息
     */
    void onTransToConf(HwmConfInfo info);

    /**
     * 媒体跟踪日志通知
     * @param callBackData 日志数据
     */
    void onMediaTraceLogNotify(String callBackData);

    /**
     * 创建会议结果
     */
    void onCreateConfResult(HwmConfOnCreateconfResult.Param param);

    /**
     * 锁定共享结果
     */
    void onLockShareResult(HwmConfOnLockShareResult.Param param);

    /**
     * 会议锁定回调
     */
    void onLockConfResult(HwmConfOnLockconfResult.Param param);

    /**
     * 等候室信息通知
     * @param info 等候室信息
     */
    void onWaitingRoomInfoNotify(HwmConfWaitInfo info);

    /**
     * 重呼通知
     */
    void onRecallNotify(int state, int isOpenMic, int isOpenCam, int reasonType);

    /**
     * AI录制状态通知
     * @param status 录制状态
     */
    void onAIConfRecordStateNotify(int status);
    /**
     * AI录制操作结果
     * @param result 操作结果
     */
    void onOperateAIConfRecordResult(int result);

    /**
     * 全体静音结果
     */
    void onMuteConfResult(int result, boolean isMuteAll);

    /**
     * 全体禁言结果
     */
    void onMuteMessageResult(int result, boolean isMuteAllMessage);

    /**
     * 暂停会议结果
     */
    void onPauseConfResult(int result);


}
