package com.huawei.hwmcommonui.ui.dependency;

import android.content.Context;

/**
 * One entry of the share popup: its id, icon, name and what tapping it does.
 */
public interface IShareModel {
    /**
     * Identifies this entry in the popup. The two Res methods return resource ids for its icon and
     * its label.
     */
    int getPopupWinItemId();

    int getPopupWinIconRes();

    int getPopupWinItemNameRes();

    void handleShareAction(Context context);
}
