package com.huawei.hwmconf.presentation.dependency;

import android.widget.TextView;

/**
 * Applies the integration's font to the meeting screens' text.
 */
public interface IThemeHandle {

    /**
     * Called for each text view the meeting screens want styled.
     */
    void setThemeFont(TextView textView);
}
