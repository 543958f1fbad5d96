/*
 * Creates the TimeZonePopup in the constructor, forwards the title to it, and shows it over the
 * given parent view, returning that same popup.
 */
package com.huawei.hwmcommonui.ui.popup.picker.timezonepicker;

import android.content.Context;
import android.view.View;

/**
 * Builds and shows a TimeZonePopup.
 */
public class TimeZonePopupBuilder {
    private final TimeZonePopup popup;

    public TimeZonePopupBuilder(Context context, TimeZonePopup.OnItemClickListener listener, int checkedPos) {
        popup = new TimeZonePopup(context, listener, checkedPos);
    }

    public TimeZonePopupBuilder setTitle(String title) {
        popup.setTitle(title);
        return this;
    }

    public TimeZonePopup show(View parent) {
        popup.show(parent);
        return popup;
    }
}
