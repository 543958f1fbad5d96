package com.huawei.hwmfoundation.utils.network;

/**
 * Told when the device gets or loses a network connection.
 */
public interface NetworkChangeObserver {
    /**
     * type is never NETWORK_NO; that case calls onNetworkDisconnected instead.
     */
    void onNetworkConnected(NetworkType type);

    void onNetworkDisconnected();
}
