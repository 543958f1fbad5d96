/*
 * Pairs each service type constant with a lowercase string from stringValue; SHARE gives "share".
 */
package com.huawei.hwmclink.jsbridge.model;

public enum ServiceTypeEnum {
    CLOUD_SERVICE("cloudservice"),
    SHARE("share");

    private String stringValue;

    ServiceTypeEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String stringValue() {
        return stringValue;
    }
}
