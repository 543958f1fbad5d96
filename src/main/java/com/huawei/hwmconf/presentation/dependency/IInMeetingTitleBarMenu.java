package com.huawei.hwmconf.presentation.dependency;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Extra views an integration adds to the in-meeting title bar.
 */
public interface IInMeetingTitleBarMenu {

    /**
     * Returned views are added to the title bar's standard items.
     */
    List<View> getOtherExtMenu(Context context);
}
