package com.huawei.hwmconf.sdk.dependency;

/**
 * Why a conference ended, as the engine's reason code.
 */
public class ConfEndedReason {
    private final int code;

    /**
     * The only way to build one is buildReason, which keeps the code unchanged.
     */
    private ConfEndedReason(int code) {
        this.code = code;
    }

    public static ConfEndedReason buildReason(int code) {
        return new ConfEndedReason(code);
    }

    public int getCode() {
        return code;
    }
}
