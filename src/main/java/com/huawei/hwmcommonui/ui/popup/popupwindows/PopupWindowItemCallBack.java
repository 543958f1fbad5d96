/*
 * Receives the tapped PopWindowItem and its position in the list.
 */
package com.huawei.hwmcommonui.ui.popup.popupwindows;

public interface PopupWindowItemCallBack {
    void onItemClicked(PopWindowItem item, int position);
}
