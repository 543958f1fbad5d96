/*
 * Implements the chat interactor by delegating directly to the HwMClient singleton. It sends and
 * resends text messages with a fixed timeout argument of 30000 and reports whether the client is
 * logged in.
 */
package com.huawei.hwmchat.interactor;

import com.huawei.imsdk.ChatMessageDataModel;
import com.huawei.imsdk.HwMClient;
import com.huawei.imsdk.HwMCommonDefines;
import com.huawei.imsdk.HwMResultCallback;
import com.huawei.imsdk.msg.chat.GroupChatAck;

/**
 * 会中聊天业务类
 */
public class ChatInteractorImpl implements ChatInteractor {

    @Override
    public ChatMessageDataModel sendIMMsg(long imChatId, String content, HwMResultCallback<GroupChatAck> resultCallBack) {
        // Returns the model the client builds for the outgoing message; the server ack arrives
        // later through the callback.
        return HwMClient.getInstance().hwMSendTxtMessage(imChatId, content, 30000L, false,
                null, resultCallBack);
    }

    @Override
    public ChatMessageDataModel reSendIMMsg(long chatId, String content, String resendMsgId,
                                            HwMResultCallback<GroupChatAck> resultCallBack) {
        return HwMClient.getInstance().hwMReSendTxtMessage(chatId, content, resendMsgId,
                30000L, resultCallBack);
    }

    @Override
    public boolean isImLogin() {
        // Only LOGIN_STATE_LOGIN counts. LOGIN_STATE_CONNECTED returns false, although
        // ChatLoginLogic treats both states as an active session.
        return HwMClient.getInstance().currentLoginStatus() == HwMCommonDefines.LOGIN_STATE_LOGIN;
    }
}
