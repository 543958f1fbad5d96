/*
 * Defines the string keys that name UT events, plus two nested sets of int codes for the data
 * conference state event. The keys are plain constants with no behaviour. Each value is lowercase
 * with underscores, and the prefix in the value, not the constant name, shows its family, such as
 * ut_event_common_, ut_event_android_ or a bare ut_. Pairs such as UT_LOGIN and
 * UT_EVENT_COMMON_LOGIN are distinct strings, so code that matches on them must use the exact
 * constant. DATA_CONF_STATE_TYPE codes run from 0 to 4, while DATA_CONF_STATE_RESULT uses 0 for
 * success and 1 for failed. A 0 therefore means different things depending on which set it is read
 * from.
 */
package com.huawei.hwmfoundation.constant;

public class UTConstants {

    /**
     * This is the only value in this class that does not begin with ut_.
     */
    public static final String SYSTEM_BROKEN = "system_broken";


    // login event
    public static final String UT_EVENT_COMMON_LOGIN = "ut_event_common_login";
    public static final String UT_EVENT_COMMON_AUTO_SELECT_SERVER = "ut_event_common_auto_select_server";

    // network check result
    public static final String UT_EVENT_COMMON_NETWORK_DETECT_RESULT = "ut_event_common_network_detect_result";

    // user logout
    public static final String UT_EVENT_COMMON_LOGOUT = "ut_event_common_logout";


    /**
     * These are short keys with a bare ut_ prefix; UT_LOGIN and UT_LOGOUT differ from the
     * ut_event_common_ login and logout keys above.
     */
    public static final String UT_LOGIN = "ut_login";
    /**
     * The constant name omits android, but the value carries the ut_event_android_ prefix.
     */
    public static final String UT_SET_LANGUAGE_CHANNEL = "ut_event_android_set_language_channel";
    public static final String UT_LOGOUT = "ut_logout";
    public static final String UT_JOIN_DATA_CONF = "ut_event_join_data_conf";
    public static final String UT_SCAN_RESULT = "ut_event_android_scan_result";

    /**
     * From here to UT_INDEX_JOIN_DATA_CONF the block mixes ut_event_common_, bare ut_ and
     * ut_event_android_ values.
     */
    public static final String UT_EVENT_COMMON_LIFECYCLE = "ut_event_common_lifecycle";
    public static final String UT_EVENT_COMMON_LAUNCHER = "ut_event_common_launcher";
    public static final String UT_EVENT_COMMON_UPGRADE = "ut_event_common_upgrade";
    public static final String UT_EVENT_COMMON_QUICK_SUBMIT = "ut_event_common_quick_submit";
    public static final String UT_EVENT_COMMON_SHARE_DETAIL = "ut_event_common_share_detail";
    public static final String UT_PUSH = "ut_push";
    public static final String UT_NO_PUSH_TRIAL_VERSION = "ut_event_android_no_push_trial_version";
    public static final String UT_OPEN_MEETING_FILE = "ut_event_android_open_meeting_file";
    public static final String UT_SAVE_MEETING_FILE = "ut_event_android_save_meeting_file";
    /**
     * This key differs from UT_JOIN_DATA_CONF in both name and value, so the two are separate
     * events.
     */
    public static final String UT_INDEX_JOIN_DATA_CONF = "ut_index_join_data_conf";


    // eshare
    public static final String UT_EVENT_CONF_VIEW_PROFILE = "ut_event_conf_view_profile";
    public static final String UT_EVENT_ESHARE_DEVICE_NOT_SUPPORT =
        "ut_event_eshare_device_not_support";

    /**
     * Its value starts with ut_event_win_, the only such prefix in the class.
     */
    public static final String UT_EVENT_WIN_START_CONNECT_ESHARE =
        "ut_event_win_start_connect_eshare";
    public static final String UT_EVENT_ESHARE_CONNECT_SUCCESS =
        "ut_event_eshare_connect_success";
    /**
     * Success and failure are separate keys rather than one key with a result field.
     */
    public static final String UT_EVENT_ESHARE_CONNECT_FAIL = "ut_event_eshare_connect_fail";
    public static final String UT_EVENT_CLOSE_CONNECT_ESHARE = "ut_event_close_connect_eshare";

    public static final String UT_SHOW_TRIAL_VERSION
        = "ut_event_android_show_trial_version_dialog";
    public static final String UT_INVITE_HARD_TERMINAL
        = "ut_event_android_invite_hard_terminal";
    public static final String UT_EVENT_ANDROID_EDIT_CONF_INFO
            = "ut_event_android_edit_conf_info";

    public static final String UT_EVENT_ANDROID_MORE_MENU_ITEM_CLICK
            = "ut_event_android_more_menu_item_click";
    /**
     * This is not the same string as UT_PUSH, whose value is ut_push.
     */
    public static final String UT_EVENT_ANDROID_PUSH
            = "ut_event_android_push";
    public static final String UT_EVENT_ANDROID_API
            = "ut_event_android_api";

    public static final String UT_EVENT_COMMON_UPLOAD_PRIVACY_SIGN = "ut_event_common_upload_privacy_sign";
    public static final String UT_EVENT_COMMON_SUBMIT_FEEDBACK = "ut_event_common_submit_feedback";

    public static final String UT_EVENT_COMMON_CONF_WATERMARK = "ut_event_common_conf_watermark";
    /**
     * The failed case has its own key, unlike the data conference state event, which reports its
     * result as a code.
     */
    public static final String UT_EVENT_COMMON_CONF_WATERMARK_FAILED = "ut_event_common_conf_watermark_failed";

    /**
     * This is UserClick event result description
     */
    public static final String UT_EVENT_COMMON_USER_CLICK = "ut_event_common_user_click";

    /**
     * This is data conference state change event
     */
    public static final String UT_EVENT_COMMON_DATA_CONF_STATE = "ut_event_common_data_conf_state";

    /**
     * data_conference state type
     */
    public static class DATA_CONF_STATE_TYPE {
        //receive screen share
        public final static int HWMReceiveScreenShare = 0;
        //start screen share
        public final static int HWMStartScreenShare = 1;
        // join data_conf
        public final static int HWMJoinDataConf = 2;
        //data_conf reconnect
        public final static int HWMDataConfReconnect = 3;
        //data_conf disconnect
        public final static int HWMDataConfDisconnect = 4;
    }

    /**
     * Data_conf state result
     */
    public static class DATA_CONF_STATE_RESULT {
        //success;
        public final static int SUCCESS = 0;
        //failed;
        public final static int FAILED = 1;
    }

    public static final String UT_EVENT_COMMON_SEND_MESSAGE = "ut_event_common_send_message";

    /**
     * This is IM login event result description
     */
    public static final String UT_EVENT_COMMON_IM_LOGIN = "ut_event_common_im_login";

    public static final String UT_EVENT_COMMON_IM_MESSAGE_COUNT = "ut_event_common_im_message_count";

    public static final String UT_EVENT_COMMON_QUERY_HISTORY_MESSAGE = "ut_event_common_query_history_message";

    public static final String UT_EVENT_COMMON_REMOVE_ATTENDEES = "ut_event_common_remove_attendees";

    public static final String UT_EVENT_COMMON_SWITCH_SERVER = "ut_event_common_switch_server";

    /**
     * The whiteboard list key and the download info key share the ut_event_common_meetingspace_
     * prefix.
     */
    public static final String UT_EVENT_COMMON_MEETINGSPACE_WHITEBOARD_LIST = "ut_event_common_meetingspace_whiteboard_list";

    public static final String UT_EVENT_COMMON_MEETINGSPACE_DOWNLOAD_INFO = "ut_event_common_meetingspace_download_info";

}
