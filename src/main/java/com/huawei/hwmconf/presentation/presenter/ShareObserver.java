/*
 * Lazily created singleton that registers one screen-share listener with the conference SDK and
 * relays its events to the app. On start it broadcasts CONF_START_SHARE and stops the foreground
 * service. On stop it queues float-window removal, adds a toast when the reason is 2, returns to
 * the conference and restarts the foreground service if one still exists, then broadcasts
 * CONF_STOP_SHARE. Registration happens in the private constructor, so the first getInstance call
 * is what attaches the listener.
 */
package com.huawei.hwmconf.presentation.presenter;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.ForegroundServiceUtil;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.ScreenShareListener;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;

public class ShareObserver {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile ShareObserver instance;
    private ScreenShareListener screenShareListener = new ScreenShareListener() {
        @Override
        public void onStartScreenShare() {
            ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_START_SHARE, null);
            ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
        }

        @Override
        public void onStopScreenShare(int reason) {
            // Queued on the global handler, so window removal can run after the CONF_STOP_SHARE
            // notice at the end of this method.
            ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
                FloatWindowsManager.getInstance().removeAllScreenShareFloatWindow(Utils.getApp());
                if (reason == 2) { // sharing stopped because of a poor network
                    // Posted again so the toast shows only after the float windows are removed.
                    ConfMsgHandler.getInstance().getGlobalHandler().post(() ->
                            ToastBuilder.getInstance()
                                    .setmContextReference(Utils.getApp())
                                    .setmText(Utils.getApp().getString(R.string.hwmconf_poor_network_stop_share_rejoin_conf))
                                    .setmDuration(2000)
                                    .showToast());
                }
            });
            if (HWMConf.getInstance().getConfSdkApi().getConfApi().isConfExist()) {
                ConfRouter.returnToConf();
                ForegroundServiceUtil.restartForegroundService(Utils.getApp());

            }
            ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_STOP_SHARE, null);
        }
    };

    private ShareObserver() {
        // Field initializers run before this body, so screenShareListener is already set when it
        // is registered.
        init();
    }

    public static ShareObserver getInstance() {
        if (instance == null) {
            synchronized (ShareObserver.class) {
                if (instance == null) {
                    instance = new ShareObserver();
                }
            }
        }
        return instance;
    }

    private void init() {
        HWMConf.getInstance().getConfSdkApi().getScreenShareApi().addListener(screenShareListener);
    }
}
