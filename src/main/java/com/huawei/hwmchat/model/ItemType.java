/*
 * Direction of a chat line: sent by this user or received.
 */
package com.huawei.hwmchat.model;

public enum ItemType {
    MsgSendText,
    MsgRecvText
}
