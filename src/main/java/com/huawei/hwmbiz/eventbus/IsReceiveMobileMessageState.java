/*
 * Carries whether mobile messages are received, as a boolean fixed at construction.
 */
package com.huawei.hwmbiz.eventbus;

public class IsReceiveMobileMessageState {
    private boolean isReceiveMobileMessage;

    public IsReceiveMobileMessageState(boolean isReceiveMobileMessage) {
        this.isReceiveMobileMessage = isReceiveMobileMessage;
    }

    public boolean isReceiveMobileMessage() {
        return isReceiveMobileMessage;
    }
}
