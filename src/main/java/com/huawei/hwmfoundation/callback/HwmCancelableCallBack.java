/*
 * Extends HwmCallback with onCancel, a notification that carries no data.
 */
package com.huawei.hwmfoundation.callback;

public interface HwmCancelableCallBack<T> extends HwmCallback<T> {
    void onCancel();
}
