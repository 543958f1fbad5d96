/*
 * Converts IM chat messages into ChatItemModel entries for in-meeting chat. Locally sent messages
 * use the client send time and client message id, and take the chairman flag from the current
 * conference. Received messages use the server time and server id, and derive the self, chairman
 * and external flags by matching the sender account against the participant list. "External" means
 * an org id differs from the conference org id read from HWMConf.
 */
package com.huawei.hwmchat.mapper;

import com.huawei.conflogic.HwmParticipantInfo;
import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmchat.model.ItemType;
import com.huawei.hwmconf.sdk.HWMConf;
import com.huawei.imsdk.HwMCommonUtils;
import com.huawei.imsdk.msg.chat.GroupChat;
import com.huawei.imsdk.msg.data.ChatInfo;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * 会中聊天对象转换类
 */
public class ChatItemModelMapper {

    /**
     * 构建发送消息对象
     * @param groupChat IM消息
     * @param selfOrgId 当前用户组织ID
     * @return ChatItemModel会中聊天消息数据模型
     */
    public ChatItemModel transFromSendMsg(GroupChat groupChat, String selfOrgId) {
        // Both mappers return null for missing input, so callers must handle null.
        if (groupChat == null || groupChat.chatInfo == null) {
            return null;
        }
        ChatItemModel chatItemModel = new ChatItemModel();
        chatItemModel.setTimeStamp(new Timestamp(groupChat.chatInfo.clientSendTime));
        chatItemModel.setContent(HwMCommonUtils.transChatInfoContentToNormalString(
                groupChat.chatInfo.content));
        chatItemModel.setItemType(ItemType.MsgSendText);
        chatItemModel.setStatus("0105");
        // Both ids take the client message id here; received messages use the server msgId and an
        // empty client id instead.
        chatItemModel.setMessageId(groupChat.clientMsgId);
        chatItemModel.setClientMessageId(groupChat.clientMsgId);
        chatItemModel.setName(groupChat.chatInfo.senderNativeName);
        // The chairman flag reflects the local user's role in the current conference, not a lookup
        // of the sender.
        chatItemModel.setChairman(HWMConf.getInstance().getConfSdkApi().getConfApi().isChairMan());
        // The id stays empty when no conference info exists. A null org id from the conference
        // marks the message as not external. For example, conference org "A" and self org "B"
        // gives external.
        String confOrgId = "";
        if (HWMConf.getInstance().getConfSdkApi().getConfApi().getConfInfo() != null) {
            confOrgId = HWMConf.getInstance().getConfSdkApi().getConfApi().getConfInfo().getConfOrgId();
        }
        if (confOrgId != null && !confOrgId.equals(selfOrgId)) {
            chatItemModel.setExternal(true);
        } else {
            chatItemModel.setExternal(false);
        }
        return chatItemModel;
    }

    /**
     * 构建接收消息对象
     * @param chatInfo IM消息
     * @param participantInfoList 参会人信息
     * @param selfAccount 当前用户号码
     * @return ChatItemModel会中聊天消息数据模型
     */
    public ChatItemModel transFromRecvMsg(ChatInfo chatInfo, List<HwmParticipantInfo> participantInfoList,
                                          String selfAccount) {
        if (chatInfo == null) {
            return null;
        }
        ChatItemModel chatItemModel = new ChatItemModel();
        chatItemModel.setTimeStamp(new Timestamp(chatInfo.serverSendTime));
        String message = HwMCommonUtils.transChatInfoContentToNormalString(chatInfo.content);
        chatItemModel.setContent(message);
        chatItemModel.setName(chatInfo.senderNativeName);
        // A message recognised as one's own is shown as a sent item with its own status code.
        boolean isSelfMessage = isSelf(chatInfo, participantInfoList, selfAccount);
        chatItemModel.setItemType(isSelfMessage ? ItemType.MsgSendText : ItemType.MsgRecvText);
        chatItemModel.setStatus(isSelfMessage ? "0102" : "0201");
        chatItemModel.setMessageId(String.valueOf(chatInfo.msgId));
        chatItemModel.setClientMessageId("");
        // The sender list is built twice, once for each flag; a null participant list makes both
        // flags false.
        chatItemModel.setChairman(isChairMan(getSenderInfoList(chatInfo, participantInfoList)));
        chatItemModel.setExternal(isExternal(getSenderInfoList(chatInfo, participantInfoList)));
        return chatItemModel;
    }

    /**
     * 判断是否是自己发送的消息
     * @param chatInfo IM消息
     * @param participantInfoList 参会人信息
     * @param selfAccount 当前用户号码
     * @return true是自己发送的消息 false不是自己发送的消息
     */
    private boolean isSelf(ChatInfo chatInfo, List<HwmParticipantInfo> participantInfoList, String selfAccount) {
        // A non-null selfAccount decides alone. Otherwise the account of the participant marked
        // isSelf == 1 is compared, and the last such entry wins.
        if (selfAccount != null) {
            return selfAccount.equals(chatInfo.userAccount);
        }
        String selfUserId = "";
        for (HwmParticipantInfo participantInfo : participantInfoList) {
            if (participantInfo.getIsSelf() == 1) {
                selfUserId = participantInfo.getAccountId();
            }
        }
        return selfUserId.equals(chatInfo.userAccount);
    }

    /**
     * 判断是否是主持人
     * @param participantInfoList 参会人信息
     * @return true是主持人 false不是主持人
     */
    private boolean isChairMan(List<HwmParticipantInfo> participantInfoList) {
        if (participantInfoList == null) {
            return false;
        }
        boolean isChairman = false;
        // True if any entry has role 1; an empty list gives false.
        for (HwmParticipantInfo participantInfo : participantInfoList) {
            if (participantInfo != null && participantInfo.getRole() == 1) {
                isChairman = true;
            }
        }
        return isChairman;
    }

    /**
     * Collects every participant whose account id equals the sender account. It returns null for a
     * null list and an empty list when the sender account is null.
     */
    private List<HwmParticipantInfo> getSenderInfoList(ChatInfo chatInfo,
                                                       List<HwmParticipantInfo> participantInfoList) {
        if (participantInfoList == null) {
            return null;
        }
        List<HwmParticipantInfo> senderInfoList = new ArrayList<>();
        for (HwmParticipantInfo participantInfo : participantInfoList) {
            if (participantInfo != null && chatInfo.userAccount != null
                    && chatInfo.userAccount.equals(participantInfo.getAccountId())) {
                senderInfoList.add(participantInfo);
            }
        }
        return senderInfoList;
    }

    /**
     * 判断是否是外部人员
     * @param participantInfoList 参会人信息
     * @return true是外部人员 false不是外部人员
     */
    private boolean isExternal(List<HwmParticipantInfo> participantInfoList) {
        if (participantInfoList == null) {
            return false;
        }
        boolean isExternal = false;
        String confOrgId = "";
        if (HWMConf.getInstance().getConfSdkApi().getConfApi().getConfInfo() != null) {
            confOrgId = HWMConf.getInstance().getConfSdkApi().getConfApi().getConfInfo().getConfOrgId();
        }
        // True if any sender entry's org id differs from the conference org id. An empty sender
        // list or a null conference org id gives false.
        for (HwmParticipantInfo participantInfo : participantInfoList) {
            if (confOrgId != null && !confOrgId.equals(participantInfo.getOrgId())) {
                isExternal = true;
            }
        }
        return isExternal;
    }
}
