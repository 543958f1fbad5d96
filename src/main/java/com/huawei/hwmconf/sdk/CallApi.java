package com.huawei.hwmconf.sdk;

import com.huawei.conflogic.HwmCreateConfInfo;
import com.huawei.hwmconf.sdk.model.call.entity.CallInfo;
import com.huawei.hwmconf.sdk.model.call.entity.PeerInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.VideoFrameParam;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.annotation.HookDisable;

/**
 * 呼叫类接口
 */
public interface CallApi {
    /**
     * 获取呼叫状态
     * @return  呼叫状态码
     */
    int getCallStatus();

    /**
     * 呼叫是否已接通
     * @return  是否已接通
     */
    boolean isCallConnected();

    /**
     * 是否存在视频通话
     * @return  通话状态
     */
    @HookDisable
    boolean isVideoCall();

    /**
     * 是否存在通话
     * @return  通话状态
     */
    boolean isCallExist();

    /**
     * 是否来电状态
     * @return  通话状态
     */
    boolean isCallImComing();

    /**
     * 获取对端信息
     * @return  对端信息
     */
    PeerInfo getPeerInfo();

    /**
     * 获取通话信息
     * @return  通话信息
     */
    CallInfo getCallInfo();

    /**
     * 判断是否支持企业pstn
     * @return 是否支持企业pstn呼入
     */
    boolean hasCorpPstn();

    /**
     * 判断是否是CTD呼叫
     * @return 是否是CTD呼叫
     */
    boolean isCTDCall();


    /**
     * 发起呼叫
     * @param callInfo  对端信息
     * @param isVideo   是否是视频通话
     * @param callback  呼叫回调
     */
    void startCall(PeerInfo callInfo, boolean isVideo, HwmCallback<Integer> callback);

    /**
     * 呼叫第三方
     * @param number       发起通话的号码
     * @param displayName （可选） 呼叫显示名称
     * @param enableVideo   是否是视频通话
     * @param callback      呼叫回调
     */
    void startCall(String number, String displayName, boolean enableVideo, HwmCallback<Integer> callback);

    /**
     * 结束呼叫
     * @param callback  操作回调
     */
    void endCall(HwmCallback<Integer> callback);

    /**
     * 接听呼叫
     * @param isVideo 是否是视频通话
     * @param isSvc   是否支持svc
     * @param callback 操作回调
     */
    void acceptCall(boolean isVideo, boolean isSvc, HwmCallback<Integer> callback);

    /**
     * 拒绝呼叫
     * @param callback 操作回调
     */
    void rejectCall(HwmCallback<Integer> callback);

    /**
     * 添加监听
     * @param listener 用于刷新界面
     */
    void addListener(CallListener listener);

    /**
     * 移除监听
     * @param listener 用于刷新界面
     */
    void removeListener(CallListener listener);

    /**
     * 切换视频状态
     * @param callback 操作回调
     */
    void switchToVideo(HwmCallback<Integer> callback);

    /**
     * 切换音频状态
     * @param callback 操作回调
     */
    void switchToAudio(HwmCallback<Integer> callback);

    /**
     * 回复对端添加视频请求
     * @param isAccept  是否接收
     * @param callback  操作回调
     */
    void replyAddVideo(boolean isAccept, HwmCallback<Integer> callback);

    /**
     * 呼叫转会议
     * @param confInfo  创建会议信息
     * @param callback  操作回调
     */
    void transToConf(HwmCreateConfInfo confInfo, HwmCallback<Integer> callback);

    /**
     * 推送外部视频视频帧
     *
     * @param videoFrameParam 视频帧参数
     * @param callback  操作回调
     */
    void pushExternalVideoFrame(VideoFrameParam videoFrameParam, HwmCallback<Void> callback);
}
