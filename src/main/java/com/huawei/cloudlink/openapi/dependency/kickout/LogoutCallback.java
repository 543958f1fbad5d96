/*
 * Receives the logout result of a silent kick-out. On success it posts a PostLogoutTask built from
 * this callback to the global handler. On failure it calls the handler's doAfterKickOut with the
 * stored event directly.
 */
package com.huawei.cloudlink.openapi.dependency.kickout;

import com.huawei.hwmbiz.eventbus.KickOutState;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmfoundation.callback.HwmCallback;

import loginlogic.LoginCompletedResult;

class LogoutCallback implements HwmCallback<LoginCompletedResult> {

    final KickOutSilentHandle handle;

    final KickOutState state;

    LogoutCallback(KickOutSilentHandle handle, KickOutState kickOutState) {
        this.handle = handle;
        this.state = kickOutState;
    }


    @Override
    public void onSuccess(LoginCompletedResult loginCompletedResult) {
        ConfMsgHandler.getInstance().getGlobalHandler().post(new PostLogoutTask(this));
    }

    @Override
    public void onFailed(int errorCode, String failReason) {
        handle.doAfterKickOut(state);
    }
}
