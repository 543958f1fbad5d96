/*
 * Carries a server address string, fixed at construction with no setter.
 */
package com.huawei.hwmbiz.eventbus;

public class ServerAddresState {
    private String serverAddress;

    public ServerAddresState(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getServerAddress() {
        return serverAddress;
    }
}
