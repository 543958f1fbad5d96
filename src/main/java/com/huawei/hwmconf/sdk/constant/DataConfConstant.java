/*
 * Collects data-conference codes: message ids, sharing and token states, annotation colours and
 * controls, two enums that carry an int value, and join result codes.
 */
package com.huawei.hwmconf.sdk.constant;

/**
 * 数据会议常见的常量
 */
public class DataConfConstant {
    /**
     * Three consecutive codes, 100001 to 100003, well above the small state and result codes
     * below, so they can't be mistaken for them.
     */
    public static final int UPDATE_SHARE_VIEW = 100001;
    public static final int DATACONF_NOTIFY_CLOSECALL = 100002;
    public static final int DATACONF_SHARE_SESSION = 100003;


    /**
     * Members of an interface are implicitly public static final, so these work like the static
     * final fields of the nested classes elsewhere.
     */
    public interface AS_STATE {
        /**
         * as状态-空闲
         */
        int AS_STATE_NULL = 0;
        /**
         * as状态-视图
         */
        int AS_STATE_VIEW = 1;
        /**
         * as状态-开始
         */
        int AS_STATE_START = 2;
        /**
         * as状态-暂停
         */
        int AS_STATE_PAUSE = 3;
    }

    public interface TOKEN_TYPE {
        /*
         * 未知Token
         */
        int UNKNOWN_TOKEN = -1;
        /*辅视频共享
         */
        int AUX_SHARE_TOKEN = 0;               //共享的Token类型
        /*数据共享
         */
        int DATA_SHARE_TOKEN = 1;
        /*
         * 白板Token共享
         */
        int WB_SHARE_TOKEN = 2;
    }

    public interface TOKEN_OPER_MSG {
        /*申请Token 成功通知
         */
        int TOKEN_OWNER_IND_MSG = 2;

        /*Token释放通知
         */
        int TOKEN_RELEASE_IND_MSG = 3;
    }

    public interface AS_SHARING_TYPE {
        int AS_SHARINGTYPE_DESKTOP = 0;
        int AS_SHARINGTYPE_APP = 1;
    }

    public static final int COLOR_BLACK = 0;
    public static final int COLOR_RED = 1;
    public static final int COLOR_GREEN = 2;
    public static final int COLOR_BLUE = 3;

    /**
     * These are packed int values, not the 0 to 3 indexes above; nothing in this class converts
     * one to the other.
     */
    public static final int PEN_COLOR_BLACK = 572662527;
    public static final int PEN_COLOR_RED = -213169153;
    public static final int PEN_COLOR_GREEN = 1859026687;
    public static final int PEN_COLOR_BLUE = 227868671;

    public interface ANNOT_CONTROL_MSG {
        int ANNOT_EXIT = 0;
        int ANNOT_PEN = 1;
        int ANNOT_COLOR = 2;
        int ANNOT_ERASE = 3;
        int ANNOT_EMPTY = 4;
    }

    public enum DISCONNECT_NOTIFY_TYPE {
        /**
         * Each value equals the constant's ordinal here, but read getValue rather than ordinal(),
         * since reordering the constants changes ordinals and not values.
         */
        TYPE_NULL(0, "端口断开时没有上抛消息"),
        TYPE_AS(1, "桌面共享时，端口断开，并且需要上抛消息"),
        TYPE_WB(2, "白板共享时，端口断开，并且需要上抛消息");

        private int value;
        private String description;

        private DISCONNECT_NOTIFY_TYPE(int value, String description) {
            this.value = value;
            this.description = description;
        }

        public int getValue() {
            return value;
        }
    }

    public enum PORT_CONNECT_STATUS {
        PORT_CONNECT(0, "会议组件端口目前处于连接状态"),
        PORT_DISCONNECT(1, "会议组件端口目前处于断开状态");

        private int value;
        private String description;

        private PORT_CONNECT_STATUS(int value, String description) {
            this.value = value;
            this.description = description;
        }

        public int getValue() {
            return value;
        }
    }

    public interface SHARE_DATA_STATE {
        /**
         * States start at 1, so 0 matches no state here.
         */
        int SHARE_DATA_START = 1;
        int SHARE_DATA_RECV = 2;
        int SHARE_DATA_PAUSE = 3;
        int SHARE_DATA_STOP = 4;
    }

    public final class DATA_CONF_JOIN_RESULT {
        /**
         * Codes 0 to 4 are followed by 102, 108, 126, 131 and 136, so the set has gaps and can't
         * be range-checked.
         */
        public static final int DEFAULT_ERR = 0;
        public static final int GET_CONF_PARAM_ERR = 1;
        public static final int PING_ERR = 2;
        public static final int CONF_LEAVE = 3;
        public static final int CONF_END = 4;
        public static final int NETWORK_ERR = 102;
        public static final int CONNECT_SEVICE_ERR = 108;
        public static final int AUTH_ERR = 126;
        public static final int AUTH_OUTTIME_ERR = 131;
        public static final int AUTH_LICENSE_OUTTIME_ERR = 136;
    }

}
