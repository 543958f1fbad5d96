/*
 * Loads the waiting-room page from a URL and toggles its visibility and the half-time page's.
 */
package com.huawei.hwmconf.presentation.view;

public interface WaitingRoomView {
    void loadWaitingRoomPage(String url);

    void setWaitingRoomPageVisibility(int visibility);

    void setHalfTimePageVisibility(int visibility);
}
