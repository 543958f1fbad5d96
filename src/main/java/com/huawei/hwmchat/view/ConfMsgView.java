/*
 * Declares what the conference message screen offers its driver: returning to the in-meeting
 * screen, closing itself, a titled popup list, toasts, and the text, visibility and background of
 * the navigation bar's sure button.
 */
package com.huawei.hwmchat.view;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;

import java.util.List;

public interface ConfMsgView {
    void goRouteInMeetingActivity();

    void hideSoftBoard();

    void finishUi();

    void showPopWindow(List<PopWindowItem> mPopWindowItems, String muteMsgSendTitle, PopupWindowItemCallBack popupWindowItemCallBack);

    void hidePopWindow();

    void setSureText(String message);

    void setSureTextVisibility(int visibility);

    void setSureTextBgImg(int notSendMsg);

    void showToast(String s, int duration, int gravity);
}
