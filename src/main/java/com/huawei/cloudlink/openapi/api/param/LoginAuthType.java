/*
 * Lists two login methods: account with password (type 0) and access-token login (type 1).
 */
package com.huawei.cloudlink.openapi.api.param;

public enum  LoginAuthType {
    Account_And_Password(0,"账号和密码登录"),
    Huawei_Account_Accessoken(1,"华为账号的accesstoken登录"),;
    private int type;
    private String desc;
    LoginAuthType(int type,String desc){
        this.type = type;
        this.desc = desc;
    }
}
