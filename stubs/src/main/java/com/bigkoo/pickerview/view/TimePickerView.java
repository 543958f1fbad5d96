// Stand-in for Android-PickerView's time picker: shows the platform date dialog within the builder's range and answers
// the chosen day to the listener.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private final TimePickerBuilder b;

    public TimePickerView(TimePickerBuilder builder) {
        this.b = builder;
    }

    public void show() {
        Calendar initial = (Calendar) (b.date != null ? b.date : Calendar.getInstance()).clone();
        DatePickerDialog dialog = new DatePickerDialog(b.context, (picker, y, m, d) -> {
            Calendar chosen = (Calendar) initial.clone();
            // Only the day is picked, and the time of day stays that of the initial date, unlike
            // the library's optional hour and minute wheels.
            chosen.set(y, m, d);
            b.listener.onTimeSelect(chosen.getTime(), picker);
        }, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        if (b.startDate != null) {
            dialog.getDatePicker().setMinDate(b.startDate.getTimeInMillis());
        }
        if (b.endDate != null) {
            dialog.getDatePicker().setMaxDate(b.endDate.getTimeInMillis());
        }
        if (b.titleText != null) {
            dialog.setTitle(b.titleText);
        }
        if (b.submitText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, b.submitText, dialog);
        }
        if (b.cancelText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, b.cancelText, dialog);
        }
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        dialog.show();
        if (b.submitColor != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(b.submitColor);
        }
        if (b.cancelColor != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(b.cancelColor);
        }
    }
}
