/*
 * Handles a kick-out without prompting the user. If a conference exists it leaves it, clears the
 * floating windows and shows an exit toast. In both branches it then clears chat login resources
 * when conference chat is enabled and logs out. Subclasses supply doAfterKickOut, which is not
 * called here but runs through LogoutCallback once logout finishes.
 */
package com.huawei.cloudlink.openapi.dependency.kickout;

import com.huawei.cloudlink.openapi.GalbeVik;
import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.eventbus.KickOutState;
import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.constant.ConfConstants;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmlogger.HCLog;

public abstract class KickOutSilentHandle implements IKickOutHandle {
    private static final String TAG = KickOutSilentHandle.class.getSimpleName();

    private static void showExitToast() {
        FloatWindowsManager.getInstance().removeAllFloatWindow(Utils.getApp());
        ToastBuilder.getInstance().
                setmContextReference(Utils.getApp()).
                setmText(GalbeVik.getApplicationContext().getResources().getString(com.huawei.cloudlink.permission.R.string.hwmconf_exit)).
                setmDuration(2000).
                setmGravity(-1).
                showToast();
    }

    private void dealLogout(KickOutState kickOutState) {
        if (TupConfig.isNeedConfChat()) {
            ImChatManager.getInstance().clearChatLoginResources();
        }

        // The logout result goes to LogoutCallback, which keeps this handler and the event so the
        // subclass hook can later run with them.
        HWMBizSdk.getLoginApi().logout(new LogoutCallback( this, kickOutState));
    }

    private void handleKickOut(KickOutState kickOutState) {
        HCLog.i(TAG, " leaveConf ");
        boolean confExist = HWMConf.getInstance().getConfSdkApi().getConfApi().isConfExist();
        if (confExist) {
            // Both outcomes clear the conference UI resources, so a failed leave still removes the
            // conference UI state.
            HwmCallback<Integer> leaveCallback = new HwmCallback<Integer>() {
                @Override
                public void onSuccess(Integer result) {
                    ConfUIConfig.getInstance().clearConfUIResource();
                }

                @Override
                public void onFailed(int errCode, String failReason) {
                    ConfUIConfig.getInstance().clearConfUIResource();
                }
            };
            HWMConf.getInstance().getConfSdkApi().getConfApi().leaveConf(ConfConstants.LEAVE_CONF_MODE.LEAVE_NORMAL, leaveCallback);

            // The toast is posted to the global handler, and logout starts right after without
            // waiting for leaveConf to report back, so the steps do not wait on each other.
            ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
                //清掉会议悬浮窗之类资源
                showExitToast();
            });
            dealLogout(kickOutState);
        } else {

            dealLogout(kickOutState);
        }
    }

    @Override
    public void onKickedOut(KickOutState kickOutState) {
        handleKickOut(kickOutState);
    }

    public abstract void doAfterKickOut(KickOutState kickOutState);
}
