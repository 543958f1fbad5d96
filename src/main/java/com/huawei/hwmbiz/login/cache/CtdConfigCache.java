/*
 * Keeps a cached CtdConfigModel. A refresh reads the locally stored config, downloads the server
 * copy, saves that copy locally and emits it, and falls back to the local copy when any step
 * fails. Download and upload first wait on ContactRequestDepency for the host, port and token.
 * Both then call the same REST path with a Basic Authorization header: GET to read, and PUT with a
 * JSON body to write. saveCTDConfig only persists locally and sends nothing to the server.
 */
package com.huawei.hwmbiz.login.cache;

import android.app.Application;

import com.huawei.hwmbiz.aspect.CheckToken;
import com.huawei.hwmbiz.contact.api.impl.ContactRequestDepency;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmbiz.login.api.impl.CtdConfigImpl;
import com.huawei.hwmbiz.setting.cache.model.CtdConfigModel;
import com.huawei.hwmfoundation.cache.AbsCache;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import org.json.JSONObject;

import rxhttp.wrapper.RxHttp;
import rxhttp.wrapper.exception.HttpStatusCodeException;

public class CtdConfigCache extends AbsCache<CtdConfigModel> {
    private static final String TAG = CtdConfigCache.class.getSimpleName();

    Application mApplication;
    static CtdConfigCache sInstance;

    /**
     * Delegates to ApiFactory, which supplies the instance for this class and the given
     * Application.
     */
    public synchronized static CtdConfigCache getInstance(Application application) {
        return ApiFactory.getInstance().getCacheInstane(CtdConfigCache.class, application);
    }

    public CtdConfigCache(Application application) {
        super("loadCtdConfigM");
        mApplication = application;
    }

    /**
     * Storing new CTD data needs no extra side effects, so this hook is empty.
     */
    @Override
    protected void beforeSetNewCacheData(CtdConfigModel ctdConfigModel) {

    }

    /**
     * Query, download and save run strictly in this order, so the local copy is captured before
     * the network is used. When the save emits, the downloaded config is sent whatever Boolean the
     * save returned. An error at any step sends the local copy as a normal value, never as an
     * error.
     */
    @Override
    protected Observable<CtdConfigModel> forceLoad() {
        // [0] holds the locally stored config, [1] the one downloaded from the server
        return Observable.create(emitter -> {
            // An array is used because the lambdas below can only capture effectively final
            // locals, yet they must record results for the final subscribe.
            CtdConfigModel tempCtdConfig[] = new CtdConfigModel[2];
            CtdConfigImpl.getInstance(mApplication).queryCtdConfig()
                    .map(ctd -> {
                        tempCtdConfig[0] = ctd;
                        return true;
                    })
                    .flatMap(bRes -> downloadCTDConfig())
                    .flatMap(ctd -> {
                        tempCtdConfig[1] = ctd;
                        return CtdConfigImpl.getInstance(mApplication).saveCTDConfig(ctd);
                    })
                    .subscribe(bRes -> emitter.onNext(tempCtdConfig[1]),
                            ex -> emitter.onNext(tempCtdConfig[0]));
        });
    }

    @CheckToken
    public Observable<CtdConfigModel> downloadCTDConfig() {
        // Emits exactly one CtdConfigModel or one error. If waiting for the request dependency
        // fails, the error is logged and passed on to the subscriber.
        return Observable.create(emitter -> {
            HCLog.i(TAG, "[downloadCTDConfig] ");
            ContactRequestDepency.waitContactRequestDepency(mApplication)
                    .subscribe(res -> {
                        // The host and port from the dependency result fill the URL, and the token
                        // is placed after "Basic " unchanged.
                        RxHttp.get(String.format("https://%s:%d/rest/usg/abs/v1/ctd", res.getHost(), res.getPort()))
                                .addHeader("Authorization", "Basic " + res.getToken())
                                .asString()
                                .subscribe(response -> {
                                    JSONObject object = new JSONObject(response);
                                    // A reply without returnCode is reported as a BizException. A
                                    // reply with any other returnCode becomes a ServerException
                                    // carrying that code.
                                    if(!object.has("returnCode")){
                                        emitter.onError(new BizException(Error.Setting_BASIC_MissingReturnCode));
                                    }else if (!object.getString("returnCode").equals("000000000")) {
                                        HCLog.i(TAG, "[downloadCTDConfig] server Error.");
                                        emitter.onError(new ServerException(object.getString("returnCode")));
                                    } else {
                                        HCLog.i(TAG, "[downloadCTDConfig] succeed.");
                                        // If data, callMode, callBackNumber or country is missing,
                                        // getJSONObject or getString throws inside this callback.
                                        // RxJava then routes it to the error handler below, which
                                        // reports Setting_BASIC_UnknownError.
                                        JSONObject dataObject = object.getJSONObject("data");
                                        // Example: callMode "CallBack" gives callType 1;
                                        // "DirectVoIP" or any other string gives 0.
                                        int callType = dataObject.getString("callMode").equals("CallBack") ? 1 : 0;
                                        String callBackNumber = dataObject.getString("callBackNumber");
                                        String country = dataObject.getString("country");
                                        emitter.onNext(new CtdConfigModel(callType, callBackNumber, country));
                                    }
                                }, ex -> {
                                    HCLog.e(TAG, "[downloadCTDConfig] failed: " + ex.toString());
                                    // HTTP status failures keep the status code and the
                                    // x-request-id response header for diagnosis. Any other
                                    // failure is reduced to an unknown-error BizException.
                                    if (ex instanceof HttpStatusCodeException) {
                                        HttpStatusCodeException httpStatusCodeException = (HttpStatusCodeException) ex;
                                        emitter.onError(new ServerException(httpStatusCodeException.getStatusCode(), httpStatusCodeException.getResponseHeaders().get("x-request-id")));
                                    } else {
                                        emitter.onError(new BizException(Error.Setting_BASIC_UnknownError));
                                    }
                                });
                    }, ex -> {
                        HCLog.e(TAG, ex.toString());
                        emitter.onError(ex);
                    });
        });
    }

    @CheckToken
    public Observable<Boolean> uploadCTDConfig(CtdConfigModel newCTDConfig) {
        // Unlike download, an upload failure never errors: every failure path emits false, also
        // when the dependency wait fails.
        return Observable.create(emitter -> {
            HCLog.i(TAG, "[uploadCTDConfig] ");
            ContactRequestDepency.waitContactRequestDepency(mApplication)
                    .subscribe(res -> {
                        // Uses the same path as the download, but as a PUT with the config
                        // serialized as a JSON string body.
                        RxHttp.putJson(String.format("https://%s:%d/rest/usg/abs/v1/ctd", res.getHost(), res.getPort()))
                                .addHeader("Authorization", "Basic " + res.getToken())
                                .setJsonParams(new JSONObject().put("country", newCTDConfig.getCountry())
                                        .put("callMode", newCTDConfig.getCallType() == 0 ? "DirectVoIP" : "CallBack")
                                        .put("callBackNumber", newCTDConfig.getCallbackNumber())
                                        .toString())
                                .asString()
                                .subscribe(response -> {
                                    JSONObject object = new JSONObject(response);
                                    if (!object.has("returnCode")) {
                                        emitter.onNext(false);
                                    } else if (!object.getString("returnCode").equals("000000000")) {
                                        HCLog.i(TAG, "[uploadCTDConfig] server Error.");
                                        emitter.onNext(false);
                                    } else {
                                        HCLog.i(TAG, "[uploadCTDConfig] succeed.");
                                        emitter.onNext(true);
                                    }
                                }, ex -> {
                                    HCLog.e(TAG, "[uploadCTDConfig] failed: " + ex.toString());
                                    emitter.onNext(false);
                                });
                    }, ex -> {
                        HCLog.e(TAG, ex.toString());
                        emitter.onNext(false);
                    });
        });
    }

    /**
     * Writes only to the local store; pushing the change to the server needs a separate
     * uploadCTDConfig call.
     */
    public Observable<Boolean> saveCTDConfig(CtdConfigModel newCTDConfig) {
        return CtdConfigImpl.getInstance(mApplication).saveCTDConfig(newCTDConfig);
    }

}
