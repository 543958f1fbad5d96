/*
 * Outcome of one permission request, with value 0 for granted and -1 for denied.
 */
package com.huawei.clpermission;

public enum CLGrantResult {
    GRANT(0),
    DENIED(-1);

    private final int value;

    CLGrantResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
