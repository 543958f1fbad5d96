/*
 * Extends HwmCallback with onProcess, which receives values of a separate type U.
 */
package com.huawei.hwmfoundation.callback;

public interface HwmCallbackEx<U, T> extends HwmCallback<T> {
    void onProcess(U data);
}
