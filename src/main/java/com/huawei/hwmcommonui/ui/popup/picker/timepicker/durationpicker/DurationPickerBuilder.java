/*
 * show builds two NumberPickers side by side in an AlertDialog, hours 0–23 and minutes 0–59. OK
 * packs their values into a map under "hour" and "minute" and passes it to the listener, while
 * Cancel does nothing. The title is optional and must be set before show.
 */
package com.huawei.hwmcommonui.ui.popup.picker.timepicker.durationpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for a duration in hours and minutes and reports {"hour": h, "minute": m}.
 */
public class DurationPickerBuilder {
    private final Context context;

    private final OnDurationSelectedListener listener;

    /**
     * Null until setTitle is called, in which case the dialog has no title.
     */
    private String title;

    public DurationPickerBuilder(Context context, OnDurationSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public DurationPickerBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlertDialog show() {
        NumberPicker hours = picker(23);
        NumberPicker minutes = picker(59);
        // The dialog opens at 1 hour 0 minutes.
        hours.setValue(1);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.addView(hours);
        layout.addView(minutes);
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // A new map is built on each confirm; picking 2 and 30 gives {hour=2,
                    // minute=30}.
                    Map<String, Integer> duration = new HashMap<>();
                    duration.put("hour", hours.getValue());
                    duration.put("minute", minutes.getValue());
                    // A null listener is allowed; the dialog just closes.
                    if (listener != null) {
                        listener.onDurationSelected(duration);
                    }
                })
                .show();
    }

    /**
     * Range is 0 to max inclusive, so max 59 gives 60 values.
     */
    private NumberPicker picker(int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        return picker;
    }

    public interface OnDurationSelectedListener {
        void onDurationSelected(Map<String, Integer> duration);
    }
}
