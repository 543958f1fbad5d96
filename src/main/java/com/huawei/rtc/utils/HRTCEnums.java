/*
 * Holder of the enum types that HRTCEngine's methods take as parameters, such as HRTCMediaType for
 * joinRoom and HRTCVideoDisplayMode for the view setup calls.
 */
package com.huawei.rtc.utils;

/**
 * Enumerations of the RTC engine's parameters and events.
 */
public final class HRTCEnums {
    /**
     * Private, so the holder itself cannot be instantiated; only its nested enums are used.
     */
    private HRTCEnums() {
    }

    public enum HRTCAudioRoute {
    }

    public enum HRTCConnChangeReason {
    }

    public enum HRTCConnStateTypes {
    }

    public enum HRTCLeaveReason {
    }

    public enum HRTCMediaType {
    }

    public enum HRTCRemoteAudioStreamState {
    }

    public enum HRTCRemoteAudioStreamStateReason {
    }

    public enum HRTCRemoteVideoStreamState {
    }

    public enum HRTCRemoteVideoStreamStateReason {
    }

    public enum HRTCRotationType {
    }

    public enum HRTCSpeakerModel {
    }

    public enum HRTCStreamType {
    }

    public enum HRTCVideoDisplayMode {
    }

    public enum HRTCVideoMirrorType {
    }
}
