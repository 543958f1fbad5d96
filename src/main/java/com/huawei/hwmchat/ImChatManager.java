/*
 * Keeps the conference chat in one process-wide instance. It forwards IM login callbacks and
 * account login changes to a ChatLoginLogic, turns received messages into ChatItemModel entries,
 * and counts those from other senders until the count is cleared. The message list and unread
 * count are guarded by the instance lock, while the listener is called outside the lock. One
 * MessageListener at a time hears of each change; clearing the data also clears the IM client's
 * stored messages.
 */
package com.huawei.hwmchat;

import com.huawei.hwmbiz.eventbus.ImLoginInfo;
import com.huawei.hwmbiz.login.api.AppIdAuthParam;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmchat.mapper.ChatItemModelMapper;
import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.hwmlogger.HCLog;
import com.huawei.imsdk.HwMClient;
import com.huawei.imsdk.HwMLoginCallBack;
import com.huawei.imsdk.msg.data.ChatInfo;
import com.huawei.imsdk.msg.data.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The conference chat: keeps the IM login in step with the account login, collects the messages
 * of the conference and counts the unread ones.
 */
public class ImChatManager implements HwMLoginCallBack {
    private static final String TAG = ImChatManager.class.getSimpleName();
    /**
     * Created eagerly when the class loads.
     */
    private static final ImChatManager INSTANCE = new ImChatManager();

    /**
     * Told when a message was added or the list was cleared.
     */
    public interface MessageListener {
        void onMessagesChanged();
    }

    private final ChatLoginLogic chatLoginLogic = new ChatLoginLogic(this);
    private final ChatItemModelMapper mapper = new ChatItemModelMapper();
    private final List<ChatItemModel> messages = new ArrayList<>();
    /**
     * Raised in onReceiveTextMessage; reset by clearUnReadCount and clearChatDataResources.
     */
    private int unReadCount;
    /**
     * Only one listener is kept: a new one replaces the old, and null removes it.
     */
    private MessageListener messageListener;

    public static ImChatManager getInstance() {
        return INSTANCE;
    }

    /**
     * The signed-in account's name goes with its messages.
     */
    public void loginInfoChanged(ImLoginInfo imLoginInfo) {
        // The display name is only updated for app-id logins; other login types keep the previous
        // name before the change is forwarded.
        if (LoginStatusCache.getsLoginAccountInfo() instanceof AppIdAuthParam) {
            chatLoginLogic.setDisplayName(((AppIdAuthParam) LoginStatusCache.getsLoginAccountInfo()).getUserName());
        }
        chatLoginLogic.loginInfoChanged(imLoginInfo);
    }

    public String getAccount() {
        return chatLoginLogic.getAccount();
    }

    public synchronized int getUnReadCount() {
        return unReadCount;
    }

    public synchronized void clearUnReadCount() {
        unReadCount = 0;
    }

    public synchronized List<ChatItemModel> getMessages() {
        // A copy, so callers can iterate it while new messages are added under the lock.
        return new ArrayList<>(messages);
    }

    public void setMessageListener(MessageListener listener) {
        messageListener = listener;
    }

    /**
     * Adds a message this user sent.
     */
    public void addSentMessage(ChatItemModel item) {
        synchronized (this) {
            messages.add(item);
        }
        // Called after leaving the lock, so listener code never runs while holding this monitor.
        notifyChanged();
    }

    /**
     * Logs out of the IM server and drops the conversation.
     */
    public void clearChatLoginResources() {
        chatLoginLogic.clearLoginInfo();
        clearChatDataResources();
    }

    /**
     * Drops the conversation and the unread count, keeping the IM login.
     */
    public void clearChatDataResources() {
        synchronized (this) {
            messages.clear();
            unReadCount = 0;
        }
        HwMClient.getInstance().clearAllMessage();
        notifyChanged();
    }

    private void notifyChanged() {
        // Read once into a local, so a concurrent setMessageListener(null) between the check and
        // the call cannot leave a null to call.
        MessageListener listener = messageListener;
        if (listener != null) {
            listener.onMessagesChanged();
        }
    }

    @Override
    public void onLoginSuccess() {
        chatLoginLogic.onLoginSuccess();
    }

    @Override
    public void onLoginError(int errorId, String errorDescription) {
        chatLoginLogic.onLoginError(errorId, errorDescription);
    }

    @Override
    public void onReLoginSuccess(long lastMessageId) {
        chatLoginLogic.onReLoginSuccess();
    }

    @Override
    public void onReLoginFail(int errorId, String errorDescription) {
        // A failed relogin is handled the same way as a failed first login.
        chatLoginLogic.onLoginError(errorId, errorDescription);
    }

    @Override
    public void onReceiveTextMessage(ChatInfo chatInfo) {
        String account = chatLoginLogic.getAccount();
        ChatItemModel item = mapper.transFromRecvMsg(chatInfo,
                HWMConf.getInstance().getConfSdkApi().getConfApi().getAllParticipants(), account.isEmpty() ? null : account);
        // When the mapper gives null, the message is dropped and no listener is told.
        if (item == null) {
            return;
        }
        synchronized (this) {
            messages.add(item);
            // Messages with no sender account count as unread; only those from this user's own
            // account do not.
            if (chatInfo.userAccount == null || !chatInfo.userAccount.equals(account)) {
                unReadCount++;
            }
        }
        notifyChanged();
    }

    @Override
    public void onReceiveKickoutNotify(DeviceInfo operateDevice, long operateTime, int kickoutCause) {
        // Only logged; no chat state changes.
        HCLog.i(TAG, "im kicked out, cause: " + kickoutCause);
    }
}
