package com.huawei.hwmconf.presentation.eventbus;

/**
 * Sticky event telling whether the in-meeting toolbar is shown.
 */
public class ToolbarState {
    private boolean show;

    /**
     * Being sticky, a screen created later can restore the last toolbar visibility.
     */
    public ToolbarState(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
