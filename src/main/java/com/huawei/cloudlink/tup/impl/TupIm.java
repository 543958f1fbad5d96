/*
 * Sends instant messaging commands through the request helper inherited from TupApiBase, which is
 * built with module number MODULE_IM. Two of the calls return the reply Observable to the caller.
 * updateUserInfo instead subscribes itself and hands the outcome to a callback.
 */
package com.huawei.cloudlink.tup.impl;

import com.huawei.cloudlink.tup.TupImApi;
import com.huawei.cloudlink.tup.callback.TupCallback;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.hook.api.ApiFactory;

import io.reactivex.Observable;

/**
 * Requests to the TUP instant messaging module.
 */
public class TupIm extends TupApiBase implements TupImApi {
    private static final int MODULE_IM = 60;

    TupIm() {
        super(MODULE_IM);
    }

    public static TupImApi getInstance() {
        return ApiFactory.getInstance().getApiInstance(TupIm.class, true);
    }

    @Override
    public void updateUserInfo(TupCallback tupCallback) {
        // Subscribing here makes the request go out at once. A reply reaches the callback as its
        // sno and JSON text, and any error reaches it as -1 with the empty object "{}".
        request("tup_im_update_user_info", null).subscribe(
            result -> tupCallback.onCallback(result.getSno(), result.toString()),
            throwable -> tupCallback.onCallback(-1, "{}"));
    }

    @Override
    public Observable<TupResult> kickOut() {
        return request("tup_im_kick_out", null);
    }

    @Override
    public Observable<TupResult> setdispatchmessage(int dispatchmessageType) {
        return request("tup_im_set_dispatch_message", json("type", dispatchmessageType));
    }
}
