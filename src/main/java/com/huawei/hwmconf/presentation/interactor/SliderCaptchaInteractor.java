package com.huawei.hwmconf.presentation.interactor;

import com.huawei.conflogic.HwmConfOnCheckNeedSliderAuthNotify;
import com.huawei.hwmconf.sdk.ConfApi;
import com.huawei.hwmconf.sdk.model.conf.entity.JoinConfReturnParam;
import com.huawei.hwmfoundation.callback.HwmCallback;

/**
 * Slider check of the anonymous join: fetches or refreshes the slider image and joins with the
 * code received by SMS.
 */
public interface SliderCaptchaInteractor {
    ConfApi getConfApi();

    void checkNeedSliderAuth(String account, String countryCode, HwmCallback<HwmConfOnCheckNeedSliderAuthNotify.Param> callback);

    /**
     * Gets a new slider image for the check begun by checkNeedSliderAuth.
     */
    void refreshSlider(HwmCallback<HwmConfOnCheckNeedSliderAuthNotify.Param> callback);

    /**
     * Only the SMS code is passed. The rest of the join comes from the steps before it.
     */
    void joinAnonymousConfByVerifyCode(String verifyCode, HwmCallback<JoinConfReturnParam> callback);
}
