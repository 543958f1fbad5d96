/*
 * Bridges the chat manager's message callback to the view: each new message triggers a main-thread
 * refresh of the unread badge. addListener and removeListener pair up, and destroy drops the view
 * so that later callbacks do nothing.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;

/**
 * Keeps the unread chat message count of the in-meeting screen up to date.
 */
public class ChatHelper {
    private InMeetingView mInMeetingView;
    /**
     * The count is reread from the manager on every callback, so it does not depend on which
     * message fired.
     */
    private final ImChatManager.MessageListener listener = () -> ConfMsgHandler.getInstance().runOnMainThread(() -> {
        if (mInMeetingView != null) {
            mInMeetingView.setMessageNum(ImChatManager.getInstance().getUnReadCount());
        }
    });

    public ChatHelper(InMeetingView inMeetingView) {
        this.mInMeetingView = inMeetingView;
    }

    public void addListener() {
        ImChatManager.getInstance().setMessageListener(listener);
    }

    public void removeListener() {
        ImChatManager.getInstance().setMessageListener(null);
    }

    public void destroy() {
        mInMeetingView = null;
    }
}
