/*
 * Reports either success data or an integer error code with a description.
 */
package com.huawei.hwmfoundation.callback;

public interface HwmCallback<T> {

    void onSuccess(T data);

    void onFailed(int errorCode, String description);
}
