package com.huawei.hwmconf.sdk.model.conf.entity;

/**
 * Microphone and camera state of the local user after joining a conference.
 */
public class ConfJoinResult {
    private final SwitchState selfMicStatus;
    private final SwitchState selfCameraStatus;

    /**
     * Both states are stored as given; null is not replaced.
     */
    public ConfJoinResult(SwitchState selfMicStatus, SwitchState selfCameraStatus) {
        this.selfMicStatus = selfMicStatus;
        this.selfCameraStatus = selfCameraStatus;
    }

    public SwitchState getSelfMicStatus() {
        return selfMicStatus;
    }

    public SwitchState getSelfCameraStatus() {
        return selfCameraStatus;
    }
}
