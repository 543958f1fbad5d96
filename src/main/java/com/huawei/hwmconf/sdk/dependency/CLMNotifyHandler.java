package com.huawei.hwmconf.sdk.dependency;

import com.huawei.hwmconf.sdk.model.call.entity.CallInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;

/**
 * Conference and call events the embedding app is told about.
 */
public interface CLMNotifyHandler {
    void onConfEnded(ConfEndedReason reason);

    /**
     * Unlike onConfEnded, the reason here is a raw int code.
     */
    void onLeaveConf(int reason);

    void onConfDetailNotify(ConfInfo confInfo);

    void onCallEnded(CallInfo callInfo);
}
