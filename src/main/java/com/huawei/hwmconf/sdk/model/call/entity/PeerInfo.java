/*
 * Mutable holder for a call peer's name, number, account, uuid and third-party account id. All
 * five are strings that start null.
 */
package com.huawei.hwmconf.sdk.model.call.entity;

/**
 * 通话对端信息
 */
public class PeerInfo {
    /**
     * The setters store whatever they receive, including null or empty strings, and each getter
     * returns the last value stored.
     */
    private String peerName;
    private String peerNumber;
    private String peerAccount;
    private String peerUuid;
    private String thirdAccountId;

    public String getPeerName() {
        return peerName;
    }

    public void setPeerName(String peerName) {
        this.peerName = peerName;
    }

    public String getPeerNumber() {
        return peerNumber;
    }

    public void setPeerNumber(String peerNumber) {
        this.peerNumber = peerNumber;
    }

    public String getPeerAccount() {
        return peerAccount;
    }

    public void setPeerAccount(String peerAccount) {
        this.peerAccount = peerAccount;
    }

    public String getPeerUuid() {
        return peerUuid;
    }

    public void setPeerUuid(String peerUuid) {
        this.peerUuid = peerUuid;
    }

    public String getThirdAccountId() {
        return this.thirdAccountId;
    }

    public void setThirdAccountId(String thirdAccountId) {
        this.thirdAccountId = thirdAccountId;
    }
}
