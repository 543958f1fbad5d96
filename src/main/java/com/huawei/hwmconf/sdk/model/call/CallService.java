package com.huawei.hwmconf.sdk.model.call;

import android.text.TextUtils;

import com.huawei.conflogic.HwmAcceptCallParamEx;
import com.huawei.conflogic.HwmConfAdvanceSet;
import com.huawei.conflogic.HwmCreateConfInfo;
import com.huawei.hwmconf.sdk.constant.CallConstants;
import com.huawei.hwmconf.sdk.model.call.entity.CallInfo;
import com.huawei.hwmconf.sdk.model.call.entity.PeerInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.VideoFrameParam;
import com.huawei.hwmconf.tup.TupConfSDKManager;

/**
 * Callservice
 *
 */
public class CallService {
    /**
     * Holds the state of the one current call; every call operation below acts on mCallId, so it
     * must be set before accept, reject or end.
     */
    private boolean isCTDCall;
    private long mCallStartTime;
    private int mCallType;
    /**
     * 0 until startCall sets 2 for an outgoing call.
     */
    private int mCallState = 0;
    private int mCallId;
    /**
     * Starts at CALL_IDLE until setCallStatus is called.
     */
    private int mCallStatus = CallConstants.CALL_STATUS.CALL_IDLE;
    private boolean isCallSuccess = false;
    private PeerInfo mPeerInfo = new PeerInfo();

    /**
     * Whether this is a CTD call
     *
     * @return boolean
     */
    public boolean isCTDCall() {
        return isCTDCall;
    }

    /**
     * setter for ctd call
     *
     * @param isCTDCall whether this is a CTD call
     */
    public void setCTDCall(boolean isCTDCall) {
        this.isCTDCall = isCTDCall;
    }

    /**
     * 获取当前通话信息
     * @return 通话信息
     */
    public CallInfo getCallInfo() {
        // Builds a fresh CallInfo and PeerInfo, so callers can change the result without touching
        // this service's state.
        CallInfo callInfo = new CallInfo();
        PeerInfo peerInfo = new PeerInfo();
        peerInfo.setPeerName(mPeerInfo.getPeerName());
        peerInfo.setPeerNumber(mPeerInfo.getPeerNumber());
        peerInfo.setPeerAccount(mPeerInfo.getPeerAccount());
        peerInfo.setPeerUuid(mPeerInfo.getPeerUuid());
        peerInfo.setThirdAccountId(mPeerInfo.getThirdAccountId());
        callInfo.setPeerInfo(peerInfo);
        callInfo.setStartTime(mCallStartTime);
        callInfo.setCallType(mCallType);
        callInfo.setCallState(mCallState);
        callInfo.setCallSuccess(isCallSuccess);
        return callInfo;
    }

    /**
     * getCallStatus
     *
     * @return call status id
     */
    public int getCallStatus() {
        return mCallStatus;
    }

    /**
     * setCallStatus
     *
     * @param status CallStatus
     */
    public void setCallStatus(int status) {
        mCallStatus = status;
    }

    /**
     * setCallState
     *
     * @param state CallState
     */
    public void setCallState(int state) {
        mCallState = state;
    }

    /**
     * getCallId
     *
     * @return call ID
     */
    public int getCallId() {
        return mCallId;
    }

    /**
     * setCallId
     *
     * @param callId CallId
     */
    public void setCallId(int callId) {
        mCallId = callId;
    }

    /**
     * isVideo
     *
     * @return boolean
     */
    public boolean isVideo() {
        // Call type 1 is video and 0 is audio, matching what startCall stores.
        return mCallType == 1;
    }

    /**
     * setCallType
     *
     * @param callType CallType
     */
    public void setCallType(int callType) {
        mCallType = callType;
    }

    /**
     * getCallType
     *
     * @return CallType
     */
    public int getCallType() {
        return mCallType;
    }

    /**
     * setPeerName
     *
     * @param peerName PeerName
     */
    public void setPeerName(String peerName) {
        mPeerInfo.setPeerName(peerName);
    }

    /**
     * setPeerNumber
     *
     * @param peerNumber PeerNumber
     */
    public void setPeerNumber(String peerNumber) {
        mPeerInfo.setPeerNumber(peerNumber);
    }

    /**
     * setPeerAccount
     *
     * @param peerAccount PeerAccount
     */
    public void setPeerAccount(String peerAccount) { mPeerInfo.setPeerAccount(peerAccount); }

    /**
     * setPeerUuid
     *
     * @param peerUuid PeerUuid
     */
    public void setPeerUuid(String peerUuid) { mPeerInfo.setPeerUuid(peerUuid); }

    /**
     * 获取通话对端信息
     * @return 通话对端信息
     */
    public PeerInfo getPeerInfo() {
        // Returns the live object, unlike getCallInfo, so changes made through it alter this
        // service's peer data.
        return mPeerInfo;
    }

    /**
     * getCallStartTime
     *
     * @return long
     */
    public long getCallStartTime() {
        return mCallStartTime;
    }

    /**
     * setCallStartTime
     *
     * @param callStartTime CallStartTime
     */
    public void setCallStartTime(long callStartTime) {
        this.mCallStartTime = callStartTime;
    }

    /**
     * 通话是否成功
     * @return 是否通话成功
     */
    public boolean isCallSuccess() {
        return isCallSuccess;
    }

    /**
     * 设置是否通话成功
     * @param callSuccess 是否通话成功
     */
    public void setCallSuccess(boolean callSuccess) {
        isCallSuccess = callSuccess;
    }

    /**
     * 接听
     * @param isAudioCall  是否纯音频接通
     * @return  结果
     */
    public int acceptCall(boolean isAudioCall) {
        return TupConfSDKManager.getInstance().acceptCall(mCallId, isAudioCall);
    }

    /**
     * 接听扩展接口，支持音频同步到会议
     * @param isAudioCall  是否纯音频接通
     * @param audioSynToConf 音频是否同步到会议
     * @return  结果
     */
    public int acceptCallEx(boolean isAudioCall, boolean audioSynToConf) {
        // The first argument is fixed at 1 and only the audio-sync flag varies; booleans become 1
        // or 0 because the native parameters take ints.
        HwmConfAdvanceSet advanceSet = new HwmConfAdvanceSet(1,
            audioSynToConf ? 1 : 0);
        // The accept parameter takes mCallId, so an incoming call's id must already be set.
        HwmAcceptCallParamEx paramEx = new HwmAcceptCallParamEx(mCallId, isAudioCall ? 1 : 0, advanceSet);
        return TupConfSDKManager.getInstance().acceptCallEx(paramEx);
    }

    /**
     * 同意或拒绝对端视频请求
     * @param allowVideo 是否同意对端发来的视频请求
     * @return 操作结果
     */
    public int replyAddVideo(boolean allowVideo) {
        return TupConfSDKManager.getInstance().replyAddVideo(mCallId, allowVideo);
    }

    /**
     * 外呼接口
     * @param peerName 显示名
     * @param peerNumber 号码
     * @param videoCall  是否视频模式
     * @return  结果，号码为空时返回-1
     */
    public int startCall(String peerName, String peerNumber, boolean videoCall) {
        // An empty or null number returns -1 before any state changes or the SDK is called.
        if (TextUtils.isEmpty(peerNumber)) {
            return -1;
        }
        setPeerName(peerName);
        setPeerNumber(peerNumber);
        // State is recorded before the SDK call and is not rolled back if startCall fails.
        mCallStartTime = System.currentTimeMillis();
        mCallState = 2;
        mCallType = videoCall ? 1 : 0;
        return TupConfSDKManager.getInstance().startCall(peerName, peerNumber, videoCall);
    }

    /**
     * 拒绝接听
     * @return  结果
     */
    public int rejectCall() {
        return TupConfSDKManager.getInstance().rejectCall(mCallId);
    }

    /**
     * 结束通话
     * @return  结果
     */
    public int endCall() {
        return TupConfSDKManager.getInstance().endCall(mCallId);
    }

    /**
     * 切换为音频
     * @return  结果
     */
    public int switchToAudio() {
        return TupConfSDKManager.getInstance().switchToAudio(mCallId);
    }

    /**
     * 切换为视频
     * @return  结果
     */
    public int switchToVideo() {
        return TupConfSDKManager.getInstance().switchToVideo(mCallId);
    }

    /**
     * 呼叫传会议
     *
     * @param param 呼叫转会议参数
     * @return 结果
     */
    public int transToConf(HwmCreateConfInfo param) {
        // Unlike the other operations, this does not use mCallId; the call to move comes from the
        // given parameter.
        return TupConfSDKManager.getInstance().transToConf(param);
    }

    /**
     * 企业PSTN
     *
     * @return 结果
     */
    public int corpPstn() {
        return TupConfSDKManager.getInstance().corpPstn();
    }

    /**
     * 上报外部视频数据
     * @param param 外部视频数据
     * @return 操作结果
     */
    public int pushExternalVideoFrame(VideoFrameParam param) {
        return TupConfSDKManager.getInstance().pushExternalVideoFrame(param);
    }
}
