/*
 * Pairs two constants with fixed strings returned by stringValue; USERINFO gives
 * "userInfoEncrypt".
 */
package com.huawei.hwmclink.jsbridge.model;

public enum HCUserInfoEnum {
    USERINFO("userInfoEncrypt"),
    HISTORYACCOUNT("HCHistoryAccountDictionary");

    private String stringValue;

    HCUserInfoEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String stringValue() {
        return stringValue;
    }
}
