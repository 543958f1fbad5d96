/*
 * Both getters look their API up through the HWMConf singleton on every call and keep no
 * reference, so each call reflects the SDK's current state.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmconf.sdk.CallApi;
import com.huawei.hwmconf.sdk.ConfApi;
import com.huawei.hwmconf.sdk.HWMConf;

/**
 * Hands out the SDK's conference and call APIs.
 */
public class ParticipantInteractorImpl implements ParticipantInteractor {
    @Override
    public ConfApi getConfApi() {
        return HWMConf.getInstance().getConfSdkApi().getConfApi();
    }

    @Override
    public CallApi getCallApi() {
        return HWMConf.getInstance().getConfSdkApi().getCallApi();
    }
}
