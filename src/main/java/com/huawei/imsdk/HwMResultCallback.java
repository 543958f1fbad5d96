package com.huawei.imsdk;

/**
 * Answer to one request; sno is the request's serial number or the message's client id.
 */
public interface HwMResultCallback<T> {
    void onSuccess(String sno, T data);

    void onFailure(String sno, int resultCode, String failReason);
}
