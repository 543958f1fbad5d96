/*
 * Declares the notifications that observers registered via CallApi.addListener receive as a call
 * progresses, from an incoming ring through connection, audio/video changes and view refreshes to
 * the call ending or moving into a conference.
 */
package com.huawei.hwmconf.sdk;

import com.huawei.conflogic.HwmConfOnCallIncommingNotify;
import com.huawei.hwmconf.sdk.common.IListener;
import com.huawei.hwmconf.sdk.model.call.entity.CallInfo;

/*
 * 呼叫回调
 */
public interface CallListener extends IListener {

    void onCallIncoming(HwmConfOnCallIncommingNotify.Param callInfo);

    void onCallStatusChanged(int callStatus);

    void onCallConnected();

    void onCallEnded(CallInfo callInfo);

    void onCallSessionModify(int callType);

    void onCallTransToConfResult(int val);

    void onCallTransToConfNotify();

    void onRefreshLocalView(boolean svc);

    void onRefreshRemoteView();

    void onModifyVideoResult(int val);

    void onAddVideoRequest();

    void onDelVideoRequest();

    void onStopCallRingNotify();

    void onLowVideoBwNotify(int isAudioOnly);
}
