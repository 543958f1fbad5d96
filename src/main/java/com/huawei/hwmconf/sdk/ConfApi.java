package com.huawei.hwmconf.sdk;

import com.huawei.conflogic.HwmAddAttendeeInfo;
import com.huawei.conflogic.HwmAnonymousConfInfo;
import com.huawei.conflogic.HwmAudienceInfo;
import com.huawei.conflogic.HwmChangeVmrInfo;
import com.huawei.conflogic.HwmConfLanguageChannelInfo;
import com.huawei.conflogic.HwmConfOnCheckNeedSliderAuthNotify;
import com.huawei.conflogic.HwmCreateConfInfo;
import com.huawei.conflogic.HwmDeviceState;
import com.huawei.conflogic.HwmDialogStreamInfo;
import com.huawei.conflogic.HwmJoinConfByIdParam;
import com.huawei.conflogic.HwmLanguageChannelParam;
import com.huawei.conflogic.HwmLinkConfInfo;
import com.huawei.conflogic.HwmOneKeyEnterConfParamEx;
import com.huawei.conflogic.HwmParticipantInfo;
import com.huawei.conflogic.HwmRtcDialogStreamInfo;
import com.huawei.conflogic.HwmSpeakerInfo;
import com.huawei.conflogic.HwmVmrInfo;
import com.huawei.hwmbiz.login.model.ConfServerType;
import com.huawei.hwmconf.sdk.model.call.entity.MirrorType;
import com.huawei.hwmconf.sdk.model.conf.entity.BookConfParamEx;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfBaseInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfDetailModel;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfJoinResult;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfRole;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.model.conf.entity.EditConfParamEx;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfReturnParam;
import com.huawei.hwmconf.sdk.model.conf.entity.VideoFrameParam;
import com.huawei.hwmconf.sdk.model.conf.entity.VmrInfoModel;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.annotation.HookDisable;

import java.util.List;

/**
 * sdk 会议接口
 */
public interface ConfApi {
    /**
     * 获取会议状态
     * @return 返回获取会议状态 int值
     */
    int getConfStatus();

    /**
     * 判断会议是否存在
     * @return boolean类型值，true 会议存在， false 会议不存在。
     */
    @HookDisable
    boolean isConfExist();

    /**
     * 判断是否SVC会议
     * @return boolean类型值，true svc 会议， false 非svc会议
     */
    @HookDisable
    boolean isSvcConf();

    /**
     * 判断是否视频会议
     * @return boolean类型值，true 视频会议， false 非视频会议
     */
    @HookDisable
    boolean isVideoConf();

    /**
     * 获取会议类型
     * @return ConfType，获取会议类型参考ConfType
     */
    @HookDisable
    ConfType getConfType();

    /**
     * 获取会议角色
     * @return ConfRole，会议角色参考 ConfRole
     */
    @HookDisable
    ConfRole getConfRole();

    /**
     * 判断是否与会
     * @return boolean，true 与会，false 未与会
     */
    @HookDisable
    boolean isConfConnected();

    /**
     * 判断是否有会议来电
     * @return boolean，true 有会议来电
     */
    boolean isConfInComing();

    /**
     * 添加监听
     * @param listener 会议观察者
     */
    void addListener(ConfListener listener);

    /**
     * 移除监听
     * @param listener 会议观察者
     */
    void removeListener(ConfListener listener);

    /**
     * 接受会议邀请
     * @param callback 操作回调。
     */
    void acceptConf(boolean audio, HwmDeviceState videoState, HwmCallback<ConfJoinResult> callback);

    /**
     * 拒绝与会邀请
     * @param callback 操作回调。
     */
    void rejectConf(HwmCallback<Integer> callback);

    /**
     * 结束本次会议
     * @param callback 操作回调
     */
    void endConf(HwmCallback<Integer> callback);

    /**
     * 获取会议信息
     * @return ConfInfo，会议信息
     */
    ConfInfo getConfInfo();

    /**
     * 创建会议
     * @param confInfo   创建会议信息
     * @param callback  操作回调
     */
    void createConf(HwmCreateConfInfo confInfo, HwmCallback<ConfInfo> callback);

    /**
     * 通过会议link加入会议
     * @param joinConfInfo    链接入会参数
     * @param callback        操作回调
     */
    void joinConfByLink(HwmLinkConfInfo joinConfInfo, HwmCallback<JoinConfReturnParam> callback);

    /**
     * 通过会议link加入会议
     * @param joinConfInfo    链接入会参数
     * @param callback        操作回调
     */
    void linkJoinConf(HwmLinkConfInfo joinConfInfo, HwmCallback<JoinConfReturnParam> callback);

    /**
     * 通过会议号码加入会议
     * @param joinConfInfo    按会议号入会参数
     * @param callback        操作回调
     */
    void joinConfById(HwmJoinConfByIdParam joinConfInfo, HwmCallback<JoinConfReturnParam> callback);

    /**
     *  编辑会议
     * @param editConfParam 包含会议信息信息
     * @param callback      操作回调
     */
    void editConf(EditConfParamEx editConfParam, HwmCallback<Integer> callback);

    /**
     * 会议录制管理
     * @param startRecord   是否开启会议录制
     * @param callback      操作回调
     */
    void recordControl(boolean startRecord, HwmCallback<Integer> callback);

    /**
     * 释放主持人
     * @param callback     操作回调
     */
    void releaseChairman(HwmCallback<Integer> callback);

    /**
     * 邀请与会者
     * @param addAttendeeInfo  与会者信息
     * @param callback    操作回调
     */
    void addAttendee(HwmAddAttendeeInfo addAttendeeInfo, HwmCallback<Integer> callback);

    /**
     * 移除与会者
     * @param userId    与会者userId
     * @param callback    操作回调
     */
    void removeAttendee(int userId, HwmCallback<Integer> callback);

    /**
     * 成员语音开关
     * @param userId      与会者userId
     * @param mute        是否静音
     * @param callback    操作回调
     */
    void muteAttendee(int userId, boolean mute, HwmCallback<Integer> callback);

    /**
     * 挂断与会者
     * @param userId      与会者userId
     * @param callback  操作回调
     */
    void hangupAttendee(int userId, HwmCallback<Integer> callback);

    /**
     * 召回与会者
     * @param phoneNo     与会者号码
     * @param callback  操作回调
     */
    @Deprecated
    void recallAttendee(String phoneNo, HwmCallback<Integer> callback);

    /**
     * 取消会议
     * @param hwmConfInfo   会议ID
     * @param callback      操作回调
     */
    void cancelConf(String hwmConfInfo, HwmCallback<Integer> callback);

    /**
     * 预定会议
     * @param bookParam   包含预定会议的信息
     * @param callback    操作回调
     */
    void bookConf(BookConfParamEx bookParam, HwmCallback<ConfInfo> callback);

    /**
     * 一键入会
     * @param emergencyMeetingParam 一键入会参数
     * @param callback    操作回调
     */
    void joinConfOneKey(HwmOneKeyEnterConfParamEx emergencyMeetingParam, HwmCallback<JoinConfReturnParam> callback);

    /**
     * 离开会议
     * @param mode          离开模式
     * @param callback      操作回调
     */
    void leaveConf(int mode, HwmCallback<Integer> callback);


    /**
     * 申请主持人
     * @param password    主持人密码
     * @param callback    操作回调
     */
    void requestChairman(String password, HwmCallback<Integer> callback);

    /**
     * 根据会议ID获取会议详情
     * @param confId 会议id
     * @param callback    操作回调
     */
    void getConfDetail(String confId, HwmCallback<ConfDetailModel> callback);

    /**
     * 获取会议列表
     * @return  会议列表
     */
    List<ConfBaseInfo> getConfList();

    /**
     * 获取在线与会者
     * @return 在线与会者
     */
    List<HwmParticipantInfo> getOnlineParticipants();

    /**
     * 获取所有的与会者
     * @return 所有的与会者
     */
    List<HwmParticipantInfo> getAllParticipants();

    /**
     * 获取具备视频能力的与会者数量
     * @return 具备视频能力的与会者数量
     */
    int getOnlineVideoParticipantCount();

    /**
     * 获取在线与会者数量
     * @return 在线与会者数量
     */
    int getOnlineAttendeeCount();

    /**
     * 会议锁定
     * @param lockConfMode  锁定参数
     * @param callback 操作回调
     */
    void lockConf(int lockConfMode, HwmCallback<Integer> callback);

    /**
     * 是否全场静音
     * @return boolean类型值，true 已开启全场静音。
     */
    boolean isAllMute();

    /**
     * 是否允许自己解除静音
     * @return boolean类型值，true 与会人员允许自己解除静音。
     */
    boolean isAllowUnMute();

    /**
     * 设置允许自己解麦
     * @param allow  值
     * @param callback 操作回调
     */
    void allowAttendeeUnMute(boolean allow, HwmCallback<Integer> callback);

    /**
     * 启动会中广播
     * @param userId 与会者userId
     * @param broadcast 是否广播
     * @param callback 操作回调
     */
    void broadcastAttendee(int userId, boolean broadcast, HwmCallback<Boolean> callback);

    /**
     * 全场静音
     * @param isMute  是否静音
     * @param exceptHostAndPresent 除了主持人和演讲人
     * @param callback 操作回调
     */
    void muteConf(boolean isMute, boolean exceptHostAndPresent, HwmCallback<Boolean> callback);

    /**
     * 设置消息禁言
     * @param muteMessage 是否消息静音
     * @param callback 操作回调
     */
    void muteMessage(boolean muteMessage, HwmCallback<Boolean> callback);

    /**
     * 是否允许发言
     * @return boolean类型值，true 允许发言。
     */
    @HookDisable
    boolean isAllowSpeak();

    /**
     * 判断自己是否被设置静音
     * @return boolean类型值，true 已经被设置静音。
     */
    boolean isSelfConfMute();

    /**
     * 获取本地用户号码
     */
    String getSelfNumber();

    /**
     * 获取本地用户ID
     */
    String getSelfParticipantId();

    /**
     * 获取本地用户OrgID
     */
    String getSelfOrgId();

    /**
     * 获取广播者
     * @return int
     */
    int getBroadcastUserId();

    /**
     * 判断是否广播
     *
     * @return 是否广播
     */
    boolean isBroadcast();

    /**
     * 判断是否设为主持人
     * @return boolean 是否设为主持人
     */
    @HookDisable
    boolean isChairMan();

    /**
     * 是否支持企业pstn
     * @return boolean 是否支持企业pstn呼入
     */
    boolean hasCorpPstn();

    /**
     * 是否有主持人
     * @return 是否有主持人
     */
    boolean hasChairMan();

    /**
     * 获取VMR信息
     * @return VMR信息
     */
    HwmVmrInfo getVmrInfo();

    /**
     * 修改VMR
     * @param vmrInfo 待切换VMR信息
     * @param callback 操作回调
     */
    void changeVmrInfo(HwmChangeVmrInfo vmrInfo, HwmCallback<Integer> callback);

    /**
     * 获取VMR列表
     * @param callback 操作回调
     */
    void getVmrList(HwmCallback<List<VmrInfoModel>> callback);

    /**
     * 获取与会者等候房链接
     * @return 会议等候房链接
     */
    String getWaitingRoomUri();

    /**
     * 刷新滑块校验
     * @param callback 操作回调
     */
    void refreshSlider(HwmCallback<HwmConfOnCheckNeedSliderAuthNotify.Param> callback);

    /**
     * 获取QOS值
     * @param callback 操作回调
     */
    void getQos(HwmCallback<HwmDialogStreamInfo> callback);

    /**
     * 获取RtcQOS值
     * @param callback 操作回调
     */
    void getRtcQos(HwmCallback<HwmRtcDialogStreamInfo> callback);

    /**
     * 设置外部视频采集
     * @param enable 是否处理
     * @return 返回值
     */
    int setExternalVideoCapture(boolean enable);

    /**
     * 推送外部视频视频帧
     * @param videoFrameParam 视频帧参数
     * @param callback 操作回调
     */
    void pushExternalVideoFrame(VideoFrameParam videoFrameParam, HwmCallback<Void> callback);

    /**
     * 是否高清优先
     * @param highResolutionFirst 是否高清优先
     * @return 返回码
     */
    int setHighResolutionFirst(boolean highResolutionFirst);

    /**
     * 判断是否支持水印
     * @return 是否支持水印
     */
    boolean isSupportWaterMark();

    /**
     * 匿名入会
     * @param anonymousConfInfo  会议信息
     * @param callback  回调
     */
    void anonymousEnterConfWithConfId(HwmAnonymousConfInfo anonymousConfInfo, HwmCallback<JoinConfReturnParam> callback);

    /**
     * 匿名加入会议
     * @param anonymousConfInfo  会议信息
     * @param callback  回调
     */
    void anonymousJoinConf(HwmAnonymousConfInfo anonymousConfInfo, HwmCallback<JoinConfReturnParam> callback);

    /**
     * 暂停会议
     * @param pause 是否暂停
     * @param callback  回调
     */
    void pauseConf(boolean pause, HwmCallback<Void> callback);

    /**
     * 锁定共享
     * @param enableLock 是否锁定屏幕分享
     * @param callback  回调
     */
    void lockShare(int enableLock, HwmCallback<Integer> callback);

    /**
     * 获取是否锁定共享
     * @return 是否锁定屏幕分享
     */
    boolean isShareLocked();

    /**
     * 获取会议是否暂停
     * @return 会议是否暂停
     */
    @HookDisable
    boolean isConfPaused();

    /**
     * 选择观看的视频页
     * @param pageIndex 页索引
     * @param pageSize 页大小
     * @param allCount 总数
     * @param currentPageAttendeeCount 页面人数
     * @param currentPageVideoCount 页面视频数
     */
    void chooseVideoPageForWatch(int pageIndex, int pageSize, int allCount, int currentPageAttendeeCount, int currentPageVideoCount);

    /**
     * 检查是否需要滑块校验
     * @param confId 会议id
     * @param password 密码
     * @param callback  回调
     */
    void checkNeedSliderAuth(String confId, String password, HwmCallback<HwmConfOnCheckNeedSliderAuthNotify.Param> callback);

    /**
     * 请求验证码
     * @param callback  操作结果回调
     */
    void requestVerifyCode(int vmrId, int length, HwmCallback<Integer> callback);

    /**
     * 通过验证码匿名入会
     * @param verifyCode  校验码
     * @param callback  操作结果回调
     */
    void joinAnonymousConfByVerifyCode(String verifyCode, HwmCallback<JoinConfReturnParam> callback);

    /**
     * 设置本地视频镜像类型
     * @param mirrorType 视频镜像类型
     */
    void setLocalVideoMirrorType(MirrorType mirrorType);

    /**
     * 获取会议开始时间
     * @return 会议开始时间
     */
    @HookDisable
    long getConfStartTime();

    /**
     * 获取会议群ID
     * @return 会议群ID
     */
    @HookDisable
    long getConfImGroupId();

    /**
     * 获取服务器类型
     * @return 服务器类型
     */
    ConfServerType getConfServerType();

    /**
     * 转移主持人
     *
     * @param userId 目标与会者userId
     * @param callback 回调
     */
    void transferChairman(int userId, HwmCallback<Integer> callback);

    /**
     * 设置成员改名
     *
     * @param name 名字
     * @param callback 回调
     */
    void changeAttendeeNickName(String name, HwmCallback<Integer> callback);

    /**
     * 举手或放下手
     *
     * @param userId 用户 id
     * @param raise 是否举手
     */
    void raiseHand(int userId, boolean raise, HwmCallback<Void> callback);

    /**
     * 允许旁听者发言
     *
     * @param userId 用户 id
     * @param status 是否开启
     */
    void allowAudienceSpeak(int userId, boolean status, HwmCallback<Void> callback);

    /**
     * 允许旁听者旁听
     *
     */
    void allowAudienceJoin(HwmCallback<Void> callback);

    /**
     * 获取是否允许旁听状态
     */
    @HookDisable
    boolean isAllowAudienceJoin();

    /**
     * 获取举手的人数
     *
     * @return int
     */
    int getHandsUpCount();

    /**
     * 获取旁听人数
     *
     * @return int
     */
    int getAudienceCount();

    /**
     * 获取旁听人员
     */
    List<HwmAudienceInfo> getAudienceList();

    /**
     * 是否自己举手了
     *
     * @return boolean
     */
    boolean isHandsUp();

    /**
     * 获取讲者列表
     *
     * @return List
     */
    List<HwmSpeakerInfo> getSpeakers();

    /**
     * 获取举手那些人的名字
     *
     * @return String
     */
    String getHandsUpParticipant();

    /**
     * 是否有会议录制权限
     *
     */
    boolean isHasRecordPermission();

    /**
     * 是否为同传译员
     *
     */
    boolean isInterpreter();

    /**
     * 是否已选择同传频道
     */
    boolean isSelfConfirmInterpreter();

    /**
     * 是否消息禁言
     */
    @HookDisable
    boolean isMessageMute();

    /**
     * 是否开启多频道同传
     *
     */
    boolean isEnableLanguageInterpretation();

    /**
     * 设置同传语言频道
     *
     */
    void setLanguageChannel(HwmLanguageChannelParam confLanguageChannelInfo, HwmCallback<Void> callback);

    /**
     * 获取同传语言频道信息
     */
    List<HwmConfLanguageChannelInfo> getLanguageChannel();

    /**
     * 获取收听语言频道
     *
     */
    int getSelfListenChannel();

    /**
     * 获取发言语言频道
     *
     */
    int getSelfSpeakChannel();

    /**
     * 操作AI会议录制
     *
     */
    void operateAIConfRecord(int action, HwmCallback<Integer> callback);

    /**
     * 获取组地址
     */
    String getGroupUri();

    /**
     * 获取本人userId
     *
     */
    int getSelfUserId();

    /**
     * 获取离开会议方式
     *
     */
    int getLeaveMode();
}
