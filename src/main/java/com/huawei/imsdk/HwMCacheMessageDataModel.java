/*
 * Couples a ChatMessageDataModel with a callback typed for GroupChatAck results, so a message and
 * its result handler travel as one object. Both are set in the constructor and can be replaced
 * through setters.
 */
package com.huawei.imsdk;

import com.huawei.imsdk.msg.chat.GroupChatAck;

class HwMCacheMessageDataModel {

	/**
	 * 群聊消息实体
	 */
	private ChatMessageDataModel chatMessageDataModel;

	/**
	 * 消息发送回调
	 */
	private HwMResultCallback<GroupChatAck> callback;

	/**
	 * Neither argument is checked, so a null for either is stored as given.
	 */
	HwMCacheMessageDataModel(ChatMessageDataModel chatMessageDataModel, HwMResultCallback<GroupChatAck> callback) {
		this.chatMessageDataModel = chatMessageDataModel;
		this.callback = callback;
	}

	/**
	 * @return chatMessageDataModel
	 */
	public ChatMessageDataModel getChatMessageDataModel() {
		return chatMessageDataModel;
	}

	/**
	 * @param chatMessageDataModel
	 */
	public void setChatMessageDataModel(ChatMessageDataModel chatMessageDataModel) {
		this.chatMessageDataModel = chatMessageDataModel;
	}

	/**
	 * @return callback
	 */
	public HwMResultCallback<GroupChatAck> getCallback() {
		return callback;
	}

	/**
	 * @param callback
	 */
	public void setCallback(HwMResultCallback<GroupChatAck> callback) {
		this.callback = callback;
	}
}
