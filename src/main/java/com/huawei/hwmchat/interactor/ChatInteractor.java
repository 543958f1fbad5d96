package com.huawei.hwmchat.interactor;

import com.huawei.imsdk.ChatMessageDataModel;
import com.huawei.imsdk.HwMResultCallback;
import com.huawei.imsdk.msg.chat.GroupChatAck;

/**
 * 会中聊天业务类
 */
public interface ChatInteractor {

    /**
     * 发送IM消息
     *
     * @param chatId 会话ID
     * @param content 消息内容
     * @param resultCallBack 发送IM消息回调
     * @return 发送的消息数据模型
     */
    ChatMessageDataModel sendIMMsg(long chatId, String content, HwMResultCallback<GroupChatAck> resultCallBack);

    /**
     * 重新发送IM消息
     *
     * @param chatId 会话ID
     * @param content 消息内容
     * @param resendMsgId 重发的消息ID
     * @param resultCallBack 发送IM消息回调
     * @return 重发的消息数据模型
     */
    ChatMessageDataModel reSendIMMsg(long chatId, String content, String resendMsgId,
                                     HwMResultCallback<GroupChatAck> resultCallBack);

    /**
     * 是否登录IM
     *
     * @return true登录状态是登录 false登录状态不是登录
     */
    boolean isImLogin();
}
