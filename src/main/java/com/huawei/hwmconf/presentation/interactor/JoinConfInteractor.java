/*
 * Both join methods take the same model and report only through the callback's
 * JoinConfReturnParam; getConfApi exposes the API that the joins are sent to.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmconf.presentation.model.JoinConfModel;
import com.huawei.hwmconf.sdk.ConfApi;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfReturnParam;
import com.huawei.hwmfoundation.callback.HwmCallback;

/**
 * Joins a conference by its id, logged in or anonymously.
 */
public interface JoinConfInteractor {
    ConfApi getConfApi();

    void enterConfById(JoinConfModel joinConfModel, HwmCallback<JoinConfReturnParam> callback);

    void enterAnonymousConf(JoinConfModel joinConfModel, HwmCallback<JoinConfReturnParam> callback);
}
