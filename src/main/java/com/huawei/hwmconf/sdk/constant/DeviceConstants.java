/*
 * Integer codes for device types and for camera and microphone status, where -1 marks an unknown
 * status.
 */
package com.huawei.hwmconf.sdk.constant;

public class DeviceConstants {
    public static class DEVICE_TYPE {
        public static final int DEVICE_TYPE_MIC = 0;
        public static final int DEVICE_TYPE_SPEAKER = 1;
        public static final int DEVICE_TYPE_CAMERA = 2;
    }

    public static class CAMERA_STATUS {
        public static final int CAMERA_STATUS_UNKNOWN = -1;
        public static final int CAMERA_STATUS_CLOSE = 0;
        public static final int CAMERA_STATUS_OPEN = 1;
    }

    /**
     * These fields are reached through this class, as MIC_STATUS.CAMERA_STATUS_MUTE, so they don't
     * clash with CAMERA_STATUS's fields.
     */
    public static class MIC_STATUS {
        public static final int CAMERA_STATUS_UNKNOWN = -1;
        public static final int CAMERA_STATUS_MUTE = 0;
        public static final int CAMERA_STATUS_UNMUTE = 1;
    }

}
