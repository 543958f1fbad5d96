/*
 * Parses and formats conference times, converts them between time zones, counts calendar days
 * between them and renders durations. All parsing and most formatting go through one helper that
 * builds a formatter with the default locale and the chosen zone. Parse failures do not throw:
 * they come back as null, 0 or an empty string, depending on the return type.
 */
package com.huawei.hwmconf.sdk.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time conversions of conference times.
 */
public class BaseDateUtil {
    /**
     * Minute-precision pattern that getPlusDays and getDateTimeForString expect the start and end
     * times in.
     */
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";

    protected BaseDateUtil() {
    }

    /**
     * Builds a fresh formatter on every call, because SimpleDateFormat keeps mutable parse state
     * and so is not shared between threads here.
     */
    private static SimpleDateFormat format(String pattern, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(timeZone);
        return format;
    }

    /**
     * Parses in the device's default time zone; an empty input or a string that does not fit the
     * pattern gives null.
     */
    public static Date convertStringToDate(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            return format(pattern, TimeZone.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A failed parse gives 0, so callers cannot tell it apart from the epoch itself.
     */
    public static long dateToTimeStamp(String date, String pattern) {
        Date parsed = convertStringToDate(date, pattern);
        return parsed == null ? 0 : parsed.getTime();
    }

    /**
     * Formats in GMT whatever the device zone is, so a timestamp of 0 with pattern "HH:mm" gives
     * "00:00".
     */
    public static String timeStamp2GMTDate(long timeStamp, String pattern) {
        return format(pattern, TimeZone.getTimeZone("GMT+00:00")).format(new Date(timeStamp));
    }

    public static String formatTime(String time, String fromPattern, String toPattern) {
        Date date = convertStringToDate(time, fromPattern);
        return date == null ? "" : format(toPattern, TimeZone.getDefault()).format(date);
    }

    /**
     * Reads the text as wall time in "from" and writes the same instant as wall time in "to":
     * "10:00" in UTC+8 becomes "02:00" in GMT with pattern "HH:mm". An empty or unparsable input
     * gives "".
     */
    public static String transTimeZone(String time, TimeZone from, TimeZone to, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            Date date = format(pattern, from).parse(time);
            return format(pattern, to).format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Drops the time of day by formatting each time to date only and reparsing it, then steps one
     * day at a time until the end date is reached. 23:00 on one day to 00:30 on the next gives 1;
     * an end before the start, or any parse failure, gives 0.
     */
    public static int getPlusDays(String startTime, String endTime) {
        Date start = convertStringToDate(formatTime(startTime, DATE_TIME, "yyyy-MM-dd"), "yyyy-MM-dd");
        Date end = convertStringToDate(formatTime(endTime, DATE_TIME, "yyyy-MM-dd"), "yyyy-MM-dd");
        if (start == null || end == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        int days = 0;
        while (calendar.getTime().before(end)) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            days++;
        }
        return days;
    }

    /**
     * Gives "HH:mm-HH:mm" when both times fall on the same day, for example "09:00-10:30", and
     * otherwise writes the end with its full date as "yyyy/MM/dd HH:mm".
     */
    public static String getDateTimeForString(String startTime, String endTime) {
        String end = getPlusDays(startTime, endTime) > 0
            ? formatTime(endTime, DATE_TIME, "yyyy/MM/dd HH:mm") : formatTime(endTime, DATE_TIME, "HH:mm");
        return formatTime(startTime, DATE_TIME, "HH:mm") + "-" + end;
    }

    /**
     * 3725 seconds gives "01:02:05", while 125 gives "02:05" because the hour part is left out
     * below one hour. Locale.ROOT keeps the digits ASCII.
     */
    public static String formatTimeFString(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        return hours > 0 ? String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, secs)
            : String.format(Locale.ROOT, "%02d:%02d", minutes, secs);
    }

    public static Locale getSystemLocale() {
        return Locale.getDefault();
    }

    public static String convertDateToString(Date date, String pattern) {
        return date == null ? "" : format(pattern, TimeZone.getDefault()).format(date);
    }

    public static String formatTime(Date date, String pattern) {
        return convertDateToString(date, pattern);
    }

    /**
     * False when either date is null; the years are compared in the default time zone.
     */
    public static boolean isSameYear(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        Calendar one = Calendar.getInstance();
        one.setTime(first);
        Calendar two = Calendar.getInstance();
        two.setTime(second);
        return one.get(Calendar.YEAR) == two.get(Calendar.YEAR);
    }

    /**
     * Calendar days from the day of "from" to the day of "to": 1 when "to" is tomorrow.
     */
    public static int differentDays(Date from, Date to) {
        if (from == null || to == null) {
            return 0;
        }
        // Rounding absorbs days of 23 or 25 hours at daylight-saving changes: a 23-hour gap is
        // 0.958 days and rounds to 1. The result is negative when "to" is on an earlier day.
        return (int) Math.round((startOfDay(to) - startOfDay(from)) / (24 * 3600 * 1000d));
    }

    /**
     * Midnight of the date's day in the default time zone, as epoch milliseconds.
     */
    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
