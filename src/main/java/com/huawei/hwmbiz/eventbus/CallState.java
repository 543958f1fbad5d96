/*
 * Carries whether a call is in progress, fixed at construction.
 */
package com.huawei.hwmbiz.eventbus;

public class CallState {
    private boolean isInCall;

    public CallState(boolean isInCall) {
        this.isInCall = isInCall;
    }

    public boolean isInCall() {
        return isInCall;
    }
}
