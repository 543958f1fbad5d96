/*
 * Carries one server port as an event payload, set only by the constructor.
 */
package com.huawei.hwmbiz.eventbus;

public class ServerUportalPortState {
    private int serverPort;

    public ServerUportalPortState(int serverPort) {
        this.serverPort = serverPort;
    }

    public int getServerPort() {
        return serverPort;
    }
}
