/*
 * Login request holding account, client type, app id, address, token, device id and name, language
 * and loginExtData as public fields; command code 4352.
 */
package com.huawei.imsdk.msg.login;

import com.huawei.imsdk.msg.BaseMsg;

public class UserLogin extends BaseMsg {
    public String userAccount;

    public byte clientType;

    public String appId;

    public String loginAddr;

    public String token;

    public String deviceId;

    public String language;

    public String deviceName;

    public String loginExtData;

    public UserLogin() {
        super(4352);
    }
}
