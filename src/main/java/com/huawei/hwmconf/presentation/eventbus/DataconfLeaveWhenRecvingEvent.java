package com.huawei.hwmconf.presentation.eventbus;

/**
 * Event posted when the data conference is left while a share is being received.
 */
public class DataconfLeaveWhenRecvingEvent {
    private boolean leave;

    /**
     * The flag is fixed at construction, so each change needs a new event.
     */
    public DataconfLeaveWhenRecvingEvent(boolean leave) {
        this.leave = leave;
    }
}
