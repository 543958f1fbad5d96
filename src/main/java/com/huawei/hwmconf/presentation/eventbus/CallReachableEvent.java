package com.huawei.hwmconf.presentation.eventbus;

/**
 * Sticky event telling whether the callee of an outgoing call can be reached.
 */
public class CallReachableEvent {
    private boolean reachable;

    /**
     * Being sticky, the latest value also reaches subscribers that register after it was posted.
     */
    public CallReachableEvent(boolean reachable) {
        this.reachable = reachable;
    }

    public boolean isReachable() {
        return reachable;
    }
}
