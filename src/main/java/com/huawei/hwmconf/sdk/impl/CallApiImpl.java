/*
 * Tracks at most one point-to-point call in mCallService and relays call events from the
 * conference SDK to registered CallListener objects. The constructor creates the listener list,
 * registers this object with TupConfSDKManager as the call callback, and starts copying a default
 * camera image in the background. Each API method that acts on a call first checks that a
 * CallService exists, delegates to it, and reports the service's int result as onSuccess(0) when
 * zero or onFailed(result, "") otherwise, using -1 when there is no call. The SDK callbacks
 * create, update or drop the shared mCallService and fan out to listeners. changeCallStatus keeps
 * HWAudioManager's in-call flag in step with the status.
 */
package com.huawei.hwmconf.sdk.impl;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.conflogic.HwmBasicNotifyInfo;
import com.huawei.conflogic.HwmCallRecordInfo;
import com.huawei.conflogic.HwmConfOnCallConnectedNotify;
import com.huawei.conflogic.HwmConfOnCallIncommingNotify;
import com.huawei.conflogic.HwmCreateConfInfo;
import com.huawei.hwmbiz.eventbus.CallState;
import com.huawei.hwmconf.sdk.CallApi;
import com.huawei.hwmconf.sdk.CallListener;
import com.huawei.hwmconf.sdk.ConfConfig;
import com.huawei.hwmconf.sdk.constant.CallConstants;
import com.huawei.hwmconf.sdk.model.call.CallCallback;
import com.huawei.hwmconf.sdk.model.call.CallService;
import com.huawei.hwmconf.sdk.model.call.entity.CallInfo;
import com.huawei.hwmconf.sdk.model.call.entity.PeerInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.VideoFrameParam;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmconf.tup.TupConfSDKManager;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwrouter.audiorouter.HWAudioManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

public class CallApiImpl implements CallApi, CallCallback {
    private static final String TAG = CallApiImpl.class.getSimpleName();

    /**
     * Null means no call. Set by startCall or onCallIncoming, cleared on end, on transfer to a
     * conference, or when status CALL_IDLE is applied.
     */
    private volatile CallService mCallService = null;
    /**
     * Listeners are notified by iterating this list. CopyOnWriteArrayList iterates over a
     * snapshot, so a listener may add or remove listeners inside a callback without a
     * ConcurrentModificationException. addListener keeps entries unique.
     */
    private CopyOnWriteArrayList<CallListener> mCallListenerList;
    private Application mApplication;
    /**
     * Counts pushExternalVideoFrame failures so that only one in 500 is logged. Both failure paths
     * share this counter.
     */
    private int logTimes = 0;
    /**
     * initialize runs inside the constructor, so this object is already the SDK's call callback
     * when construction returns.
     */
    public CallApiImpl(Application application) {
        HCLog.i(TAG, " enter CallApiImpl " + this);
        mApplication = application;
        initialize();
    }

    /**
     * Copies the asset default_camera.bmp to the path given by ConfConfig, but only when no file
     * exists there yet, so the copy happens once for that path. An IOException is logged and
     * swallowed. The finally block closes the stream whenever it was opened, and it is skipped on
     * the early return because the stream is still null then.
     */
    private void importDefaultVideoImg(Context context) {
        HCLog.i(TAG, " enter importDefaultVideoImg ");
        InputStream inputStream = null;
        try {
            String defaultVideoImagePath = ConfConfig.getDefaultVideoImagePath(context);
            File file = new File(defaultVideoImagePath);
            if (file.exists()) {
                HCLog.i(TAG, " file exists");
                return;
            }
            inputStream = context.getAssets().open("default_camera.bmp");
            FileUtil.copyAssetsImg(inputStream, defaultVideoImagePath);
        } catch (IOException ex) {
            HCLog.e(TAG, " Progress get an IOException." + ex);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    HCLog.e(TAG, " importDefaultVideoImg IOException: " + e.toString());
                }
            }
        }
    }

    /**
     * The listener list must exist before setCallCallback is called, because callbacks such as
     * onStopCallRingNotify iterate it without a null check. The image copy is handed to
     * Foundation's thread handle rather than done inline in the constructor.
     */
    private void initialize() {
        HCLog.i(TAG, " initialize ");
        mCallListenerList = new CopyOnWriteArrayList<>();
        TupConfSDKManager.getInstance().setCallCallback(this);
        // 将默认的本地视频图片从assets目录保存到本地目录
        Foundation.getThreadHandle().start(() -> importDefaultVideoImg(Utils.getApp()));
    }

    // 更新通话状态并通知监听者，状态为CALL_IDLE(空闲)时释放通话
    private void changeCallStatus(int status) {
        // With no call object this is a no-op, including the in-call flag. onCallEnded relies on
        // this after it nulls the service itself.
        if (mCallService == null) {
            return;
        }

        HCLog.i(TAG, " changeCallStatus status: " + status);

        // CALL_START, CALL_INCOMING and CALL_CONNECTED mark the audio manager as in call, and
        // CALL_IDLE clears the flag. Any other status leaves the flag as it is but is still stored
        // and notified below.
        if (status == CallConstants.CALL_STATUS.CALL_IDLE) {
            HWAudioManager.getInstance().setInCall(false);
        } else if ((status == CallConstants.CALL_STATUS.CALL_START) || (status == CallConstants.CALL_STATUS.CALL_INCOMING)
                || (status == CallConstants.CALL_STATUS.CALL_CONNECTED)) {
            HWAudioManager.getInstance().setInCall(true);
        } else {
            HCLog.i(TAG, " status do nothing ");
        }

        // Listeners are told only when the status really changes, so repeating the same status
        // (for example CALL_IDLE after onCallEnded already set it) fires no second notification.
        if (mCallService.getCallStatus() != status) {
            mCallService.setCallStatus(status);

            // Each listener is called in its own try block, so a RuntimeException from one is
            // logged and the rest are still notified.
            for (CallListener listener : mCallListenerList) {
                try {
                    listener.onCallStatusChanged(status);
                } catch (RuntimeException e) {
                    HCLog.e(TAG, e.toString());
                }
            }
        }
        // The call object is dropped after listeners have seen CALL_IDLE, so during
        // onCallStatusChanged(CALL_IDLE) the call still looks present to getters.
        if (status == CallConstants.CALL_STATUS.CALL_IDLE) {
            mCallService = null;
        }
    }

    /**
     * A null listener is ignored. A listener already in the list, by equals, is not added a second
     * time, so it gets each event once.
     */
    @Override
    public void addListener(CallListener listener) {
        HCLog.i(TAG, " addListener: " + listener);
        if (listener == null) {
            return;
        }

        if (!mCallListenerList.contains(listener)) {
            mCallListenerList.add(listener);
        }
    }

    @Override
    public void removeListener(CallListener listener) {
        HCLog.i(TAG, " removeListener: " + listener);
        // Removing a listener that is absent or null has no effect.
        mCallListenerList.remove(listener);
    }

    @Override
    public boolean hasCorpPstn() {
        // True only when corpPstn() returns exactly 1. Any other value gives false.
        return TupConfSDKManager.getInstance().corpPstn() == 1;
    }

    /**
     * The idle check matters while changeCallStatus(CALL_IDLE) notifies listeners. The status is
     * already CALL_IDLE but the service is not yet null, so this returns false during that
     * notification.
     */
    @Override
    public boolean isCallExist() {
        return (mCallService != null) && (mCallService.getCallStatus() != CallConstants.CALL_STATUS.CALL_IDLE);
    }

    @Override
    public boolean isCallConnected() {
        // Like isCallImComing, this is false with no call object and otherwise compares the stored
        // status with one constant.
        return (mCallService != null) && (mCallService.getCallStatus() == CallConstants.CALL_STATUS.CALL_CONNECTED);
    }

    @Override
    public boolean isCallImComing() {
        return (mCallService != null) && (mCallService.getCallStatus() == CallConstants.CALL_STATUS.CALL_INCOMING);
    }

    @Override
    public int getCallStatus() {
        if (mCallService != null) {
            return mCallService.getCallStatus();
        } else {
            // With no call object the reported status is idle (CALL_IDLE).
            return CallConstants.CALL_STATUS.CALL_IDLE;
        }
    }

    /**
     * A null callback makes the call a silent no-op. The call type, 1 for video and 0 for audio,
     * is stored before acceptCallEx and is not reverted when the accept fails. Status does not
     * change here; it moves to CALL_CONNECTED only in onCallConnected.
     */
    @Override
    public void acceptCall(boolean isVideo, boolean isSilent, HwmCallback<Integer> callback) {
        if (callback == null) {
            return;
        }

        if (mCallService == null) {
            callback.onFailed(-1, "");
            return;
        }

        mCallService.setCallType(isVideo ? 1 : 0);
        int result = mCallService.acceptCallEx(isVideo, isSilent);
        if (result != 0) {
            callback.onFailed(result, "");
        } else {
            callback.onSuccess(0);
        }
    }

    @Override
    public void rejectCall(HwmCallback<Integer> callback) {
        HCLog.i(TAG, " rejectCall ");

        if (callback == null) {
            return;
        }

        if (mCallService == null) {
            callback.onFailed(-1, "");
            return;
        }
        // Call video rendering is cleared before the reject request and stays cleared even if the
        // request fails. The service and status are left for onCallEnded to reset.
        RenderManager.getIns().clearCallVideo();
        int result = mCallService.rejectCall();
        if (result != 0) {
            callback.onFailed(result, "");
        } else {
            callback.onSuccess(0);
        }
    }

    @Override
    public void endCall(HwmCallback<Integer> callback) {
        HCLog.i(TAG, " endCall ");

        if (callback == null) {
            return;
        }

        if (mCallService == null) {
            callback.onFailed(-1, "");
            return;
        }
        // Same pattern as rejectCall. The render state is cleared first, and the call object is
        // only dropped later by onCallEnded or changeCallStatus(CALL_IDLE).
        RenderManager.getIns().clearCallVideo();
        int result = mCallService.endCall();
        if (result != 0) {
            callback.onFailed(result, "");
        } else {
            callback.onSuccess(0);
        }
    }

    @Override
    public void switchToAudio(HwmCallback<Integer> callback) {
        if (callback == null) {
            return;
        }

        if (mCallService == null) {
            callback.onFailed(-1, "");
            return;
        }

        // Unlike switchToVideo, no render setup or teardown happens here. Stored call type changes
        // only when onCallSessionModify reports the new type.
        int result = mCallService.switchToAudio();
        if (result != 0) {
            callback.onFailed(result, "");
        } else {
            callback.onSuccess(0);
        }
    }

    @Override
    public void switchToVideo(HwmCallback<Integer> callback) {
        if (callback == null) {
            return;
        }

        if (mCallService == null) {
            callback.onFailed(-1, "");
            return;
        }
        // Call video rendering is initialised before the request and stays initialised if the
        // switch returns a non-zero result.
        RenderManager.getIns().initCallVideo(Utils.getApp());
        int result = mCallService.switchToVideo();
        if (result != 0) {
            callback.onFailed(result, "");
        } else {
            callback.onSuccess(0);
        }
    }

    @Override
    public void replyAddVideo(boolean isAccept, HwmCallback<Integer> callback) {
        HCLog.i(TAG, " replyAddVideo isAccept: " + isAccept);

        if (callback == null) {
            return;
        }

        if (mCallService == null) {
            callback.onFailed(-1, "");
            return;
        }
        // Rendering is set up only when the add-video request is accepted. A refusal touches no
        // render state.
        if (isAccept) {
            RenderManager.getIns().initCallVideo(Utils.getApp());
        }
        int result = mCallService.replyAddVideo(isAccept);
        if (result != 0) {
            callback.onFailed(result, "");
        } else {
            callback.onSuccess(0);
        }
    }

    @Override
    public void startCall(PeerInfo peerInfo, boolean isVideo, HwmCallback<Integer> callback) {
        // A null callback or peerInfo returns without any callback, so the caller gets no result.
        if(callback == null || peerInfo == null) {
            return;
        }
        HCLog.i(TAG, " startCall callNumber: " + StringUtil.formatString(peerInfo.getPeerNumber())
            + " isVideo: " + isVideo);

        // 仅空闲状态才能呼叫
        if (mCallService != null) {
            callback.onFailed(-1, "");
            return;
        }

        HCLog.i(TAG, " startCall calleeName: "
            + StringUtil.formatString(peerInfo.getPeerName())
            + " callNumber: " + StringUtil.formatString(peerInfo.getPeerNumber()));

        // Account and UUID are copied onto the new service's PeerInfo, while name and number are
        // passed straight into startCall below.
        mCallService = new CallService();
        mCallService.getPeerInfo().setPeerAccount(peerInfo.getPeerAccount());
        mCallService.getPeerInfo().setPeerUuid(peerInfo.getPeerUuid());
        if (isVideo) {
            RenderManager.getIns().initCallVideoRaw(Utils.getApp());
        }
        int result = mCallService.startCall(peerInfo.getPeerName(), peerInfo.getPeerNumber(), isVideo);
        if (result != 0) {
            callback.onFailed(result, "");
            // The service is discarded on failure so a later startCall is not refused.
            // changeCallStatus is never reached, so listeners get no status notification and the
            // in-call flag is untouched.
            mCallService = null;
        } else {
            // Status CALL_START (outgoing) is applied only after the SDK accepted the call.
            changeCallStatus(CallConstants.CALL_STATUS.CALL_START);
            // Audio routing depends on call type and headsets. Audio call: changeAudioRouter is
            // called once if the router reads 0. Video call with a Bluetooth or wired headset:
            // same as audio. Video call with no headset: it is called once if the router reads
            // non-zero. For example, a video call with no headset and router 1 triggers one
            // change, and router 0 triggers none. onSuccess is reported only after this routing
            // step.
            if (!isVideo) {
                if (HWAudioManager.getInstance().getAudioRouter() == 0) {
                    HWAudioManager.getInstance().changeAudioRouter();
                    HCLog.i(TAG, "is audio call need switch to handset");
                }
            } else {
                if (HWAudioManager.getInstance().isBluetoothHeadSetConnected()
                        || HWAudioManager.getInstance().isWireHeadSetConnected()) {
                    HCLog.i(TAG, "start call check router：HasOtherOutput， getAudioRouter() == "
                        + HWAudioManager.getInstance().getAudioRouter());
                    if (HWAudioManager.getInstance().getAudioRouter() == 0) {
                        HWAudioManager.getInstance().changeAudioRouter();
                    }
                } else {
                    if (HWAudioManager.getInstance().getAudioRouter() != 0) {
                        HWAudioManager.getInstance().changeAudioRouter();
                    }
                }
            }

            callback.onSuccess(0);
        }
    }

    @Override
    @Deprecated
    public void startCall(String calleeName, String callNumber, boolean isVideo, HwmCallback<Integer> callback) {
        // Only name and number are set, so the new service gets whatever account and UUID a fresh
        // PeerInfo holds.
        PeerInfo peerInfo = new PeerInfo();
        peerInfo.setPeerName(calleeName);
        peerInfo.setPeerNumber(callNumber);
        startCall(peerInfo, isVideo, callback);
    }

    @Override
    public void transToConf(HwmCreateConfInfo hwmCreateConfInfo, HwmCallback<Integer> callback) {
        if (hwmCreateConfInfo == null || callback == null) {
            return;
        }
        if (mCallService == null) {
            callback.onFailed(-1, "");
            HCLog.e(TAG, " startCall result：mCallService is null ");
            return;
        }
        // The service is kept even when this returns 0. It is dropped later by
        // onCallTransToConfNotify, or by onCallTransToConfResult with 0.
        int result = mCallService.transToConf(hwmCreateConfInfo);
        HCLog.i(TAG, " transToConf result： " + result);
        if (result != 0) {
            callback.onFailed(result, "");
        } else {
            callback.onSuccess(0);
        }
    }

    /**
     * Called per frame. With no call, onFailed(-1) is reported each time but logged once per 500
     * calls. For audio calls it returns without invoking either callback method, and a zero result
     * also invokes none.
     */
    @Override
    public void pushExternalVideoFrame(VideoFrameParam param, HwmCallback<Void> callback) {
        if (param == null || callback == null) {
            return;
        }
        if (mCallService == null) {
            callback.onFailed(-1, "");
            // Logs on counts 0, 500, 1000 and so on, so the 1st, 501st and 1001st failures are
            // logged and the 499 between them are not.
            if (logTimes % 500 == 0) {
                HCLog.e(TAG, " pushExternalVideoFrame result：mCallService is null ");
            }
            logTimes++;
            return;
        }
        if (!mCallService.isVideo()) {
            return;
        }
        int result = mCallService.pushExternalVideoFrame(param);
        if (result != 0) {
            callback.onFailed(result, "");
            if (logTimes % 500 == 0) {
                HCLog.e(TAG, " pushExternalVideoFrame failed, result: " + result);
            }
            logTimes++;
        }
    }

    @Override
    public boolean isVideoCall() {
        // With no call object, isVideoCall and isCTDCall both report false instead of delegating.
        if (mCallService != null) {
            return mCallService.isVideo();
        } else {
            return false;
        }
    }

    @Override
    public boolean isCTDCall() {
        if (mCallService != null) {
            return mCallService.isCTDCall();
        } else {
            return false;
        }
    }

    @Override
    public CallInfo getCallInfo() {
        // Returns null when there is no call, so callers of getCallInfo and getPeerInfo must
        // handle null after the call ends.
        if (mCallService != null) {
            return mCallService.getCallInfo();
        }
        return null;
    }

    @Override
    public PeerInfo getPeerInfo() {
        if (mCallService != null) {
            return mCallService.getPeerInfo();
        }
        return null;
    }

    @Override
    public void onVideoRefreshView(int mediaType, int viewEvent) {
        HCLog.i(TAG, " onVideoRefreshView mediaType: " + mediaType + " viewEvent: " + viewEvent);

        // Only mediaType 1 or 2 is handled; other values produce no notification. viewEvent 2
        // gives false. viewEvent 1, or any other value after the warning, gives true, so listeners
        // are notified in every handled case.
        if ((mediaType == 2) || (mediaType == 1)) {
            boolean closeFlg = true;
            if (viewEvent == 1) {
                closeFlg = true;
            } else if (viewEvent == 2) {
                closeFlg = false;
            } else {
                HCLog.w(TAG, " onVideoRefreshView do nothing ");
            }
            for (CallListener listener : mCallListenerList) {
                try {
                    listener.onRefreshLocalView(closeFlg);
                } catch (RuntimeException e) {
                    HCLog.e(TAG, e.toString());
                }
            }
        }
    }

    @Override
    public void onVideoDecodeSuccess() {
        HCLog.i(TAG, " onVideoDecodeSuccess ");
        // Forwarded whether or not a call object exists.
        for (CallListener listener : mCallListenerList) {
            try {
                listener.onRefreshRemoteView();
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    @Override
    public void onCallIncoming(HwmConfOnCallIncommingNotify.Param param) {
        if (param == null) {
            HCLog.e(TAG, " onCallIncoming error hwmBasicNotifyInfo is null ");
            return;
        }
        // param.callBasicInfo is read without its own null check.
        HwmBasicNotifyInfo hwmBasicNotifyInfo = param.callBasicInfo;
        HCLog.i(TAG, " recv onCallIncoming callId: " + hwmBasicNotifyInfo.getCallId()
            + " idVideo: " + hwmBasicNotifyInfo.getCallType());

        // A new service is created unconditionally, replacing any one held. Because the status
        // change is notified before the fields below are filled, an
        // onCallStatusChanged(CALL_INCOMING) listener sees a service without call id, peer or
        // type. Listeners' onCallIncoming runs last, after everything is populated.
        mCallService = new CallService();
        // Status CALL_INCOMING is applied right after creating the service, because
        // changeCallStatus returns early when no service exists.
        changeCallStatus(CallConstants.CALL_STATUS.CALL_INCOMING);
        mCallService.setCallState(1);
        mCallService.setCallType(hwmBasicNotifyInfo.getCallType());  //0:语音；1:视频
        mCallService.setCallStartTime(System.currentTimeMillis());
        mCallService.setCallId(hwmBasicNotifyInfo.getCallId());
        mCallService.setPeerName(hwmBasicNotifyInfo.getDisplayName());
        mCallService.setPeerNumber(hwmBasicNotifyInfo.getTelNum());
        mCallService.setCTDCall(hwmBasicNotifyInfo.getIsCtd() == 1);

        if (hwmBasicNotifyInfo.getCallType() == 1) {
            RenderManager.getIns().initCallVideo(Utils.getApp());
        }

        for (CallListener listener : mCallListenerList) {
            try {
                listener.onCallIncoming(param);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    @Override
    public void onCallConnected(HwmConfOnCallConnectedNotify.Param param) {
        HCLog.i(TAG, " onCallConnected idVideo: " + param.callType);
        // The sticky CallState(false) event is posted before the null check, so it goes out even
        // when no call object exists.
        EventBus.getDefault().postSticky(new CallState(false));
        if (mCallService == null) {
            return;
        }
        // Resetting the start time here overwrites the incoming-time stamp, so duration is
        // measured from connection. Listeners receive onCallStatusChanged(CALL_CONNECTED) before
        // onCallConnected.
        mCallService.setCallStartTime(System.currentTimeMillis());
        // 以接通通知中的通话类型为准
        mCallService.setCallType(param.callType);
        mCallService.setCallSuccess(true);
        changeCallStatus(CallConstants.CALL_STATUS.CALL_CONNECTED);

        for (CallListener listener : mCallListenerList) {
            try {
                listener.onCallConnected();
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    @Override
    public void onCallEnded(HwmCallRecordInfo hwmCallRecordInfo) {
        HCLog.i(TAG, " onCallEnded ");
        // The sticky CallState(true) event is posted first, on every path through this method.
        EventBus.getDefault().postSticky(new CallState(true));
        if (mCallService != null && hwmCallRecordInfo != null) {
            CallInfo callInfo = getCallInfo();
            // getCallInfo is used while mCallService is still set, and the same CallInfo object,
            // with reason code and busy flag, is what listeners receive in onCallEnded.
            callInfo.setReasonCode(hwmCallRecordInfo.getReasonCode());
            // The callee is marked busy only for reason codes CALL_REASON_CODE_CALLEE_BUSY,
            // CALL_REASON_CODE_CALLEE_TALKING or CALL_REASON_CODE_CALLEE_NOT_ONLINE on an outgoing
            // call that never connected and has no extended reason text.
            if ((hwmCallRecordInfo.getReasonCode() == CallConstants.CALL_REASON_CODE.CALL_REASON_CODE_CALLEE_BUSY)
                    || (hwmCallRecordInfo.getReasonCode() == CallConstants.CALL_REASON_CODE.CALL_REASON_CODE_CALLEE_TALKING)
                    || (hwmCallRecordInfo.getReasonCode() == CallConstants.CALL_REASON_CODE.CALL_REASON_CODE_CALLEE_NOT_ONLINE)) {
                if (TextUtils.isEmpty(hwmCallRecordInfo.getReasonTextEx()) && (hwmCallRecordInfo.getIsCallOut() == 1)
                    && (hwmCallRecordInfo.getIsCallSuccess() == 0)) {
                    callInfo.setCalleeBusy(true);
                }
            }

            // Call video is cleared only on this path. When the record is null, only the final
            // changeCallStatus below runs.
            RenderManager.getIns().clearCallVideo();
            // Status is set directly here and the service nulled before listeners run, so listeners
            // see no active call. The later changeCallStatus(CALL_IDLE) then returns early and
            // sends no status-change notification on this path.
            mCallService.setCallStatus(CallConstants.CALL_STATUS.CALL_IDLE);
            HWAudioManager.getInstance().setInCall(false);
            mCallService = null;
            for (CallListener listener : mCallListenerList) {
                try {
                    listener.onCallEnded(callInfo);
                } catch (RuntimeException e) {
                    HCLog.e(TAG, e.toString());
                }
            }
        } else {
            HCLog.i(TAG, "mCallService or hwmCallRecordInfo is null");
        }
        // Covers the case where a call exists but hwmCallRecordInfo is null. Listeners then get
        // onCallStatusChanged(CALL_IDLE) but no onCallEnded, and the service is dropped. After the
        // main branch it is a no-op, because the service is already null.
        changeCallStatus(CallConstants.CALL_STATUS.CALL_IDLE);
    }

    @Override
    public void onAddVideoRequest(int errCode) {
        // With no call, add-video and delete-video requests are dropped without notifying. The
        // errCode argument is not passed to listeners.
        if (mCallService == null) {
            return;
        }
        for (CallListener listener : mCallListenerList) {
            try {
                listener.onAddVideoRequest();
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    @Override
    public void onDelVideoRequest(int errCode) {
        if (mCallService == null) {
            return;
        }
        for (CallListener listener : mCallListenerList) {
            try {
                listener.onDelVideoRequest();
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    @Override
    public void onModifyVideoResult(int reasonCode) {
        HCLog.i(TAG, " onModifyVideoResult reasonCode: " + reasonCode);
        // Unlike the add and delete requests, the reason code is passed on unchanged.
        if (mCallService == null) {
            return;
        }
        for (CallListener listener : mCallListenerList) {
            try {
                listener.onModifyVideoResult(reasonCode);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    @Override
    public void onCallSessionModify(int callType) {
        HCLog.i(TAG, " onCallSessionModify callType: " + callType);

        if (mCallService == null) {
            HCLog.e(TAG, " onCallSessionModify mCallService is null ");
            return;
        }

        // A repeated report of the current type sends nothing. The type is stored before listeners
        // run, so getCallType inside onCallSessionModify already returns the new value.
        if (mCallService.getCallType() == callType) {
            return;
        }
        mCallService.setCallType(callType);
        for (CallListener listener : mCallListenerList) {
            try {
                listener.onCallSessionModify(callType);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

    @Override
    public void onCallTransToConfNotify() {
        HCLog.i(TAG, " onCallTransToConfNotify ");
        // The call object is dropped without changeCallStatus, so listeners get no
        // onCallStatusChanged(CALL_IDLE) and HWAudioManager's in-call flag is left as it was.
        mCallService = null;
        if (mCallListenerList != null) {
            for (CallListener listener : mCallListenerList) {
                try {
                    listener.onCallTransToConfNotify();
                } catch (RuntimeException e) {
                    HCLog.e(TAG, e.toString());
                }
            }
        }
    }

    @Override
    public void onCallTransToConfResult(int ret) {
        HCLog.i(TAG, " onCallTransToConfResult result: " + ret);
        // Only a zero result drops the call. Any other result keeps the call object, and listeners
        // are told the result either way.
        if (ret == 0) {
            mCallService = null;
        }
        if (mCallListenerList != null) {
            for (CallListener listener : mCallListenerList) {
                try {
                    listener.onCallTransToConfResult(ret);
                } catch (RuntimeException e) {
                    HCLog.e(TAG, e.toString());
                }
            }
        }
    }

    @Override
    public void onStopCallRingNotify() {
        HCLog.i(TAG, " onStopCallRingNotify ");
        // Forwarded whether or not a call object exists.
        for (CallListener listener : mCallListenerList) {
            try {
                listener.onStopCallRingNotify();
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }

	@Override
    public void onLowVideoBwNotify(int msgType) {
        HCLog.i(TAG, " onLowVideoBwNotify msgType: " + msgType);
        // Forwarded with msgType unchanged, whether or not a call object exists.
        for (CallListener listener : mCallListenerList) {
            try {
                listener.onLowVideoBwNotify(msgType);
            } catch (RuntimeException e) {
                HCLog.e(TAG, e.toString());
            }
        }
    }
}
