package com.huawei.cloudlink.tup.callback;

/**
 * Receives the TUP replies to the requests a web page sent; reqID is the request's sno.
 */
public interface TupCallback {
    /**
     * Called synchronously from trigeCallback with the raw reply text.
     */
    void onCallback(int reqID, String content);
}
