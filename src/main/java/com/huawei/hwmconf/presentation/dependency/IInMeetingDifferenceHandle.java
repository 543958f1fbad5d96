package com.huawei.hwmconf.presentation.dependency;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.conflogic.HwmAttendeeInfo;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmconf.sdk.model.call.entity.CallInfo;
import com.huawei.hwmfoundation.callback.HwmCallback;

import io.reactivex.Observable;

import java.util.List;

/**
 * Hooks where an integration changes how calls and conferences behave on the in-meeting screen.
 */
public interface IInMeetingDifferenceHandle {

    /**
     * Reports the current call state through whether the float window may be shown.
     */
    void setCurrentCallState(Boolean canShowFloatWindow);

    boolean defaultFirstUse();

    void dealAnonymouseErrorInfo(boolean cancelEnable);

    /**
     * Receives the caller's number and whether the call has video.
     */
    void beforeIncomingCall(String number, Boolean video);

    /**
     * Looks up corporate contact details for a number.
     */
    Observable<CorporateContactInfoModel> queryUserDetailByNumber(String number);

    /**
     * Called before a call becomes a conference with the attendees to add; the transfer goes on
     * once callback succeeds.
     */
    void beforeTransToConf(List<HwmAttendeeInfo> attendees, HwmCallback<String> callback);

    /**
     * Called with the info of the call that ended.
     */
    void afterCallEnded(CallInfo callInfo);

    void doLeaveFromAnonymouse();

    void prepareForConf(Bundle data, Intent intent);

    void prepareForCall(Activity activity);
}
