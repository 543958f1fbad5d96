/*
 * Declares the Observable-based calls for settings held in a system-wide config store: the
 * conference list, a nickname, phone number, country code, SBC address, camera and microphone
 * switches and a trial-version dialog flag. Save and set calls emit a Boolean outcome, and get and
 * is calls emit the stored or derived value.
 */
package com.huawei.hwmconf.sdk.dao;

import com.huawei.hwmconf.sdk.dao.model.ConfListDaoModel;

import io.reactivex.Observable;

/**
 * This interface is sys config data access object API provided to upper layers.
 */
public interface ConfSysDaoApi {
    Observable<Boolean> saveConfList(ConfListDaoModel model);

    Observable<ConfListDaoModel> queryConfList();

    Observable<Boolean> deleteConfList();

    Observable<String> getNickName();

    Observable<Boolean> saveNickName(String nickName);

    Observable<String> getPhoneNumber();

    Observable<Boolean> savePhoneNumber(String phoneNumber);

    Observable<String> getCountryCode();

    Observable<Boolean> saveCountryCode(String countryCode);

    /**
     * The switch is passed as text; ConfSysDaoImpl.isTurnOnCamera acts only on "1" and "0", and
     * isTurnOnMic does the same for its switch.
     */
    Observable<Boolean> setIsTurnOnCamera(String s);

    Observable<Boolean> saveSBCAddress(String SBCAddress);

    Observable<String> getSBCAddress();

    Observable<Boolean> setShowTrialVersionDialog(boolean isShowTrialVersionDialog);

    Observable<Boolean> isShowTrialVersionDialog();

    Observable<Boolean> isTurnOnCamera();

    Observable<Boolean> setIsTurnOnMic(String s);

    Observable<Boolean> isTurnOnMic();
}
