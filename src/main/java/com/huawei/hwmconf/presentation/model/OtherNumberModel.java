package com.huawei.hwmconf.presentation.model;

/**
 * Another number a participant can be called on and its kind (0 mobile, 2 office, 5 short
 * number); the list shows the number itself.
 */
public class OtherNumberModel {
    private String number;
    private int type;

    public OtherNumberModel(String number, int type) {
        this.number = number;
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Returns the same value as getNumber, so the list shows the bare number without its kind.
     */
    public String getDesc() {
        return number;
    }
}
