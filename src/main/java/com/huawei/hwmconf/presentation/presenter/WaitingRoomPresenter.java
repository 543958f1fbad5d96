/*
 * Fills the waiting-room fragment from the current conference state when its view is created. If
 * isAllowAudienceJoin returns false, the page at getWaitingRoomUri is loaded and the half-time
 * page hidden; if it returns true and the conference is paused, the waiting-room page is hidden
 * and the half-time page shown; otherwise nothing changes. Toolbar toggles are broadcast through
 * ConfMsgHandler.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.os.Bundle;
import android.view.View;

import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.presentation.view.WaitingRoomView;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmlogger.HCLog;

public class WaitingRoomPresenter implements FragmentPresenter {

    private static final String TAG = GuestPresenter.class.getSimpleName();
    private WaitingRoomView mWaitingRoomView;

    public WaitingRoomPresenter(WaitingRoomView waitingRoomView) {
        HCLog.i(TAG, " new " + this);
        mWaitingRoomView = waitingRoomView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreate ");
    }

    @Override
    public void onCreateView() {
        HCLog.i(TAG, " onCreateView ");
        if (mWaitingRoomView == null) {
            HCLog.e(TAG, " onCreateView mWaitingRoomView is null ");
            return;
        }
        // Both flags are read once per onCreateView, so later changes in conference state do not
        // update the page from here.
        boolean isWaitingRoom =  HWMConf.getInstance().getConfSdkApi().getConfApi().isAllowAudienceJoin();
        boolean isHalfTime =HWMConf.getInstance().getConfSdkApi().getConfApi().isConfPaused();
        if (!isWaitingRoom) {
            mWaitingRoomView.loadWaitingRoomPage(HWMConf.getInstance().getConfSdkApi().getConfApi()
                .getWaitingRoomUri());
            mWaitingRoomView.setHalfTimePageVisibility(View.GONE);
        } else if (isHalfTime) {
            mWaitingRoomView.setWaitingRoomPageVisibility(View.GONE);
            mWaitingRoomView.setHalfTimePageVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        HCLog.i(TAG, " onDestroy ");
    }

    @Override
    public void showOrHideToolbar() {
        // Toolbar toggling is forwarded as message CONF_TOOLBAR_SHOW_OR_HIDE with no payload.
        ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_TOOLBAR_SHOW_OR_HIDE, null);
    }
}
