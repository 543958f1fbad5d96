/*
 * Turns numeric response codes into localized user messages by looking them up in two fixed
 * tables. One table covers hangup reasons and the other covers general conference, login and
 * anonymous-join failures. The tables are built once when the class loads and are only read
 * afterwards, so lookups share no changing state. A lookup that finds no entry returns an empty
 * string, and callers can check for that to decide whether to show anything. A separate helper
 * pulls a lock duration in seconds out of a server message and formats it into a wait notice.
 */
package com.huawei.hwmconf.presentation.error;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 错误信息工厂
 */
public class ErrorMessageFactory {
    private static final int CRET_USERS_HAVE_NO_RIGHT_TO_VIEW_MEETINGS = 91;  //您没有权限查看该会议。
    private static final int CRET_THE_MEETING_IS_OVER = 112;
    private static final int CRET_VMR_GUESTS_ARE_NOT_ALLOWED_TO_ENTER = 95;  //会议不允许来宾入会
    private static final int CRET_VMR_GUESTS_ARE_NOT_ALLOWED_TO_ENTER_NEW = 103;
    private static final int REASON_SESSION_TIMER_TIMEOUT = 836;
    private static final int REASON_NOSTREAM_HANGUP = 837;
    public static final int REASON_CHAIR_HANGUP = 838;
    public static final int REASON_STOP_CONF_HANGUP = 839;
    public static final int REASON_CONF_LOCKED = 842;
    public static final int CONF_ONLY_ALLOW_INVITED_REMIND = 11071075;
    public static final int CONF_HAS_BEEN_LOCKED = 11072050;
    private static final int CONF_ERR_EXCEEDS_ALLOWED_RANGE = 11071014;
    public static final int CRET_CONF_ID_NOT_EXIST_OR_PWD_INCORRECT = 127; //您输入的密码有误，请确认后重试。
    public static final int CRET_CONF_LOCKED = 150;
    public static final int LOGIN_E_ERR_NEED_PASSWORD = 35;
    public static final int CRET_SVN_DETECT_FAILED = 157;
    private static final int CRET_ERR_GET_SLIDER_FAILED = 158;
    public static final int CRET_ERR_RANDOM_INVAILD = 160;
    public static final int CRET_ERR_SEND_SMS_FAILED = 164;
    private static final int CRET_ERR_SMS_INVAILD = 165;
    private static final int CRET_ERR_SMS_ERROR = 166;
    public static final int CRET_ERR_SMS_TOO_MUCH = 167;
    public static final int CRET_ERR_UUID_INVAILD = 168;
    public static final int CRET_ERR_NEED_CONF_PWD = 169;
    public static final int CRET_ERR_PWD_TOO_MUCH = 170;
    private static final int CRET_ERR_NOT_ALLOW_ADVANCE = 171;
    private static final int CRET_ERR_NOT_ALLOW_ANONYMOUS = 172;
    public static final int CRET_ERR_UUID_NOT_EXIST = 173;
    public static final int CRET_ERR_SITE_ERROR = 175;
    public static final int CRET_ANONYMOUS_LOGIN_LOCK = 101;
    public static final int CRET_LINK_LOGIN_LOCK = 102;
    private static final int ANONYCONF_E_ERR_CONF_ENDED = 90000003;
    public static final int ANONYCONF_E_ERR_IP_LOCKED = 90000004;
    private static final int ANONYCONF_E_ERR_NETWORK_ERROR = 90000005;
    private static final int ANONYCONF_E_ERR_CONF_NOT_START = 90000006;
    public static final int ANONYCONF_E_ERR_CONF_LOCKED = 90000007;
    private static final int ANONYCONF_E_ERR_CERTIFICATE_VERIFY_FAILED = 90000008;
    private static final int ANONYCONF_E_ERR_NOT_ALLOWED = 90000009;
    public static final int ANONYCONF_E_ERR_SVN_DETECT_FAILED = 90000157;

    private static final int CANNOT_EDIT_CONF_IN_CONF = 184;

    //operation no permission
    public static final int OPERATION_NO_PERMISSION = 179;
    //operation timeout
    public static final int OPERATION_TIMEOUT = 68;

    //挂断原因对应的提示
    private static final SparseIntArray HANGUP_ERROR_CODE = new SparseIntArray() {
        {
            put(REASON_SESSION_TIMER_TIMEOUT, R.string.hwmconf_reason_session_timer_timeout);
            put(REASON_NOSTREAM_HANGUP, R.string.hwmconf_reason_nostream_hangup);
            put(REASON_STOP_CONF_HANGUP, R.string.hwmconf_reason_stop_conf_hangup);
        }
    };

    /**
     * Several codes share one message, for example 842, 150, 90000007 and 11072050, which all map
     * to the locked-meeting text. When a code is put twice, the later put replaces the earlier
     * one. CRET_THE_MEETING_IS_OVER (112) is put first with the join-failed text and again further
     * down, so it ends up with the is-ended text.
     */
    private static final SparseIntArray ERROR_CODE = new SparseIntArray() {
        {
            put(14, R.string.hwmconf_cret_access_error);
            put(17, R.string.hwmconf_is_ended);
            put(OPERATION_TIMEOUT, R.string.hwmconf_poor_network_join_conf_timeout);
            put(REASON_CONF_LOCKED, R.string.hwmconf_has_been_locked);
            put(CRET_CONF_LOCKED, R.string.hwmconf_has_been_locked);
            put(ANONYCONF_E_ERR_CONF_ENDED, R.string.hwmconf_is_ended);
            put(ANONYCONF_E_ERR_IP_LOCKED, R.string.hwmconf_input_tomuch_error_pwd);
            put(ANONYCONF_E_ERR_NETWORK_ERROR, R.string.hwmconf_calling_failed);
            put(ANONYCONF_E_ERR_CONF_NOT_START, R.string.hwmconf_has_not_started);
            put(ANONYCONF_E_ERR_CONF_LOCKED, R.string.hwmconf_has_been_locked);
            put(ANONYCONF_E_ERR_CERTIFICATE_VERIFY_FAILED, R.string.hwmconf_ca_cert_is_not_trusted);
            put(ANONYCONF_E_ERR_NOT_ALLOWED, R.string.hwmconf_not_allow_anonymous_remind);
            put(ANONYCONF_E_ERR_SVN_DETECT_FAILED, R.string.hwmconf_create_join_detect_port_fail);
            put(11070005, R.string.hwmconf_error_conf_is_not_exist);
            put(11071005, R.string.hwmconf_error_conf_time_conflict);
            put(11071013, R.string.hwmconf_book_start_time_err_tip);
            put(11071025, R.string.hwmconf_attendee_number_is_error);
            put(11071058, R.string.hwmconf_error_vmr_is_not_start);
            put(11071060, R.string.hwmconf_error_no_resource_book_conf);
            put(11071067, R.string.hwmconf_cannot_cancel_tip);
            put(11071072, R.string.hwmconf_closed_recently);
            put(11072031, R.string.hwmconf_attendee_number_is_empty);
            put(11072033, R.string.hwmconf_attendee_admission_number_error);
            put(CONF_HAS_BEEN_LOCKED, R.string.hwmconf_has_been_locked);
            put(11072065, R.string.hwmconf_not_found_or_auth_failed);
            put(11076003, R.string.hwmconf_error_vmr_resource_has_reach_limit_two);
            put(11081006, R.string.hwmconf_join_input_wrong_pwd_alter);
            put(15022001,
                    R.string.hwmconf_error_vmr_resource_has_reach_the_limit);
            put(285212898,
                    R.string.hwmconf_create_fail_reason_one);
            put(285212899,
                    R.string.hwmconf_create_fail_reason_two);
            put(285212900,
                    R.string.hwmconf_create_fail_reason_three);
            put(285212901,
                    R.string.hwmconf_create_fail_reason_four);
            put(11071066,
                    R.string.hwmconf_create_fail_reason_five);
            put(11071073, R.string.hwmconf_not_allow_anonymous_remind);
            put(11071074, R.string.hwmconf_only_allow_enterprise_remind);
            put(CONF_ONLY_ALLOW_INVITED_REMIND, R.string.hwmconf_only_allow_invited_remind);
            put(11071065, R.string.hwmconf_is_held);
            put(CANNOT_EDIT_CONF_IN_CONF, R.string.hwmconf_is_held);
            put(11070001, R.string.hwmconf_add_exceed);
            put(11081002, R.string.hwmconf_closed_recently);
            put(11071059, R.string.hwmconf_error_vmr_number_has_reach_limit);
            put(CRET_CONF_ID_NOT_EXIST_OR_PWD_INCORRECT, R.string.hwmconf_join_input_wrong_pwd_alter);
            put(CRET_VMR_GUESTS_ARE_NOT_ALLOWED_TO_ENTER, R.string.hwmconf_join_failed_on_not_allow);
            put(CRET_VMR_GUESTS_ARE_NOT_ALLOWED_TO_ENTER_NEW, R.string.hwmconf_join_failed_on_not_allow);
            put(CRET_USERS_HAVE_NO_RIGHT_TO_VIEW_MEETINGS, R.string.hwmconf_join_failed_on_no_right);
            put(CRET_THE_MEETING_IS_OVER, R.string.hwmconf_join_failed_on_is_over);
            put(201080006, R.string.hwmconf_error_same_as_chairman_pwd);
            put(201080017, R.string.hwmconf_error_same_as_meeting_id);
            put(LOGIN_E_ERR_NEED_PASSWORD, R.string.hwmconf_join_input_wrong_pwd_alter);
            put(CRET_SVN_DETECT_FAILED, R.string.hwmconf_create_join_detect_port_fail);
            put(CRET_ERR_GET_SLIDER_FAILED, R.string.hwmconf_get_slider_failed);
            put(CRET_ERR_NOT_ALLOW_ANONYMOUS, R.string.hwmconf_not_allow_anonymous_remind);
            put(CRET_ERR_RANDOM_INVAILD, R.string.hwmconf_session_has_expired);
            put(CRET_THE_MEETING_IS_OVER, R.string.hwmconf_is_ended);
            put(CRET_ERR_SMS_TOO_MUCH, R.string.hwmconf_input_verification_much);
            put(CRET_ERR_PWD_TOO_MUCH, R.string.hwmconf_input_tomuch_error_pwd);
            put(CRET_ERR_SMS_INVAILD, R.string.hwmconf_apply_verification);
            put(CRET_ERR_SMS_ERROR, R.string.hwmconf_verification_code_error);
            put(CRET_ERR_SEND_SMS_FAILED, R.string.hwmconf_send_verification_code_failed);
            put(CRET_ERR_NOT_ALLOW_ADVANCE, R.string.hwmconf_join_failed_on_not_allow);
            put(CONF_ERR_EXCEEDS_ALLOWED_RANGE, R.string.hwmconf_exceeds_allowed_range);
            put(CRET_ERR_SITE_ERROR, R.string.hwmconf_join_mismatched_site);
            put(CRET_LINK_LOGIN_LOCK, R.string.hwmconf_input_tomuch_error_pwd);
        }
    };

    /**
     * Every member is static, so the private constructor keeps the class from being created.
     */
    private ErrorMessageFactory() {
    }

    public static String create(Context context, int responseCode) {
        // SparseIntArray.get returns 0 for a missing key, and Android resource ids are never 0. A
        // 0 therefore means the code has no message. For example, create(ctx, 999) returns "" and
        // create(ctx, 17) returns the is-ended string.
        if (ERROR_CODE.get(responseCode) == 0) {
            return "";
        }
        return context.getString(ERROR_CODE.get(responseCode));
    }

    public static String createErrorMsg(Context context, int responseCode) {
        // Uses the same 0-means-unmapped check as create, but against the hangup table. So 836
        // gives the session-timeout text, while 838 has no entry here and gives "".
        if (HANGUP_ERROR_CODE.get(responseCode) == 0) {
            return "";
        }
        return context.getString(HANGUP_ERROR_CODE.get(responseCode));
    }

    /**
     * Builds only the code plus a trailing space and uses no table, so any code works, for example
     * 127 becomes "127 ".
     */
    public static String createErrorLog(int responseCode) {
        return responseCode + " ";
    }

    /**
     * Gives the same result as createErrorLog, and is kept as a separate entry point for
     * anonymous-join codes.
     */
    public static String anonyconfErrorLog(int responseCode) {
        return responseCode + " ";
    }

    /**
     * Returns "" when the context is null, when the message is empty, or when no positive number
     * of seconds can be read from it. Otherwise it builds the password-limit notice with the
     * seconds filled in.
     */
    public static String createPwdLockMsg(Context context, String msg) {
        if (context == null) {
            return "";
        }
        if (TextUtils.isEmpty(msg)) {
            return "";
        }
        long timeout = 0L;
        String regularStr = "[^0-9]";
        Pattern reg = Pattern.compile(regularStr);
        Matcher matcher = reg.matcher(msg);
        // Removes every non-digit character, so all digits anywhere in the message are joined into
        // one number. For example, "locked for 300 seconds" becomes "300", while "try 2 times,
        // wait 60" becomes "260".
        msg = matcher.replaceAll("").trim();

        if (!TextUtils.isEmpty(msg)) {
            // The 0L argument is the fallback that string2Long is given for text it cannot read as
            // a long.
            timeout = StringUtil.string2Long(msg, 0L);
        }
        // Zero, a negative value or the fallback all mean there is no usable duration, so no
        // message is produced.
        if (timeout <= 0L) {
            return "";
        }
        // Puts the formatted seconds text into the limit-reached template. For example, 300 gives
        // the template filled with the seconds string for "300".
        return String.format(context.getString(R.string.hwmconf_join_pwd_error_reached_limit), getFormatTime(timeout));
    }

    /**
     * Formats with the application context from Utils.getApp rather than the caller's context. The
     * count is passed as a string, so the seconds resource is filled with its decimal text.
     */
    private static String getFormatTime(long passSeconds) {
        return String.format(Utils.getApp().getString(R.string.hwmconf_sec), String.valueOf(passSeconds));
    }
}
