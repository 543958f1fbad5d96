// Stand-in for RxKit's RxTimeTool: formatting a date and the time from a date until now.
package com.tamsiree.rxkit;

import java.text.DateFormat;
import java.util.Date;

public final class RxTimeTool {
    private RxTimeTool() {
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    /** Whole units from date until now (positive for a past date). */
    public static long getIntervalByNow(Date date, RxConstTool.TimeUnit unit) {
        return (System.currentTimeMillis() - date.getTime()) / unit.millis;
    }
}
