/*
 * Opens a system date dialog preset to the current date. When a date is chosen it opens a time
 * dialog preset to the current time, and only after the time is confirmed does the listener get
 * both joined into one string. Cancelling either dialog ends the flow without a callback.
 */
package com.huawei.hwmcommonui.ui.popup.picker.timepicker.timepicker;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Locale;

/**
 * Asks for a date, then a time, and reports them as "yyyy-MM-dd HH:mm".
 */
public class TimePickerBuilder {
    private final Context context;

    private final OnTimeSelectedListener listener;

    public TimePickerBuilder(Context context, OnTimeSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(context, (dateView, year, month, day) -> new TimePickerDialog(context,
                (timeView, hour, minute) -> {
                    if (listener != null) {
                        // The date dialog's month is zero-based, hence the +1. Locale.ROOT keeps
                        // ASCII digits, and zero-padding turns hour 9, minute 5 into "09:05".
                        listener.onTimeSelected(String.format(Locale.ROOT, "%04d-%02d-%02d %02d:%02d",
                                year, month + 1, day, hour, minute));
                    }
                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), DateFormat.is24HourFormat(context)).show(),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(String time);
    }
}
