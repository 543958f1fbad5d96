/*
 * Reactive access to the stored CTD config model, plus separate getters and setters for the call
 * type and the callback number.
 */
package com.huawei.hwmbiz.login.api;

import com.huawei.hwmbiz.setting.cache.model.CtdConfigModel;

import io.reactivex.Observable;

/**
 * CTD Config 操作
 */
public interface CtdConfigApi {
    Observable<CtdConfigModel> queryCtdConfig();

    Observable<Boolean> saveCTDConfig(CtdConfigModel ctdConfigModel);

    Observable<Boolean> setCallType(int type);

    Observable<Integer> getCallType();

    Observable<Boolean> setCallbackNumber(String number);

    Observable<String> getCallbackNumber();
}
