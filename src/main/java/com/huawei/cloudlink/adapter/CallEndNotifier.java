/*
 * Call listener that lets the base class handle a call ending, then forwards the CallInfo to the
 * notify handler in the SDK config. The forward is skipped when either the config or its handler
 * is null.
 */
package com.huawei.cloudlink.adapter;

import com.huawei.cloudlink.openapi.GalbeVik;
import com.huawei.hwmconf.sdk.SimpleCallListener;
import com.huawei.hwmconf.sdk.model.call.entity.CallInfo;

public class CallEndNotifier extends SimpleCallListener {

    public CallEndNotifier() {
    }

    @Override
    public void onCallEnded(CallInfo callInfo) {
        super.onCallEnded(callInfo);
        if (GalbeVik.getSdkConfig() != null && GalbeVik.getSdkConfig().getNotifyHandler() != null) {
            GalbeVik.getSdkConfig().getNotifyHandler().onCallEnded(callInfo);
        }
    }
}
