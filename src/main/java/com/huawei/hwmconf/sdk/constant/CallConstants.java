/*
 * Groups integer codes for call status, call state, call type and call reason into nested classes.
 */
package com.huawei.hwmconf.sdk.constant;

public class CallConstants {
    /**
     * CALL_STATUS and CALL_STATE number differently: 0 is CALL_INCOMING here but CALL_STATE_IDLE
     * below, so a value must be read with its own class.
     */
    public static class CALL_STATUS {
        public static final int CALL_INCOMING = 0;
        public static final int CALL_START = 1;
        public static final int CALL_CONNECTED = 2;
        public static final int CALL_IDLE = 255;
    }

    public static class CALL_STATE {
        public static final int CALL_STATE_IDLE = 0;
        public static final int CALL_STATE_IN = 1;
        public static final int CALL_STATE_OUT = 2;
        public static final int CALL_STATE_LIVE = 3;
        public static final int CALL_STATE_HOLD = 4;
        public static final int CALL_STATE_END = 5;
        /**
         * CALL_STATE_BUTT is 6, one above CALL_STATE_END, so every other state here lies below it.
         */
        public static final int CALL_STATE_BUTT = 6;
    }

    public static class CALL_TYPE {
        public static final int CALL_TYPE_AUDIO = 0;
        public static final int CALL_TYPE_VIDEO = 1;
    }

    public static class CALL_REASON_CODE {
        public static final int CALL_REASON_CODE_CALLEE_NOT_ONLINE = 480;
        public static final int CALL_REASON_CODE_CALLEE_BUSY = 603;
        public static final int CALL_REASON_CODE_CALLEE_TALKING = 486;
    }

}
