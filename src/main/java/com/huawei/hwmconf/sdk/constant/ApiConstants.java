/*
 * Holds string keys for conference operations, each a public static final String whose value is
 * exactly its own field name.
 */
package com.huawei.hwmconf.sdk.constant;

/**
 * Each value repeats its field name, and Java forbids two fields with one name, so no two keys are
 * equal; renaming a field without editing its literal breaks that match, so change both together.
 */
public class ApiConstants {
    /**
     * As compile-time constants, these literals are copied into every class that uses them, so an
     * edited value reaches callers only after they are recompiled.
     */
    public static final String HWMCONF_API_CREATE_CONF = "HWMCONF_API_CREATE_CONF";
    /**
     * Literal constants are interned, so == happens to match them against each other, but a key
     * built or received at run time is a different object and must be compared with equals.
     */
    public static final String HWMCONF_API_JOIN_CONF_BY_ID = "HWMCONF_API_JOIN_CONF_BY_ID";
    public static final String HWMCONF_API_ANONYMOUS_JOIN_CONF = "HWMCONF_API_ANONYMOUS_JOIN_CONF";
    public static final String HWMCONF_API_REQUEST_VERIFY_CODE = "HWMCONF_API_REQUEST_VERIFY_CODE";
    public static final String HWMCONF_API_ANONYMOUS_JOIN_CONF_BY_VERIFY_CODE = "HWMCONF_API_ANONYMOUS_JOIN_CONF_BY_VERIFY_CODE";
    public static final String HWMCONF_API_BOOK_CTD_CONF = "HWMCONF_API_BOOK_CTD_CONF";
    public static final String HWMCONF_API_BOOK_CONF = "HWMCONF_API_BOOK_CONF";
    public static final String HWMCONF_API_MODIFY_CONF = "HWMCONF_API_MODIFY_CONF";
    public static final String HWMCONF_API_ACCEPT_CONF = "HWMCONF_API_ACCEPT_CONF";
    public static final String HWMCONF_API_REJECT_CONF = "HWMCONF_API_REJECT_CONF";
    public static final String HWMCONF_API_CANCEL_CONF = "HWMCONF_API_CANCEL_CONF";
    public static final String HWMCONF_API_PAUSE_CONF = "HWMCONF_API_PAUSE_CONF";
    public static final String HWMCONF_API_GET_CONF_DETAIL_BY_ID = "HWMCONF_API_GET_CONF_DETAIL_BY_ID";
    public static final String HWMCONF_API_END_CONF = "HWMCONF_API_END_CONF";
    public static final String HWMCONF_API_LINK_JOIN_CONF = "HWMCONF_API_LINK_JOIN_CONF";
    /**
     * From here to HWMCONF_API_END_QR_CODE_PAIR the keys name QR code pairing steps: normal and
     * forced pairing, joining a paired conference, and ending the pairing.
     */
    public static final String HWMCONF_API_QR_CODE_PAIR = "HWMCONF_API_QR_CODE_PAIR";
    public static final String HWMCONF_API_QR_CODE_FORCE_PAIR = "HWMCONF_API_QR_CODE_FORCE_PAIR";
    public static final String HWMCONF_API_JOIN_PAIR_CONF = "HWMCONF_API_JOIN_PAIR_CONF";
    public static final String HWMCONF_API_END_QR_CODE_PAIR = "HWMCONF_API_END_QR_CODE_PAIR";
    public static final String HWMCONF_API_JOIN_CONF_IN_CONF_LIST = "HWMCONF_API_JOIN_CONF_IN_CONF_LIST";
    public static final String HWMCONF_API_JOIN_CONF_ONE_KEY = "HWMCONF_API_JOIN_CONF_ONE_KEY";
    /**
     * Keys from here to HWMCONF_API_CHANGE_ATTENDEE_NICK_NAME cover locking the conference,
     * requesting, releasing and transferring the chairman role, locking sharing, and calling,
     * inviting, hanging up, removing, muting, broadcasting and renaming attendees.
     */
    public static final String HWMCONF_API_LOCK_CONF = "HWMCONF_API_LOCK_CONF";
    public static final String HWMCONF_API_ALLOW_ATTENDEE_UNMUTE = "HWMCONF_API_ALLOW_ATTENDEE_UNMUTE";
    public static final String HWMCONF_API_REQUEST_CHAIRMAN = "HWMCONF_API_REQUEST_CHAIRMAN";
    public static final String HWMCONF_API_RELEASE_CHAIRMAN = "HWMCONF_API_RELEASE_CHAIRMAN";
    public static final String HWMCONF_API_TRANSFER_CHAIRMAN = "HWMCONF_API_TRANSFER_CHAIRMAN";
    public static final String HWMCONF_API_LOCK_SHARE = "HWMCONF_API_LOCK_SHARE";
    public static final String HWMCONF_API_CALL_ATTENDEE = "HWMCONF_API_CALL_ATTENDEE";
    public static final String HWMCONF_API_INVITE_HARD_TERMINAL = "HWMCONF_API_INVITE_HARD_TERMINAL";
    public static final String HWMCONF_API_HANGUP_ATTENDEE = "HWMCONF_API_HANGUP_ATTENDEE";
    public static final String HWMCONF_API_REMOVE_ATTENDEE = "HWMCONF_API_REMOVE_ATTENDEE";
    public static final String HWMCONF_API_MUTE_ATTENDEE = "HWMCONF_API_MUTE_ATTENDEE";
    public static final String HWMCONF_API_MUTE_CONF = "HWMCONF_API_MUTE_CONF";
    public static final String HWMCONF_API_BROADCAST_ATTENDEE = "HWMCONF_API_BROADCAST_ATTENDEE";
    public static final String HWMCONF_API_CHANGE_ATTENDEE_NICK_NAME = "HWMCONF_API_CHANGE_ATTENDEE_NICK_NAME";
    public static final String HWMCONF_API_MUTE_MESSAGE = "HWMCONF_API_MUTE_MESSAGE";
    public static final String HWMCONF_API_ADD_ATTENDEE = "HWMCONF_API_ADD_ATTENDEE";
    public static final String HWMCONF_API_RAISE_HANDS_UP = "HWMCONF_API_RAISE_HANDS_UP";
    public static final String HWMCONF_API_ALLOW_AUDIENCE_JOIN = "HWMCONF_API_ALLOW_AUDIENCE_JOIN";
    public static final String HWMCONF_API_ALLOW_AUDIENCE_SPEAK = "HWMCONF_API_ALLOW_AUDIENCE_SPEAK";
    /**
     * The remaining keys cover capture input, slider refresh and slider auth, language channel,
     * recording, audio router and the VMR list and info; they are grouped only by position, not by
     * any code.
     */
    public static final String HWMCONF_API_SET_CAPTURE_INPUT = "HWMCONF_API_SET_CAPTURE_INPUT";
    public static final String HWMCONF_API_REFRESH_SLIDER = "HWMCONF_API_REFRESH_SLIDER";
    public static final String HWMCONF_API_NEED_SLIDER_AUTH = "HWMCONF_API_NEED_SLIDER_AUTH";
    public static final String HWMCONF_API_SET_LANGUAGE_CHANNEL = "HWMCONF_API_SET_LANGUAGE_CHANNEL";
    public static final String HWMCONF_API_AI_CONF_RECORD = "HWMCONF_API_AI_CONF_RECORD";
    public static final String HWMCONF_API_CHANGE_AUDIO_ROUTER = "HWMCONF_API_CHANGE_AUDIO_ROUTER";
    public static final String HWMCONF_API_GET_VMR_LIST = "HWMCONF_API_GET_VMR_LIST";
    public static final String HWMCONF_API_CHANGE_VMR_INFO = "HWMCONF_API_CHANGE_VMR_INFO";
}
