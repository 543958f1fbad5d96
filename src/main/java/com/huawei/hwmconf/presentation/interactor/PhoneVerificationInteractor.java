package com.huawei.hwmconf.presentation.interactor;

import com.huawei.conflogic.HwmConfOnCheckNeedSliderAuthNotify;
import com.huawei.hwmconf.sdk.ConfApi;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfReturnParam;
import com.huawei.hwmfoundation.callback.HwmCallback;

/**
 * Phone verification before an anonymous join: asks whether a slider check is needed for the
 * phone number and joins with the code received by SMS.
 */
public interface PhoneVerificationInteractor {
    ConfApi getConfApi();

    /**
     * account is the phone number and countryCode its country code. The callback's parameter says
     * whether a slider check is needed.
     */
    void checkNeedSliderAuth(String account, String countryCode, HwmCallback<HwmConfOnCheckNeedSliderAuthNotify.Param> callback);

    /**
     * Only the SMS code is passed. The rest of the join comes from the steps before it.
     */
    void joinAnonymousConfByVerifyCode(String verifyCode, HwmCallback<JoinConfReturnParam> callback);
}
