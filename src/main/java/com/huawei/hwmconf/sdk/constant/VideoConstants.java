/*
 * Integer codes for video control bits, render switch values, display modes, window types and
 * camera choice.
 */
package com.huawei.hwmconf.sdk.constant;

public class VideoConstants {
    /**
     * The four control values are distinct bits (1, 2, 4, 8), so they can be OR-ed: OPEN | START
     * is 0x05.
     */
    public static final int MMV_CONTROL_OPEN = 0x01;
    public static final int MMV_CONTROL_CLOSE = 0x02;

    public static final int MMV_CONTROL_START = 0x04;
    public static final int MMV_CONTROL_STOP = 0x08;


    /**
     * MMV_SWITCH_INACTIVE is 0, so test it with equality; a bit test against 0 always gives 0.
     */
    public static final int MMV_SWITCH_INACTIVE = 0x0;
    public static final int MMV_SWITCH_RMTRENDER = 0x1;
    public static final int MMV_SWITCH_LCLRENDER = 0x2;


    public static class DISPLAY_TYPE {
        public static final int DISPLAY_TYPE_STRETCH = 0;
        public static final int DISPLAY_TYPE_BORDER = 1;
        public static final int DISPLAY_TYPE_CLIPPING = 2;
        public static final int DISPLAY_TYPE_NONE = 3;
        public static final int DISPLAY_TYPE_ADAPTIVE = 6;
    }

    public static class VIDEO_WND_TYPE {
        public static final int REMOTE = 0;
        public static final int LOCAL = 1;
        public static final int BFCP = 3;
    }

    public static class CAMERA_TYPE {
        public static final int CAMERA_BACK = 0;
        public static final int CAMERA_FRONT = 1;
    }
}
