/*
 * Receives a string tag and a position when an entry of a view-list popup is tapped.
 */
package com.huawei.hwmcommonui.ui.popup.popupwindows;

public interface PopupWindowViewCallBack {
    void onItemClicked(String tag, int position);
}
