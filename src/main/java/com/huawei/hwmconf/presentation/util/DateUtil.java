/*
 * Formats conference dates and times for display, building on the parsing and formatting helpers
 * of BaseDateUtil. Input strings arrive as "yyyy-MM-dd" or "yyyy-MM-dd HH:mm". Day labels and
 * output patterns come from app string resources, and the patterns are applied with the system
 * locale.
 */
package com.huawei.hwmconf.presentation.util;

import android.text.TextUtils;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmconf.sdk.util.BaseDateUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil extends BaseDateUtil {
    private static final String TAG = DateUtil.class.getSimpleName();


    /**
     * 会议展示用的日期及星期
     *
     * @param startDate
     */

    public static String getDateStringForUi(String startDate) {
        if (TextUtils.isEmpty(startDate)) {
            return "";
        }

        final String DAY_INTERVAL = "1";
        // The weekday is computed from the raw string and appended in parentheses to every
        // non-empty result.
        String week = "(" + dateToWeek(startDate) + ")";

        Date startTimeDate = BaseDateUtil.convertStringToDate(startDate, "yyyy-MM-dd");
        Date currentDate = new Date();
        // A result of 0 is labelled today, 1 tomorrow and -1 yesterday. Any other offset falls
        // through to a full date whose pattern depends on whether the year matches the current
        // one.
        int result = differentDays(currentDate, startTimeDate);
        if (result == 0) {
            return Utils.getApp().getString(R.string.hwmconf_today) + " " + week;
        } else if (result == Integer.parseInt(DAY_INTERVAL)) {
            return Utils.getApp().getString(R.string.hwmconf_tomorrow) + " " + week;
        } else if (result == -Integer.parseInt(DAY_INTERVAL)) {
            return Utils.getApp().getString(R.string.hwmconf_yesterday) + " " + week;
        } else {
            //同一年与不同年使用不同的日期格式
            if (isSameYear(currentDate, startTimeDate)) {
                return formatTime(startTimeDate,
                        Utils.getApp().getString(R.string.hwmconf_date_format_six)) + " " + week;
            } else {
                return formatTime(startTimeDate,
                        Utils.getApp().getString(R.string.hwmconf_date_format_five)) + " " + week;
            }
        }
    }

    /**
     * 会议详情展示用的开始结束时间
     *
     * @param startDate
     * @param endDate
     */

    public static String getDateTimeStringForUi(String startDate, String endDate) {
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            return "";
        }
        Date startTimeDate = convertStringToDate(startDate, "yyyy-MM-dd HH:mm");
        Date endTimeDate = convertStringToDate(endDate, "yyyy-MM-dd HH:mm");
        String FORMAT_DATE = Utils.getApp().getResources().getString(R.string.hwmconf_date_format_four);

        // Start dates outside the current year switch to the format_three pattern.
        if (!isSameYear(new Date(), convertStringToDate(startDate, "yyyy-MM-dd HH:mm"))) {
            FORMAT_DATE = Utils.getApp().getResources().getString(R.string.hwmconf_date_format_three);
        }
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE, getSystemLocale());

        String dateStr = sdf.format(startTimeDate);
        // Only the end time is printed after the dash. If the end falls N days after the start,
        // "+N" is appended, so a meeting ending two days later gets "+2".
        int result = differentDays(startTimeDate, endTimeDate);


        String timeStr = convertDateToString(endTimeDate, "HH:mm");
        String nextDay = "";
        if (result > 0) {
            nextDay = "+" + result;
        }

        return dateStr + "-" + timeStr + nextDay;

    }


    public static String dateToWeek(String datetime) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        int[] weekDays = {
                R.string.hwmconf_sunday, R.string.hwmconf_monday, R.string.hwmconf_tuesday, R.string.hwmconf_wednesday,
                R.string.hwmconf_thursday, R.string.hwmconf_friday, R.string.hwmconf_saturday
        };
        Calendar cal = Calendar.getInstance();
        try {
            // If parsing fails, the calendar keeps the current time, so today's weekday is
            // returned.
            cal.setTime(f.parse(datetime));
        } catch (ParseException e) {
            HCLog.e(TAG, "[dateToWeek]: " + e.toString());
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes weekDays,
        // which starts at Sunday; the clamp keeps the index from going negative.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return Utils.getApp().getString(weekDays[w]);
    }

    /**
     * 获取开始时间
     *
     * @param startDate
     */
    public static String getStartTimeString(String startDate) {

        if (TextUtils.isEmpty(startDate)) {
            return "";
        }
        Date startTimeDate = BaseDateUtil.convertStringToDate(startDate, "yyyy-MM-dd");

        String timeStr = Utils.getApp().getResources().getString(R.string.hwmconf_date_format_five);
        SimpleDateFormat sdf = new SimpleDateFormat(timeStr, getSystemLocale());

        return sdf.format(startTimeDate);
    }


    public static String getLocalTimeString(long startTime) {
        // The timestamp is first rendered as a string with the helper named for GMT. transTimeZone
        // is then given GMT as the source zone and the device default as the target, and keeps the
        // same pattern.
        String inputStr = timeStamp2GMTDate(startTime, "yyyy-MM-dd HH:mm");
        return transTimeZone(inputStr, TimeZone.getTimeZone("GMT+00:00"), TimeZone.getDefault(), "yyyy-MM-dd HH:mm");
    }

}
