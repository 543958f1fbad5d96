/*
 * Names two SSO login modes, company domain and account, as plain constants with no extra data.
 */
package com.huawei.hwmbiz.login.model;

public enum SSOLoginType {
    ssoLoginTypeCompanyDomain,
    ssoLoginTypeAccount
}
