/*
 * Holds third-party token login data for the token-based LoginApi login overload. Some setters
 * return this for chaining; the rest are void.
 */
package com.huawei.hwmbiz.login.api;

import android.graphics.Bitmap;

public class HuaweiAuthTokenParam {

    public static final String DOMAIN_CBG_WELINK = "CBG_WELINK";

    /**
     * Fields have package-private access, so other classes in this package can read them without
     * the getters.
     */
    String userId;
    String accessToken;
    String nickName;
    Bitmap headImg;
    /**
     * Defaults to DOMAIN_CBG_WELINK, so setDomain is needed only when another domain is wanted.
     */
    String domain = DOMAIN_CBG_WELINK;

    /**
     * Address and port are both kept as strings; nothing here parses or checks the port.
     */
    String usgAddress;
    String usgPort;

    public String getUsgAddress() {
        return usgAddress;
    }

    public void setUsgAddress(String usgAddress) {
        this.usgAddress = usgAddress;
    }

    public String getUsgPort() {
        return usgPort;
    }

    public void setUsgPort(String usgPort) {
        this.usgPort = usgPort;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public HuaweiAuthTokenParam setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public HuaweiAuthTokenParam setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public Bitmap getHeadImg() {
        return headImg;
    }

    public HuaweiAuthTokenParam setHeadImg(Bitmap headImg) {
        this.headImg = headImg;
        return this;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
