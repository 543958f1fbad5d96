package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmconf.sdk.CallApi;
import com.huawei.hwmconf.sdk.ConfApi;

/**
 * Gives the participant screen the conference and call SDK APIs.
 */
public interface ParticipantInteractor {
    /**
     * Implementations hand out the SDK's APIs and keep no state of their own.
     */
    ConfApi getConfApi();

    CallApi getCallApi();
}
