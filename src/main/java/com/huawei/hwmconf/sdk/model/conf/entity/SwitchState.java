package com.huawei.hwmconf.sdk.model.conf.entity;

/**
 * On/off state of a local device such as the microphone or camera.
 */
public enum SwitchState {
    ON,
    OFF;

    /**
     * This overload sits beside the enum's valueOf(String). True gives ON and false gives OFF.
     */
    public static SwitchState valueOf(boolean on) {
        return on ? ON : OFF;
    }
}
