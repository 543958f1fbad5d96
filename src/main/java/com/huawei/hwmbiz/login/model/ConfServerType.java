package com.huawei.hwmbiz.login.model;

/**
 * The conference server a conference runs on: MCU (0) or RTC (1).
 */
public enum ConfServerType {
    CONF_SERVER_MCU(0),
    CONF_SERVER_RTC(1);

    private final int type;

    ConfServerType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * The server type with this value; unknown values are CONF_SERVER_MCU.
     */
    public static ConfServerType valueOf(int type) {
        // Only 1 maps to RTC; 0, negatives and every other value give MCU.
        return type == CONF_SERVER_RTC.type ? CONF_SERVER_RTC : CONF_SERVER_MCU;
    }
}
