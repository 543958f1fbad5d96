/*
 * Builder-style holder for app-ID authorization fields. Callers fill it through setters that
 * return this, so the calls can be chained. toAppIdAuthorizeInfo then copies the fields into a
 * loginlogic AppIdAuthorizeInfo. That step adds the app ID from Foundation and a fixed mobile
 * client type.
 */
package com.huawei.hwmbiz.login.api;

import com.huawei.hwmfoundation.Foundation;

import loginlogic.AppIdAuthorizeInfo;

public class AppIdAuthParam {

    /**
     * Starts as an empty string rather than null, so the converted info always carries a non-null
     * corp ID even if setCorpId is never called.
     */
    private String corpId = "";

    /**
     * Stays 0 unless setExpireTime is called; the value is passed through to m_expireTime
     * unchanged.
     */
    private long expireTime;

    /**
     * Sent as m_userId in the converted info, so this third-party ID, not a local account,
     * identifies the user.
     */
    private String thirdUserId;

    private String userPhone;

    private String userName;

    private String userEmail;

    private String signature;

    private String nonce;

    public AppIdAuthorizeInfo toAppIdAuthorizeInfo() {
        AppIdAuthorizeInfo appIdAuthorizeInfo = new AppIdAuthorizeInfo();
        appIdAuthorizeInfo.setM_corpId(corpId);
        appIdAuthorizeInfo.setM_signature(signature);
        // The app ID is not stored here; it is read from Foundation each time the conversion runs.
        appIdAuthorizeInfo.setM_appId(Foundation.getAppid());
        appIdAuthorizeInfo.setM_userId(thirdUserId);
        appIdAuthorizeInfo.setM_expireTime(expireTime);
        appIdAuthorizeInfo.setM_nonce(nonce);
        // Client type is always the MOBILE device value, whatever the caller sets.
        appIdAuthorizeInfo.setM_clientType(LoginDeviceType.MOBILE.getvalue());
        appIdAuthorizeInfo.setM_userName(userName);
        appIdAuthorizeInfo.setM_userEmail(userEmail);
        appIdAuthorizeInfo.setM_userPhone(userPhone);
        return appIdAuthorizeInfo;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public AppIdAuthParam setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    public String getThirdUserId() {
        return thirdUserId;
    }

    public AppIdAuthParam setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
        return this;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public AppIdAuthParam setUserPhone(String userPhone) {
        this.userPhone = userPhone;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public AppIdAuthParam setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public AppIdAuthParam setUserEmail(String userEmail) {
        this.userEmail = userEmail;
        return this;
    }

    public String getSignature() {
        return signature;
    }

    public AppIdAuthParam setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public String getNonce() {
        return nonce;
    }

    public AppIdAuthParam setNonce(String nonce) {
        this.nonce = nonce;
        return this;
    }

    public String getCorpId() {
        return corpId;
    }

    /**
     * Unlike the other setters this returns void, so it cannot be part of a setter chain.
     */
    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }
}
