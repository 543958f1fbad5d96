/*
 * Declares IM operations: updateUserInfo reports through a TupCallback, while kickOut and
 * setdispatchmessage deliver TupResult through Observables.
 */
package com.huawei.cloudlink.tup;

import com.huawei.cloudlink.tup.callback.TupCallback;
import com.huawei.cloudlink.tup.model.TupResult;

import io.reactivex.Observable;

public interface TupImApi {
    void updateUserInfo(TupCallback tupCallback);

    Observable<TupResult> kickOut();

    Observable<TupResult> setdispatchmessage(int dispatchmessageType);
}
