package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

import java.util.List;

/**
 * Contract for the in-meeting logic shared by calls and conferences: page switching, quality
 * panel and the more-menu.
 */
public interface CommonHelper {
    void addListener();

    void removeListener();

    /**
     * state and position follow the pager's scroll and selection callbacks.
     */
    void onPageScrollStateChanged(int state);

    void onPageSelected(int position);

    void showQos();

    void closeQos();

    void destroy();

    List<PopWindowItem> getMoreItemList();

    /**
     * Webinars get a separate more-menu list.
     */
    List<PopWindowItem> getWebinarMoreItemList();
}
