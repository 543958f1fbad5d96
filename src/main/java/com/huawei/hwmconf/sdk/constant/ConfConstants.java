/*
 * Groups conference codes into nested classes: leave modes, recall reasons, client login types,
 * conference type, mute state, media flags, participant status and conference status, plus one
 * string option key.
 */
package com.huawei.hwmconf.sdk.constant;

public class ConfConstants {

    /**
     * The key's value matches its field name letter for letter, so any lookup by this string must
     * use exactly these letters.
     */
    public static class CREATE_CONF_CONS {
        /**
         * 禁止安全通道
         */
        public static final String IS_DISABLE_SECURE_MESSGE = "IS_DISABLE_SECURE_MESSGE";
    }

    /**
     * Leave modes are 7 to 10 and then 13, with no 11 or 12, so they can't be checked as a range.
     */
    public static class LEAVE_CONF_MODE {
        /**
         * 正常退会
         */
        public final static int LEAVE_NORMAL = 7;

        /**
         * 未媒体流退会
         */
        public final static int LEAVE_OF_NOSTREAM = 8;

        /**
         * 出口受限
         */
        public final static int LEAVE_OF_OUTNET = 9;

        /**
         * TLS链路未建立成功
         */
        public final static int LEAVE_OF_TLS_UNESTABLISH = 10;

        /**
         * 网络中断
         */
        public final static int LEAVE_OF_NET_BREAK = 13;
    }

    /**
     * Recall reasons number from 0, apart from the leave modes of like name: NO_STREAM is 0 while
     * LEAVE_OF_NOSTREAM is 8, so one must not stand in for the other without an explicit mapping.
     */
    public static class RECALL_REASON {
        /**
         * 未媒体流
         */
        public final static int NO_STREAM = 0;
        /**
         * 出口受限
         */
        public final static int OUT_NET = 1;
        /**
         * TLS 链路未建立成功
         */
        public final static int TLS_UNESTABLISH = 2;
        public final static int REINVITE = 3;
    }

    public static class CLIENT_LOGIN_TYPE {
        public static final int DESKTOP = 0;
        public static final int MOBILE = 1;
        public static final int PAD = 2;
        public static final int OTHER = 3;
    }

    public static class CONF_TYPE {
        public static final int CONF_AVC = 0;
        public static final int CONF_SVC = 1;
        /**
         * 0xFF is 255, the same unknown marker CONF_MUTE_STATE uses, and also the value of
         * CONF_IDLE and CallConstants CALL_IDLE.
         */
        public static final int CONF_UNKNOWN = 0xFF;
    }

    public static class CONF_MUTE_STATE {
        public static final int CONF_MUTE_STATE_UNMUTE = 0;
        public static final int CONF_MUTE_STATE_MUTE = 1;
        public static final int CONF_MUTE_STATE_UNKNOWN = 0xFF;
    }

    public static class CONF_MEDIA_TYPE {
        /**
         * Each media type is its own bit, so types combine with OR and are tested with AND: audio
         * plus video is 1 | 2 = 3, and 3 & CONF_MEDIA_TYPE_DATA (16) gives 0.
         */
        public static final int CONF_MEDIA_TYPE_AUDIO = 1 << 0;
        public static final int CONF_MEDIA_TYPE_VIDEO = 1 << 1;
        public static final int CONF_MEDIA_TYPE_HDVIDEO = 1 << 2;
        public static final int CONF_MEDIA_TYPE_TELEPRESENCE = 1 << 3;
        public static final int CONF_MEDIA_TYPE_DATA = 1 << 4;
    }

    /**
     * 与会状态
     */
    public static class CONF_PARTICIPANT_STATUS {
        /**
         * 成功加入
         */
        public final static int PARTICIPANT_STATUS_IN_CONF = 0;

        /**
         * 呼叫
         */
        public final static int PARTICIPANT_STATUS_CALLING = 1;
        public final static int E_PARTICIPANT_STATUS_JOINING = 2;

        /**
         * 退出
         */
        public final static int PARTICIPANT_STATUS_LEAVED = 3;

        /**
         * 与会状态不存在
         */
        public final static int PARTICIPANT_STATUS_NO_EXIST = 4;

        /**
         * 忙线
         */
        public final static int PARTICIPANT_STATUS_BUSY = 5;

        /**
         * 无应答
         */
        public final static int PARTICIPANT_STATUS_NO_ANSWER = 6;

        /**
         * 拒绝加入
         */
        public final static int PARTICIPANT_STATUS_REJECT = 7;

        public final static int PARTICIPANT_STATUS_CALL_FAILED = 8;
    }

    /**
     * 会议状态
     */
    public static class CONF_STATUS {
        /**
         * These share 0, 1, 2 and 255 with CallConstants.CALL_STATUS, and add CONF_RECALL at 3.
         */
        public static final int CONF_INCOMING = 0;
        public static final int CONF_START = 1;
        public static final int CONF_CONNECTED = 2;
        public static final int CONF_RECALL = 3;
        public static final int CONF_IDLE = 255;
    }
}
