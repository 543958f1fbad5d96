package com.huawei.hwmfoundation.hook;

import com.huawei.hwmfoundation.hook.model.Api;

/**
 * Told about each call of a hooked API; durations are in milliseconds.
 */
public interface ApiHookListener {
    void onStart(Api api);

    /**
     * For an Observable result, this is called once per emitted value.
     */
    void onSuccess(Api api, long duration, Object result);

    void onFailed(Api api, long duration, Object reason);
}
