package com.huawei.hwmconf.sdk.model.conf.entity;

/**
 * Kind of conference: a normal one or a webinar.
 */
public enum ConfType {
    /**
     * ConfInfo defaults to NORMAL. The code is read through getType().
     */
    NORMAL(0),
    WEBINAR(1);

    private final int type;

    ConfType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
