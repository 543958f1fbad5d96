/*
 * Plain holder of a sender account and the PrivateAccounts list, nested in ChatInfo.
 */
package com.huawei.imsdk.msg.data;

import java.util.List;

public class ChatPrivateInfo {
    public String senderAccount;

    public List<String> PrivateAccounts;
}
