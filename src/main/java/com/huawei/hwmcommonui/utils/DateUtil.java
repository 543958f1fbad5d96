package com.huawei.hwmcommonui.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    private DateUtil() {
    }

    /**
     * Formats a duration in milliseconds with the pattern, e.g. 65000 with "mm:ss" gives "01:05".
     */
    public static String formatMillisInterval(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // UTC makes millis read as a plain duration; a local zone would shift hour fields by its
        // offset. Durations of 24 h or more wrap in "HH".
        format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return format.format(new Date(millis));
    }
}
