package com.huawei.hwmbiz.contact.api;

import io.reactivex.Observable;

/**
 * Phone binding via SMS verification. An empty emitted string means success; any other string is
 * the failure.
 */
public interface MobilePhoneApi {
    /**
     *Send the mobile phone number to the server.
     *
     * @param phone The phone number of the user who needs to synchronize the verification code.
     * @return : Success: Empty        Failure: Non-empty string
     */
    Observable<String> sendVerifyCode(String phone);

    /**
     * Binding mobile phone number.
     *
     * @param phone mobile phone number of user
     * @param verifyCode verification data for synchronization of mobile(SMS) phone number
     * @return : Success: Empty        Failure: Non-empty string
     */
    Observable<String> bindPhone(String phone, String verifyCode);


}
