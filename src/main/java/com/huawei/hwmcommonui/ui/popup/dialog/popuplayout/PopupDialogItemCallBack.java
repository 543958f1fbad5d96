package com.huawei.hwmcommonui.ui.popup.dialog.popuplayout;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

/**
 * Tap on an entry of a popup dialog layout.
 */
public interface PopupDialogItemCallBack {
    /**
     * position is the tapped item's place in the popup list.
     */
    void onItemClicked(PopWindowItem item, int position);
}
