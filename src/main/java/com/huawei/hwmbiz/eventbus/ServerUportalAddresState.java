/*
 * Carries one server address string as an event payload, stored exactly as given, null included.
 */
package com.huawei.hwmbiz.eventbus;

public class ServerUportalAddresState {
    private String serverAddress;

    public ServerUportalAddresState(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getServerAddress() {
        return serverAddress;
    }
}
