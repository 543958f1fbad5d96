package com.huawei.hwmconf.presentation.eventbus;

/**
 * Event telling whether the picture-in-picture local view is open.
 */
public class PiPState {
    private boolean open;

    /**
     * The flag is fixed at construction, so each open or close posts a new event.
     */
    public PiPState(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
