/*
 * Pairs an account label name with an int password type as a plain value holder. Neither field is
 * checked, so a null label or any int type is kept as given. The no-argument constructor leaves
 * them null and 0.
 */
package com.huawei.conflogic;

/**
 * HwmAccountConfigInfo
 */
public class HwmAccountConfigInfo {
    /**
     *用户账号标签名
     */
    private String accountLabelName;

    /**
     *用户密码类型
     */
    private int accountPwdType;

    public HwmAccountConfigInfo() {
    }

    public HwmAccountConfigInfo(String accountLabelName, int accountPwdType) {
        super();
        this.accountLabelName = accountLabelName;
        this.accountPwdType = accountPwdType;
    }

    public String getAccountLabelName() {
        return accountLabelName;
    }

    public void setAccountLabelName(String accountLabelName) {
        this.accountLabelName = accountLabelName;
    }

    public int getAccountPwdType() {
        return accountPwdType;
    }

    public void setAccountPwdType(int accountPwdType) {
        this.accountPwdType = accountPwdType;
    }

}
