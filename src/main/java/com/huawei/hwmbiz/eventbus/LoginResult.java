/*
 * Holds what a completed login reports: IM availability, user uuid, free-user flag, a status, two
 * sets of account credentials and a refresh token. It is built either from a LoginCompletedResult
 * or from just an IM flag and a uuid; setters let later code replace the credentials, the free
 * flag and the token.
 */
package com.huawei.hwmbiz.eventbus;

import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import loginlogic.LOGINLOGIC_E_HAS_IM;
import loginlogic.LoginCompletedResult;

/**
 * 登录成功的状态通知
 */
public class LoginResult {

    private static final String TAG = LoginResult.class.getSimpleName();

    private boolean hasIm;

    /**
     * These defaults stay in force only with the two-argument constructor: freeUser true and
     * status 0, with all strings null.
     */
    private boolean freeUser = true;

    private long status = 0;

    private String userUuid;

    private String ucloginAccount;

    private String ucPassword;

    private String paidAccount;

    private String paidPassword;

    private String refreshToken;

    public LoginResult(LoginCompletedResult result) {
        // hasIm is true only when the reported value equals LOGINLOGIC_E_HAS_IM_YES; any other
        // value gives false.
        hasIm = LOGINLOGIC_E_HAS_IM.LOGINLOGIC_E_HAS_IM_YES == result.getHasIm();
        userUuid = result.getUuid();
        freeUser = result.getIsFreeUser();
        status = result.getUcStatus();
        ucloginAccount = result.getUcLoginAccount();
        ucPassword = result.getUcPassword();
        paidAccount = result.getPaidAccount();
        paidPassword = result.getPaidPassword();
        refreshToken = result.getRefresh_token();
        // Each field is logged after copying; string values pass through StringUtil.formatString
        // first, while the booleans and status are logged raw.
        HCLog.i(TAG,"hasIM:" + hasIm);
        HCLog.i(TAG,"userUuid:" + StringUtil.formatString(userUuid));
        HCLog.i(TAG,"isFreeUserTV:" + freeUser);
        HCLog.i(TAG,"status:" + status);
        HCLog.i(TAG,"ucloginAccount:" + StringUtil.formatString(ucloginAccount));
        HCLog.i(TAG,"ucPassword:" + StringUtil.formatString(ucPassword));
        HCLog.i(TAG,"paidAccount:" + StringUtil.formatString(paidAccount));
        HCLog.i(TAG,"paidPassword:" + StringUtil.formatString(paidPassword));
        HCLog.i(TAG,"refreshToken:" + StringUtil.formatString(refreshToken));
    }

    /**
     * Sets only hasIm and userUuid, so getStatus returns 0, isFreeUser returns true and the
     * account, password and token getters return null until their setters are called.
     */
    public LoginResult(boolean hasIm, String userUuid) {
        this.hasIm = hasIm;
        this.userUuid = userUuid;
    }

    public boolean isHasIm() {
        return hasIm;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public boolean isFreeUser() {
        return freeUser;
    }

    public long getStatus() {
        return status;
    }

    public String getUcloginAccount() {
        return ucloginAccount;
    }

    public String getUcpassword() {
        return ucPassword;
    }

    /**
     * Despite its name, this replaces ucloginAccount, the value getUcloginAccount returns.
     */
    public void setAccount(String ucloginAccount){
        this.ucloginAccount = ucloginAccount;
    }

    public void setUcPassword(String ucPassword){
        this.ucPassword = ucPassword;
    }

    public void setIsFreeUser(boolean freeUser){
        this.freeUser = freeUser;
    }

    public String getPaidAccount() {
        return paidAccount;
    }

    public void setPaidAccount(String paidAccount) {
        this.paidAccount = paidAccount;
    }

    public String getPaidPassword() {
        return paidPassword;
    }

    public void setPaidPassword(String paidPassword) {
        this.paidPassword = paidPassword;
    }

    public void setRefreshToken(String refreshToken){
        this.refreshToken = refreshToken;
    }

    public String getRefreshToken(){
        return refreshToken;
    }
}
