/*
 * Collects the conference UI's shared constants: preference and key strings, integer code sets
 * grouped in nested classes, activity request codes, and two enums that pair each constant with an
 * index or code. The nested classes hold only static final values and have no behaviour; only the
 * enums carry fields and getters. Several code sets reuse the same small integers, so a value
 * means something only together with the set it came from.
 */
package com.huawei.hwmconf.presentation.constant;

public class Constants {
    public static final String CONF_IS_FIRST_USE = "conf_is_first_use";
    public static final String DOMAINIPPAIR = "domainippair";

    /**
     * Seven number-type codes from 0 to 6, one per kind of extra phone number.
     */
    public static class OtherNumberType {
        public static final int OTHER_NUMBER_TYPE_MOBILE = 0;
        public static final int OTHER_NUMBER_TYPE_HOME = 1;
        public static final int OTHER_NUMBER_TYPE_OFFICE = 2;
        public static final int OTHER_NUMBER_TYPE_OTHER = 3;
        public static final int OTHER_NUMBER_TYPE_OTHER_2 = 4;

        //短号
        public static final int OTHER_NUMBER_TYPE_SHORT = 5;

        //ip号码
        public static final int OTHER_NUMBER_TYPE_IP_PHONE = 6;
    }

    /**
     * Holds its own string, distinct from SVC_LOCK_WATCH.
     */
    public static final String SVC_BROAD_CAST = "SVC_BROAD_CAST";

    public static final String SVC_LOCK_WATCH = "SVC_LOCK_WATCH";
    /**
     * The lock and unlock strings differ, so a plain string compare tells the two watch actions
     * apart.
     */
    public static final String SVC_UNLOCK_WATCH = "SVC_UNLOCK_WATCH";

    //多流模式
    public static final int MULTI_STREAM_LARGE_MODE = 0;
    /**
     * The three modes take consecutive values 0 to 2, with the large mode at 0.
     */
    public static final int MULTI_STREAM_DIVIDE_MODE = 1;
    public static final int MULTI_STREAM_SECONDARY_FLOW_MODE = 2;

    /**
     * startActivity的requestcode标识
     */
    public static final int REQUEST_MEDIA_PROJECTION = 115;
    /**
     * Request codes 115 to 119 are consecutive and distinct, so a result handler can tell each
     * started activity apart.
     */
    public static final int REQUEST_WELINK_CONTACT = 116;
    public static final int REQUEST_FLOAT_WINDOW_VIDEO = 117;
    public static final int REQUEST_FLOAT_WINDOW_SHARE = 118;
    public static final int REQUEST_FLOAT_WINDOW_MESSAGE = 119;

    public static final String SELECT_FAILED_NUMBER = "M0T0";

    // 多画面上限
    public static final int MULTI_VEDIO_MAX_NUM = 4;

    /**
     * Each page type carries an index read through getIndex, 0 for guest and 1 for audience, which
     * matches its ordinal.
     */
    public enum PageType {
        GUEST_PAGE(0),
        AUDIENCE_PAGE(1);

        private int index;

        PageType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    public static final String NETWORK_NUMBER_PREFIX = "+99";

    /**
     * Leave codes are not contiguous: 7 to 10, with the outnet timeout case set apart at 14, and
     * none of them overlaps the invite codes 0 to 3.
     */
    public static class LEAVE_CONF_MODE {
        public static final int LEAVE_NORMAL = 7;
        public static final int LEAVE_OF_NOSTREAM = 8;
        public static final int LEAVE_OF_OUTNET = 9;
        public static final int LEAVE_OF_OUTNET_TIMEOUT = 14;
        public static final int LEAVE_OF_TLS_UNESTABLISH = 10;
    }

    /**
     * Invite codes 0 to 3 pair a normal invite with retries after no stream, an outnet case and an
     * unestablished TLS link.
     */
    public static class INVITE_CONF_MODE {
        public static final int INVITE_NORMAL = 0;
        public static final int INVITE_RETRY_OF_NOSTREAM = 1;
        public static final int INVITE_RETRY_OF_OUTNET = 2;
        public static final int INVITE_RETRY_OF_TLS_UNESTABLISH = 3;
    }

    /**
     * Each conference ID type string equals its own constant name.
     */
    public static class CONF_ID_TYPE {
        public static final String RANDOM_CONF_ID = "RANDOM_CONF_ID";
        public static final String PERSONAL_CONF_ID = "PERSONAL_CONF_ID";
        public static final String PRIVATE_CONF_ID = "PRIVATE_CONF_ID";
    }

    public static class ChatType {
        public static final String ALLOW_CHAT = "ALLOW_CHAT"; //允许聊天
        public static final String NOT_ALLOW_CHAT = "NOT_ALLOW_CHAT"; //禁止聊天
    }

    /**
     * Mixes share targets with edit and cancel actions in one string set, each equal to its
     * constant name.
     */
    public static class ShareModeType {
        public static final String SHARE_CONF = "SHARE_CONF"; //给所有人分享会议
        public static final String SHARE_AUDIENCE_CONF = "SHARE_AUDIENCE_CONF"; //给听众及与会者分享会议
        public static final String SHARE_GUEST_CONF = "SHARE_GUEST_CONF"; //给嘉宾分享会议
        public static final String EDIT_CONF = "EDIT_CONF";   //编辑会议
        public static final String CANCEL_CONF = "CANCEL_CONF";    //取消会议
    }

    /**
     * Audio is 0 and video 1; the same numbers recur in CONF_LIST_ITEM_TYPE and other sets here.
     */
    public static class CONF_TYPE {
        public static final int CONF_AUDIO = 0;
        public static final int CONF_VIDEO = 1;
    }

    public static class CONF_LIST_ITEM_TYPE {
        public static final int ITEM_TYPE_TITLE = 0;
        public static final int ITEM_TYPE_CONTENT = 1;
    }

    /**
     * Four phone states with consecutive values 0 to 3.
     */
    public static class PHONE_STATE {
        public static final int PHONE_STATE_IDLE = 0;
        public static final int PHONE_STATE_RINGING = 1;
        public static final int PHONE_STATE_OFFHOOK = 2;
        public static final int PHONE_STATE_OUTGOING = 3;
    }

    public static class ConfWatchMode {
        //收看模式
        public static final int WATCH_MODE_VOICE_CONTROL = 0;  //语音控制
        public static final int WATCH_MODE_WATCH = 1;   //强制收看
        public static final int WATCH_MODE_BROADCAST = 2;   //广播讲话人
    }

    /**
     * Seven bottom tip levels with consecutive values 0 to 6.
     */
    public static class ConfBottomTipLevel {
        public static final int INIT_POP_LEVEL = 0;
        public static final int CALL_TIPS_LEVEL = 1;
        public static final int MIC_MUTE_LEVEL = 2;
        public static final int HAND_UP_LEVEL = 3;
        public static final int RECALL_LEVEL = 4;
        public static final int BROADCAST_TIPS_LEVEL = 5;
        public static final int BROADCAST_CANCEL_TIPS_LEVEL = 6;
    }

    public static class CallControlType {
        /**
         * Each control string equals its constant name, so values can be compared or logged as
         * they are.
         */
        public static final String CALL_CONTROL_AUDIO_TO_VIDEO = "CALL_CONTROL_AUDIO_TO_VIDEO";
        public static final String CALL_CONTROL_VIDEO_TO_AUDIO = "CALL_CONTROL_VIDEO_TO_AUDIO";
        public static final String CALL_CONTROL_OPEN_BEAUTY = "CALL_CONTROL_OPEN_BEAUTY";
        public static final String CALL_CONTROL_CLOSE_BEAUTY = "CALL_CONTROL_CLOSE_BEAUTY";
        public static final String CALL_SWITCH_CAMERA = "CALL_SWITCH_CAMERA";
        public static final String CALL_CONTROL_CLOSE_PIP = "CALL_CONTROL_CLOSE_PIP";
        public static final String CALL_CONTROL_OPEN_PIP = "CALL_CONTROL_OPEN_PIP";
        public static final String CALL_OPEN_DIALPAD = "CALL_OPEN_DIALPAD";
    }

    public static class ConfControlType {
        /**
         * Conference control actions as strings equal to their names, parallel to the call control
         * set above.
         */
        public static final String CONF_CONTROL_HANG_UP = "CONF_CONTROL_HANG_UP";
        public static final String CONF_CONTROL_RECALL = "CONF_CONTROL_RECALL";
        public static final String CONF_CONTROL_LOCK = "CONF_CONTROL_LOCK";
        public static final String CONF_CONTROL_UNLOCK = "CONF_CONTROL_UNLOCK";
        public static final String CONF_CONTROL_ALL_MUTE = "CONF_CONTROL_ALL_MUTE";
        public static final String CONF_CONTROL_CANCEL_ALL_MUTE = "CONF_CONTROL_CANCEL_ALL_MUTE";
        public static final String CONF_CONTROL_REMOVE_PARTICIPANT = "CONF_CONTROL_REMOVE_PARTICIPANT";
        public static final String CONF_CONTROL_OPEN_RECORD = "CONF_CONTROL_OPEN_RECORD";
        public static final String CONF_CONTROL_CLOSE_RECORD = "CONF_CONTROL_CLOSE_RECORD";
        public static final String CONF_CONTROL_OPEN_HOWL_DITECT = "CONF_CONTROL_OPEN_HOWL_DITECT";
        public static final String CONF_CONTROL_CLOSE_HOWL_DITECT = "CONF_CONTROL_CLOSE_HOWL_DITECT";
        public static final String CONF_CONTROL_PUT_DOWN_HANDS = "CONF_CONTROL_PUT_DOWN_HANDS";
        public static final String CONF_CONTROL_ATTENDEE_PROFILE = "CONF_CONTROL_ATTENDEE_PROFILE";
        public static final String CONF_CONTROL_TRANSFER_CHAIRMAN = "CONF_CONTROL_TRANSFER_CHAIRMAN";
        public static final String CONF_CONTROL_CHANGE_NICK_NAME = "CONF_CONTROL_CHANGE_NICK_NAME";
        public static final String CONF_CONTROL_REQUEST_CHAIRMAN = "CONF_CONTROL_REQUEST_CHAIRMAN";
        public static final String CONF_CONTROL_RELEASE_CHAIRMAN = "CONF_CONTROL_RELEASE_CHAIRMAN";
        public static final String CONF_CONTROL_CALL_OTHER_NUMBER = "CONF_CONTROL_CALL_OTHER_NUMBER";
        public static final String CONF_CONTROL_ALLOW_SPEAK = "CONF_CONTROL_ALLOW_SPEAK";
        public static final String CONF_CONTROL_NO_SPEAK = "CONF_CONTROL_NO_SPEAK";
        public static final String CONF_CONTROL_RAISE_HANDS = "CONF_CONTROL_RAISE_HANDS";
        public static final String CONF_CONTROL_WATCH = "CONF_CONTROL_WATCH";
        public static final String CONF_CONTROL_UNMUTE = "CONF_CONTROL_UNMUTE";
        public static final String CONF_CONTROL_MUTE = "CONF_CONTROL_MUTE";
        public static final String CONF_CONTROL_ALLOW_ATTENDEE_UNMUTE = "CONF_CONTROL_ALLOW_ATTENDEE_UNMUTE";
        public static final String CONF_CONTROL_FORBID_ATTENDEE_UNMUTE = "CONF_CONTROL_FORBID_ATTENDEE_UNMUTE";
        public static final String CONF_CONTROL_CANCEL_WATCH = "CONF_CONTROL_CANCEL_WATCH";
        public static final String CONF_CONTROL_BROADCAST = "CONF_CONTROL_BROADCAST";
        public static final String CONF_CONTROL_CANCEL_BROADCAST = "CONF_CONTROL_CANCEL_BROADCAST";
        public static final String CONF_FEEDBACK = "CONF_FEEDBACK";
    }

    /**
     * Four view types with consecutive values 0 to 3.
     */
    public static class ViewType {
        public static final int VIDEO = 0;
        public static final int DATA = 1;
        public static final int BFCP = 2;
        public static final int WAIT_ROOM = 3;
    }

    /**
     * Each permit type holds its name string, a numeric code and a Chinese description; the codes
     * are 0, 2 and 3, skipping 1, so the code is not the ordinal.
     */
    public enum PERMIT_CALL_TYPE {
        PERMIT_EVERYONE("PERMIT_EVERYONE", 0, "允许所有人入会"),
        PERMIT_ENTERPRISE_USER("PERMIT_ENTERPRISE_USER", 2, "仅允许企业内人员入会"),
        PERMIT_INVITED_USER("PERMIT_INVITED_USER", 3, "仅允许会议邀请人员入会");
        /**
         * Package-visible fields, assigned only in the constructor and read through the getters
         * below.
         */
        String callType;
        int callTypeCode;
        String desc;

        public String getCallType() {
            return callType;
        }

        public int getCallTypeCode() {
            return callTypeCode;
        }

        public String getDesc() {
            return desc;
        }

        PERMIT_CALL_TYPE(String callType, int callTypeCode, String desc) {
            this.callType = callType;
            this.callTypeCode = callTypeCode;
            this.desc = desc;
        }
    }
}
