package com.huawei.hwmchat.presenter;

import android.content.Intent;
import android.view.View;

import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmchat.view.ConfMsgView;

/**
 * Drives the conference message screen. Opening it marks all messages read; leaving it goes back
 * to the meeting.
 */
public class ConfMsgPresenter {
    private ConfMsgView confMsgView;

    public ConfMsgPresenter(ConfMsgView confMsgView) {
        this.confMsgView = confMsgView;
    }

    /**
     * The conference layer offers no control to mute the chat, so the mute button stays hidden.
     */
    public void initDataWithIntent(Intent intent) {
        // Opening the screen marks every message read.
        ImChatManager.getInstance().clearUnReadCount();
        if (confMsgView != null) {
            confMsgView.setSureTextVisibility(View.GONE);
        }
    }

    public void onBackPressed() {
        // Cleared again so messages received while the screen was open are not left as unread.
        ImChatManager.getInstance().clearUnReadCount();
        if (confMsgView != null) {
            // The keyboard is hidden first, while the edit field is still attached to its window.
            confMsgView.hideSoftBoard();
            confMsgView.goRouteInMeetingActivity();
            confMsgView.finishUi();
        }
    }

    public void onMuteMessageBtnClicked() {
        if (confMsgView != null) {
            confMsgView.hidePopWindow();
        }
    }

    public void onDestroy() {
        // After this, every call that needs the view does nothing.
        confMsgView = null;
    }
}
