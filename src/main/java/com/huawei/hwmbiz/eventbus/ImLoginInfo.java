/*
 * Holds the values for an IM login: token, account, the maaUri string and a gray-user flag. All
 * four are set by the constructor and each has a setter, so a holder can change any of them after
 * creation.
 */
package com.huawei.hwmbiz.eventbus;

public class ImLoginInfo {
    private String token;

    private String account;

    private String maaUri;

    private boolean grayUser;

    /**
     * Arguments go in the order token, account, maaUri, then grayUser; the three strings share a
     * type, so swapped arguments still compile.
     */
    public ImLoginInfo(String token, String account,String maaUri,boolean grayUser) {
        this.token = token;
        this.account = account;
        this.maaUri = maaUri;
        this.grayUser = grayUser;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getMaaUri() {
        return maaUri;
    }

    public void setMaaUri(String maaUri) {
        this.maaUri = maaUri;
    }

    public boolean isGrayUser() {
        return grayUser;
    }

    public void setGrayUser(boolean grayUser) {
        this.grayUser = grayUser;
    }
}
