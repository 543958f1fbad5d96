/*
 * Holds integer event IDs as constants, grouped by leading digit: 1 for share start and stop, 2
 * for data sharing, 3 for BFCP, 4 for video fragment, view and attendee events, and 9 for toolbar
 * and orientation events. Within a group the last digits count up from 1, so a new event takes the
 * next free number in its group, for example 200010 after 200009, which keeps every value
 * distinct.
 */
package com.huawei.hwmconf.presentation.constant;

public class ObserverConstants {

    public static final int CONF_START_SHARE = 100001;
    public static final int CONF_STOP_SHARE = 100002;

    // as share

    public static final int CONF_START_DATA = 200001;
    public static final int CONF_RECV_DATA = 200002;
    public static final int CONF_STOP_DATA = 200003;
    public static final int CONF_DATA_FRAGMENT_SHOW_VIEW = 200004;
    public static final int CONF_DATA_FRAGMENT_HIDE_VIEW = 200005;
    public static final int CONF_DATA_FRAGMENT_REMOVE_VIEW = 200006;
    public static final int CONF_DATA_ANNOT_STATE_CHANGE = 200007;
    public static final int CONF_DATA_PAGE_SIZE_CHANGE = 200008;
    public static final int CONF_DATA_AS_COMPONENT_LOADED = 200009;


    // bfcp
    public static final int CONF_START_BFCP = 300001;
    public static final int CONF_RECV_BFCP = 300002;
    public static final int CONF_STOP_BFCP = 300003;
    public static final int CONF_BFCP_FRAGMENT_SHOW_VIEW = 300004;
    public static final int CONF_BFCP_FRAGMENT_HIDE_VIEW = 300005;

    /**
     * This block has no heading; it runs from 400001 to 400013, with 400013 set apart but still in
     * sequence.
     */
    public static final int CONF_VIDEO_FRAGMENT_REMOVE_VIEW = 400001;
    public static final int CONF_VIDEO_FRAGMENT_UPDATE_WATCH_INFO = 400002;
    public static final int CONF_VIDEO_FRAGMENT_SPEAKER_CHANGED = 400003;
    public static final int CONF_REFRESH_LOCAL_VIEW = 400004;
    public static final int CONF_REFRESH_REMOTE_VIEW = 400005;
    public static final int CONF_UPDATE_ONLINE_ATTENDEE = 400006;
    public static final int CONF_UPDATE_ATTENDEE = 400007;
    public static final int CONF_ON_CONF_CONNECTED = 400008; // 会议连接回调
    public static final int CONF_SET_ATTENDEE = 400009; // 设置参会人
    public static final int CONF_SVC_WATCH_IND_NOTIFY = 400010;
    public static final int CONF_HANDLE_WATCH = 400011;
    public static final int CONF_SHOW_VIDEO_FRAME = 400012;

    public static final int CONF_VIDEO_FRAGMENT_UPDATE_LOCAL_INFO = 400013;

    /**
     * The 900001 to 900003 block covers toolbar and orientation events.
     */
    public static final int CONF_TOOLBAR_VISIBILITY_CHANGED = 900001;
    public static final int CONF_TOOLBAR_SHOW_OR_HIDE = 900002;
    public static final int CONF_ENABLE_ORIENTATION_LISTENER = 900003;
}
