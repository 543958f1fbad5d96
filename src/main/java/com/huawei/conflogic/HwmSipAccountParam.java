package com.huawei.conflogic;

/**
 * Account label and password type pair; the type is an int code kept exactly as passed.
 */
public class HwmSipAccountParam {

    private String accountLabelName;
    private int accountPwdType;

    public HwmSipAccountParam() {
    }

    /**
     * No null check on the label and no range check on the type.
     */
    public HwmSipAccountParam(String accountLabelName,int accountPwdType) {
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
