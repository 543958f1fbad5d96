/*
 * Drives screen sharing through the SDK's share API. A click either stops the share or asks the
 * view for capture permission. The view's result comes back through startShareScreen, and the
 * share listener then refreshes the button on the main thread. Button updates need addListener;
 * after destroy, clicks and callbacks no longer touch the view.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.content.Intent;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.ScreenShareApi;
import com.huawei.hwmconf.sdk.ScreenShareListener;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmmobileconfui.R;

/**
 * Screen sharing from the in-meeting screen: the share button starts or stops the share and
 * follows the share state.
 */
public class ShareHelper {
    private InMeetingView mInMeetingView;
    /**
     * The stop reason is ignored; each callback only sets the button state.
     */
    private final ScreenShareListener listener = new ScreenShareListener() {
        @Override
        public void onStartScreenShare() {
            updateShareBtn(true);
        }

        @Override
        public void onStopScreenShare(int reason) {
            updateShareBtn(false);
        }
    };

    public ShareHelper(InMeetingView inMeetingView) {
        this.mInMeetingView = inMeetingView;
    }

    private ScreenShareApi getScreenShareApi() {
        return HWMConf.getInstance().getConfSdkApi().getScreenShareApi();
    }

    private void updateShareBtn(boolean isSharing) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            // Checked on the main thread because destroy may clear the view after the task is
            // posted.
            if (mInMeetingView != null) {
                mInMeetingView.updateShareBtn(isSharing);
            }
        });
    }

    public void addListener() {
        getScreenShareApi().addListener(listener);
    }

    public void removeListener() {
        getScreenShareApi().removeListener(listener);
    }

    /**
     * Stops a running share; otherwise asks for the capture permission, unless sharing is locked
     * for a non-host.
     */
    public void onClickShare() {
        if (mInMeetingView == null) {
            return;
        }
        // The running-share check comes first, so a non-host can still stop a share even when
        // sharing is locked.
        if (getScreenShareApi().isScreenSharing()) {
            getScreenShareApi().stopShareScreen();
        } else if (ConfUIConfig.getInstance().isShareLocked()
            && !HWMConf.getInstance().getConfSdkApi().getConfApi().isChairMan()) {
            // For a non-host with sharing locked, the click ends here with a tip, and no
            // permission is requested.
            mInMeetingView.showToast(Utils.getApp().getString(R.string.hwmconf_share_lock_dialog_tips), 2000, -1);
        } else {
            mInMeetingView.requestScreenSharePermission();
        }
    }

    /**
     * data is the screen-capture permission result.
     */
    public void startShareScreen(Intent data) {
        getScreenShareApi().startShareScreen(data);
    }

    public void destroy() {
        mInMeetingView = null;
    }
}
