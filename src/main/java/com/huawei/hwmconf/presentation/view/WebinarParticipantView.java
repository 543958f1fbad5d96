/*
 * Contract for a webinar participant screen. It extends the shared dialog, share and toast view,
 * so its presenter can update counts, bottom tips, the navigation title and popups, and leave the
 * page.
 */
package com.huawei.hwmconf.presentation.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowViewCallBack;

import java.util.List;

public interface WebinarParticipantView extends ConfBaseView {
    /**
     * 结束与会人页面
     */
    void finishParticipantActivity();

    /**
     * 设置底部栏文字提示
     *
     * @param text textContent
     * @param shouldUseIcon useIcon
     * @param timeoutSecond hideDelay
     */
    void setBottomTipsParams(String text, int shouldUseIcon, int timeoutSecond);

    /**
     * 更新与会人总数
     *
     * @param total 与会人总数
     */
    void updateAudienceCount(int total);

    /**
     * Counterpart of updateAudienceCount for the attendee total; both take a plain int count.
     */
    void updateAttendeeCount(int total);

    void setShareBtnVisibility(int visible);

    void setNavigationBarTitle(int naTitle);

    /**
     * 获取本地隐藏窗口
     *
     * @return FrameLayout
     */
    FrameLayout getLocalVideoHideView();

    /**
     * Unlike the menu-item popups in the other views, this one takes ready-built ViewGroup rows
     * and a view-level callback.
     */
    void showMorePopupWindow(View div, List<ViewGroup> listViewItem, PopupWindowViewCallBack popupWindowViewCallBack);

    void leaveParticipantActivity(boolean isHost);
}
