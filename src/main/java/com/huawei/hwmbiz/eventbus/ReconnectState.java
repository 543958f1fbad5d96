/*
 * Wraps a single reconnect flag, fixed at construction and read through isReconnect.
 */
package com.huawei.hwmbiz.eventbus;

public class ReconnectState {
    private boolean reconnect;

    public ReconnectState(boolean reconnect) {
        this.reconnect = reconnect;
    }

    public boolean isReconnect() {
        return reconnect;
    }
}
