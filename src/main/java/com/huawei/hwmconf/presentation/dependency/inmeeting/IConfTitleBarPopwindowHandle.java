package com.huawei.hwmconf.presentation.dependency.inmeeting;

import com.huawei.hwmconf.presentation.view.component.ConfTitlebarPopwindow;

/**
 * Fills the conference title bar's pop-up page when it is shown.
 */
public interface IConfTitleBarPopwindowHandle {

    /**
     * Receives the pop-up to fill before it is shown.
     */
    void buildConfTitleBarPopwindow(ConfTitlebarPopwindow popwindow);
}
