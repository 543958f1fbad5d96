/*
 * Holds login input: user id, account, password, nickname, domain, a head image bitmap, the chosen
 * LoginAuthType, and an access token for the token-based method. Most setters chain by returning
 * this instance. setDomain returns void, so it cannot sit inside a chain and must be called as a
 * separate statement.
 */
package com.huawei.cloudlink.openapi.api.param;

import android.graphics.Bitmap;

public class LoginParam {

    /**
     * Fields are package-private, so classes in this package can read and write them directly
     * without the accessors.
     */
    String userId;
    String account;
    String password;
    String nickName;
    /**
     * Preset default domain, which stays in effect unless setDomain replaces it.
     */
    String domain = "CBG_WELINK";
    Bitmap headImg;
    /**
     * Has no default, so getLoginAuthType returns null until it is set.
     */
    LoginAuthType loginAuthType;
    String huaweiAccountAccessToken;

    //getter
    public String getAccount() {
        return account;
    }
    public String getDomain() {
        return domain;
    }
    public Bitmap getHeadImg() {
        return headImg;
    }

    public String getHuaweiAccountAccessToken() {
        return huaweiAccountAccessToken;
    }

    public LoginAuthType getLoginAuthType() {
        return loginAuthType;
    }

    public String getNickName() {
        return nickName;
    }
    public String getPassword() {
        return password;
    }
    public String getUserId() {
        return userId;
    }
    //setter
    public LoginParam setAccount(String account) {
        this.account = account;
        return this;
    }
    public void setDomain(String domain) {
        this.domain = domain;
    }
    public LoginParam setHeadImg(Bitmap headImg) {
        this.headImg = headImg;
        return this;
    }

    public LoginParam setHuaweiAccountAccessToken(String huaweiAccountAccessToken) {
        this.huaweiAccountAccessToken = huaweiAccountAccessToken;
        return this;
    }

    public LoginParam setLoginAuthType(LoginAuthType loginAuthType) {
        this.loginAuthType = loginAuthType;
        return this;
    }

    public LoginParam setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }
    public LoginParam setPassword(String password) {
        this.password = password;
        return this;
    }
    public LoginParam setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
