/*
 * Implements every CallListener callback with an empty body, so a subclass overrides only the call
 * events it handles and all others are ignored.
 */
package com.huawei.hwmconf.sdk;

import com.huawei.conflogic.HwmConfOnCallIncommingNotify;
import com.huawei.hwmconf.sdk.model.call.entity.CallInfo;

/**
 * Methods that are not overridden receive their arguments, such as the CallInfo of an ended call
 * or an incoming-call parameter, and discard them.
 */
public class SimpleCallListener implements CallListener {
    @Override
    public void onCallStatusChanged(int status) {
    }

    @Override
    public void onRefreshRemoteView() {
    }

    @Override
    public void onCallEnded(CallInfo endedCallInfo) {
    }

    @Override
    public void onRefreshLocalView(boolean hide) {
    }

    @Override
    public void onCallIncoming(HwmConfOnCallIncommingNotify.Param param) {
    }

    @Override
    public void onStopCallRingNotify() {
    }

    @Override
    public void onCallConnected() {
    }

    @Override
    public void onLowVideoBwNotify(int mode) {
    }

    /**
     * ConfListener has a method of the same name, and SimpleConfListener also leaves it empty, so
     * a class that handles the call-to-conference transfer must override it in whichever listener
     * it registers.
     */
    @Override
    public void onCallTransToConfNotify() {
    }

    @Override
    public void onCallTransToConfResult(int result) {
    }

    @Override
    public void onCallSessionModify(int type) {
    }

    @Override
    public void onAddVideoRequest() {
    }

    @Override
    public void onModifyVideoResult(int result) {
    }

    @Override
    public void onDelVideoRequest() {
    }
}
