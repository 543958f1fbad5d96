/*
 * Event payload that pairs a full-screen flag with the identifier of the smart program it applies
 * to; both values are set in the constructor and read through getters.
 */
package com.huawei.hwmclink.eventbus;

/**
 * 是否全屏显示事件mode
 *
 */

public class IsFullScreenState {

    boolean isFullScreen;

    String smartProgramId;

    public IsFullScreenState(boolean isFullScreen, String smartProgramId) {
        this.isFullScreen = isFullScreen;
        this.smartProgramId = smartProgramId;
    }

    public  boolean isFullScreen () {
        return isFullScreen;
    }

    public String getSmartProgramId() {
        return smartProgramId;
    }
}
