package com.huawei.hwmbiz.login.model;

/**
 * The kind of device a participant joined from.
 */
public enum ConfClientType {
    CONF_CLIENT_TYPE_OTHERS(0),
    CONF_CLIENT_TYPE_PC(1),
    CONF_CLIENT_TYPE_MOBILE(2),
    CONF_CLIENT_TYPE_PAD(3),
    CONF_CLIENT_TYPE_HARD_TERMINAL(4);

    private final int type;

    ConfClientType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * The client type with this value; unknown values are CONF_CLIENT_TYPE_OTHERS.
     */
    public static ConfClientType valueOf(int type) {
        // This overloads the generated valueOf(String). Unknown ints, including negatives, give
        // CONF_CLIENT_TYPE_OTHERS instead of throwing.
        for (ConfClientType value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return CONF_CLIENT_TYPE_OTHERS;
    }
}
