/*
 * Starts a click-to-dial call by posting the caller and callee numbers to a gateway endpoint built
 * from the cached login info. On subscription it waits for the contact request dependency to get a
 * token, loads the login info and builds the URL. It then sends a JSON POST with the token in a
 * Basic Authorization header. The reply's returnCode decides the outcome: "000000000" emits true,
 * while any other code, or a missing code, becomes an error.
 */
package com.huawei.hwmbiz.ctd.api.impl;

import android.app.Application;

import com.huawei.hwmbiz.aspect.CheckToken;
import com.huawei.hwmbiz.contact.api.impl.ContactRequestDepency;
import com.huawei.hwmbiz.ctd.api.CtdCallApi;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import org.json.JSONObject;

import rxhttp.wrapper.RxHttp;

public class CtdCallImpl implements CtdCallApi {

    private static final String TAG = CtdCallImpl.class.getSimpleName();

    private Application mApplication;

    private CtdCallImpl(Application application) {
        mApplication = application;
    }

    @CheckToken
    @Override
    public Observable<Boolean> startCTDCall(String calleeName, String calleeNumber, String ctdNumber) {
        // One-slot holder that carries the token from the first stage to the request, because
        // lambdas can only capture effectively final locals.
        final String[] paramToken = new String[]{null};
        return Observable.create(observableEmitter -> ContactRequestDepency.waitContactRequestDepency(mApplication).map(depency -> depency.getToken())
                .map(stoken -> paramToken[0] = stoken).flatMap(stoken -> LoginInfoCache.getInstance(mApplication).getCacheDataAsyncBlock())
                .map(loginInfoModel -> {
                    // Keeps the part before "@", so "8001@host" gives "8001"; a number without "@"
                    // stays whole.
                    String sipNumber = loginInfoModel.getSipNumber().split("@")[0];
                    return String.format("https://%s:%d/opengw/number/%s/ctd", loginInfoModel.getCtdUrl(), Integer.valueOf(loginInfoModel.getServerPort()), sipNumber);
                })
                .subscribe(url -> {
                    HCLog.d(TAG, "url: " + url);
                    JSONObject eSpaceCloudUcInfoGetParam = new JSONObject().put("caller", ctdNumber).put("callee", calleeNumber);

                    RxHttp.postJson(url).addHeader("Authorization", "Basic " + paramToken[0]).setJsonParams(eSpaceCloudUcInfoGetParam.toString()).asString()
                            .subscribe(response -> {
                                HCLog.i(TAG, "[startCTDCall] response.");
                                HCLog.d(TAG, "[startCTDCall] succeed: " + response);
                                JSONObject res = new JSONObject(response);
                                if (!res.has("returnCode")) {
                                    observableEmitter.onError(new BizException(com.huawei.hwmbiz.exception.Error.Contact_BASIC_MissingReturnCode));
                                } else if (!res.getString("returnCode").equals("000000000")) {
                                    String error = "[" + res.getString("returnCode") + "]" + res.getString("returnMessage");
                                    HCLog.i(TAG, "[startCTDCall] server Error: " + error);
                                    observableEmitter.onError(new Throwable(error));

                                } else {
                                    HCLog.i(TAG, "[startCTDCall] succeed.");
                                    observableEmitter.onNext(true);


                                }
                            }, throwable -> {
                                // Network failures and JSON parsing failures reach the subscriber
                                // as onError.
                                HCLog.e(TAG, "[startCTDCall] failed: " + throwable.toString());
                                observableEmitter.onError(throwable);
                            });
                }, throwable -> {
                    // Failures before the request, such as the token, the login info or the URL,
                    // are logged and passed on to the subscriber.
                    HCLog.e(TAG, throwable.toString());
                    observableEmitter.onError(throwable);
                }));
    }
}
