package com.huawei.rtc;

import com.huawei.rtc.models.HRTCConnectInfo;
import com.huawei.rtc.models.HRTCLocalAudioStats;
import com.huawei.rtc.models.HRTCLocalVideoStats;
import com.huawei.rtc.models.HRTCRemoteAudioStats;
import com.huawei.rtc.models.HRTCRemoteVideoStats;
import com.huawei.rtc.models.HRTCStatsInfo;
import com.huawei.rtc.models.HRTCUserInfo;
import com.huawei.rtc.models.HRTCVolumeInfo;
import com.huawei.rtc.utils.HRTCEnums;

import java.util.List;

/**
 * Every callback has an empty default body, so a subclass overrides only the events it needs;
 * events it ignores are dropped.
 */
public abstract class IHRTCEngineEventHandler {
    /**
     * 发生SDK 错误回调
     * @param error 错误码
     * @param description 错误码的具体描述
     * @return void
     */
    public void onError(int error, String description) {};

    /**
     * 发生SDK 警告回调
     * @param warn 警告码
     * @param description 警告码的具体描述
     * @return void
     */
    public void onWarning(int warn, String description) {};

    /**
     * 进房失败消息回调
     * 当进房结果成功时，会触发onJoinRoomSuccess，失败则会触发onJoinRoomFailure
     * @param ret 错误码
     * @param description 错误码的具体描述
     * @return void
     */
    public void onJoinRoomFailure(int ret, String description) {};

    /**
     * 进房成功消息回调
     * 当进房结果成功时，会触发onJoinRoomSuccess，失败则会触发onJoinRoomFailure
     * @param roomId: 房间ID
     * @param userId: 用户ID
     * @return void
     */
    public void onJoinRoomSuccess(String roomId, String userId) {};

    /**
     * 已经进房房间的重连成功事件
     * @param roomId: 房间ID
     * @param userId: 用户ID
     * @return void
     */
    public void onRejoinRoomSuccess(String roomId, String userId) {};

    /**
     * 某个用户进入房间消息回调
     * @param roomId: 房间ID
     * @param userId: 进入房间的用户ID
     * @param userInfo: 用户信息
     * @return void
     */
    public void onUserJoined(String roomId, String userId, String userInfo) {};

    /**
     * 已经进房房间的用户离线消息回调
     * @param roomId: 房间ID
     * @param userId: 离线的用户ID
     * @param reason: 用户退出原因
     * @return void
     */
    public void onUserOffline(String roomId, String userId, int reason) {};

    /**
     * 连接状态改变回调
     * @param currentState: 当前连接状态
     * @param reason: 连接状态改变原因
     * @param errMsg 错误码的具体描述
     * @return void
     */
    public void onConnectionStateChange(HRTCEnums.HRTCConnStateTypes currentState,
                                        HRTCEnums.HRTCConnChangeReason reason, String errMsg) {};

    /**
     * 离开房间回调
     * @param reason: 离开房间原因
     * @param rtcStats: RTC会议统计信息
     * @return void
     */
    public void onLeaveRoom(HRTCEnums.HRTCLeaveReason reason, HRTCStatsInfo rtcStats) {};

    /**
     * 视频统计信息
     * 上行本地信息,下行所有相关对端信息
     * @param localStats: 上行主视频信息
     * @param remoteStats: 下行所有主视频信息
     * @return void
     */
    public void onVideoStats(List<HRTCLocalVideoStats> localStats, List<HRTCRemoteVideoStats> remoteStats) {};

    /**
     * 辅流统计信息
     * 上行本地信息,下行所有相关对端信息
     * @param localStats: 上行辅视频信息
     * @param remoteStats: 下行所有辅视频信息
     * @return void
     */
    public void onSubStreamStats(List<HRTCLocalVideoStats> localStats, List<HRTCRemoteVideoStats> remoteStats) {};

    /**
     * 音频统计信息
     * 上行本地信息,下行所有相关对端信息
     * @param localStats: 上行音频信息
     * @param remoteStats: 下行所有音频信息
     * @return void
     */
    public void onAudioStats(List<HRTCLocalAudioStats> localStats, List<HRTCRemoteAudioStats> remoteStats) {};

    /**
     * 音频音量提示的回调
     * @param speakers: 音量信息列表
     * @param totalVolume: 混音后的总音量
     * @return void
     */
    public void onUserVolumeStats(List<HRTCVolumeInfo> speakers, int totalVolume) {};

    /**
     * 播放音频数据的回调
     * @param userId 发送端ID
     * @param audioFrame: 解码后的音频数据
     * @param sampleRate 采样率
     * @param numOfChannels: 音频声道数
     * @param bitsPerSample: 每个采样点的比特数
     * @param samplesPerChannel: 每声道的采样点数
     * @param timestamp: 时间戳
     * @return void
     */
    public void onPlaybackAudioFrame(String userId, byte[] audioFrame, int sampleRate, int numOfChannels,
                                     int bitsPerSample, int samplesPerChannel, int timestamp) {};

    /**
     * 渲染视频帧的回调
     * 视频帧用于输出到客户侧的外部渲染
     * @param userId 用户ID
     * @param description 描述信息
     * @param videoFrame 图像数据
     * @param width 图像宽度
     * @param height 图像高度
     * @param format 图像格式
     * @param type 订阅类型
     * @return void
     */
    public void onRenderVideoFrame(String userId, String description, byte[] videoFrame,
                                   int width, int height, int format, int type) {};

    /**
     * 收到signature过期消息
     */
    public void onSignatureExpired() {};

    /**
     * 用户角色改变消息
     * @param userId: 角色切换用户ID
     * @param oldRole: 更改之前的角色
     * @param newRole: 更改后的角色
     */
    public void onUserRoleChanged(String userId, HRTCUserInfo.HRTCRoleType oldRole,
                                  HRTCUserInfo.HRTCRoleType newRole) {};

    /**
     * 远端用户是否开启辅流
     * @param roomId 房间id
     * @param userId 用户id
     * @param onOff 开关标识
     */
    public void onUserSubStreamAvailable(String roomId, String userId, boolean onOff) {};

    /**
     * 协商流状态通知
     * @param roomId 房间id
     * @param userId 用户id
     * @param streamType 协商流类型
     */
    public void onAgreedStreamAvailable(String roomId, String userId, HRTCEnums.HRTCStreamType streamType) {};

    /**
     * 远端用户第一帧解码回调
     * @param roomId 房间id
     * @param userId 用户id
     * @param width  视频宽度
     * @param height 视频高度
     */
    public void onFirstRemoteVideoDecoded(String roomId, String userId, int width, int height) {};

    /**
     * 本地音频路由变更通知
     * @param router 音频路由值
     */
    public void onAudioRouteChanged(HRTCEnums.HRTCAudioRoute router) {};

    /**
     * 播放音频文件接口回调
     * @param result 0 代表成功
     */
    public void onStartAudioFileNotify(int result) {};

    /**
     * 暂停播放文件完成回调
     * @param result 0 代表成功
     */
    public void onPauseAudioFileNotify(int result) {};

    /**
     * 恢复播放文件完成回调
     * @param result 0 代表成功
     */
    public void onResumeAudioFileNotify(int result) {};

    /**
     * 停止播放文件完成回调
     * @param result 0 代表成功
     */
    public void onStopAudioFileNotify(int result) {};

    /**
     * 日志上传结果
     * @param code 0 代表成功，否则标识上传失败
     */
    public void onLogUploadResult(int code) {};

    /**
     * 日志上传进度百分比
     * @param progress 日志进度百分比
     */
    public void onLogUploadProgress(int progress) {};

    /**
     * 本地用户接收远端用户视频流状态改变回调
     * @param roomId 房间ID
     * @param userId 远端用户ID
     * @param state 远端视频流当前状态
     * @param reason 远端视频流状态发生改变的原因
     */
    public void onRemoteVideoStateChanged(
            String roomId, String userId, HRTCEnums.HRTCRemoteVideoStreamState state,
            HRTCEnums.HRTCRemoteVideoStreamStateReason reason) {};


    /**
     * 本地用户接收远端用户音频流状态改变回调
     * @param roomId 房间ID
     * @param userId 远端用户ID
     * @param state 远端音频流当前状态
     * @param reason 远端音频流状态发生改变的原因
     */
    public void onRemoteAudioStateChanged(
            String roomId, String userId, HRTCEnums.HRTCRemoteAudioStreamState state,
            HRTCEnums.HRTCRemoteAudioStreamStateReason reason) {};

    /**
     * 连接其他房间状态回调
     * @param info P2P连麦的房间和用户信息
     * @param result 返回码（0表示成功，否则为错误码）
     * @param errMsg 返回码对应的描述信息
     */
    public void onConnectOtherRoom(HRTCConnectInfo info, int result, String errMsg) {};

    /**
     * 其他房间断开连接回调
     * @param info P2P连麦的房间和用户信息
     * @param result 返回码（0表示成功，否则为错误码）
     * @param errMsg 返回码对应的描述信息
     */
    public void onDisconnectOtherRoom(HRTCConnectInfo info, int result, String errMsg) {};
}
