/*
 * Drives external video frame pushing around calls through the strategy in
 * HWMBizSdk.getBizSdkConfig(). When a video call connects, the strategy sets the local mirror type
 * and then starts pushing, and when any call ends it is told to stop. With no config or no
 * strategy set, both callbacks do nothing.
 */
package com.huawei.hwmbiz;

import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.SimpleCallListener;
import com.huawei.hwmconf.sdk.model.call.entity.CallInfo;

public class BizCallListener extends SimpleCallListener {

    @Override
    public void onCallConnected() {
        if (HWMBizSdk.getBizSdkConfig() != null && HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy() != null
                && HWMConf.getInstance().getConfSdkApi().getCallApi().isVideoCall()) {
            HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy().onSetLocalVideoMirrorTypeNotify();
            HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy().onStartPushExternalVideoFrameNotify();
        }
    }

    @Override
    public void onCallEnded(CallInfo callInfo) {
        if (HWMBizSdk.getBizSdkConfig() != null && HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy() != null) {
            HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy().onEndPushExternalVideoFrameNotify();
        }
    }
}
