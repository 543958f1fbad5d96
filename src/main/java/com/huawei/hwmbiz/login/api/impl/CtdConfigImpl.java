/*
 * Reads and writes a user's CTD configuration and returns each result as an RxJava Observable.
 * Queries and saves go straight to the per-user PrivateDB, after first resolving the logged-in
 * user's UUID through LoginInfoCache so the matching database is opened. The call-type and
 * callback-number getters read the CtdConfigCache model on the sub-thread scheduler. The two
 * setters fetch that model, change one field, upload it, and only then store it locally. No work
 * starts until a subscriber subscribes, because every method wraps its chain in Observable.create.
 */
package com.huawei.hwmbiz.login.api.impl;

import android.app.Application;

import com.huawei.cloudlink.db.impl.PrivateDB;
import com.huawei.hwmbiz.exception.DBException;
import com.huawei.hwmbiz.login.api.CtdConfigApi;
import com.huawei.hwmbiz.login.cache.CtdConfigCache;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.setting.cache.model.CtdConfigModel;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 文件描述 : CTD会议终端侧获取服务器配置API类
 */
public class CtdConfigImpl implements CtdConfigApi {
    private static final String TAG = CtdConfigImpl.class.getSimpleName();
    /**
     * Application context handed to every cache and database lookup; it is set once in the
     * constructor.
     */
    private Application mApplication;

    public CtdConfigImpl(Application application) {
        this.mApplication = application;
    }

    /**
     * Delegates to ApiFactory, keyed by this class; the method is synchronized on the class, so
     * concurrent callers reach the factory one at a time.
     */
    public static synchronized CtdConfigApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(CtdConfigImpl.class, application, true);
    }

    @Override
    public Observable<CtdConfigModel> queryCtdConfig() {
        // The UUID lookup must finish before PrivateDB.getInstance can pick the user's database,
        // hence the flatMap. Each row set returned becomes one CtdConfigModel. Failures are
        // written to the log under TAG and are not passed to the emitter.
        return Observable.create(emitter -> LoginInfoCache.getInstance(mApplication)
                .getUserUuidBlock()
                .flatMap(s -> PrivateDB.getInstance(mApplication,
                        s)
                        .queryUserConfig(3, ""))
                .subscribe(privateDBDataBeans -> emitter.onNext(CtdConfigModel.newInstance(privateDBDataBeans, mApplication)),
                        throwable -> HCLog.e(TAG, throwable.toString())));
    }

    @Override
    public Observable<Boolean> saveCTDConfig(CtdConfigModel ctdConfigModel) {
        // Any value returned by addUserConfigList is reported as true. A failure in either the
        // UUID lookup or the write reaches the subscriber as a DBException that carries the
        // original throwable's text.
        return Observable.create(emitter -> LoginInfoCache.getInstance(mApplication)
                .getUserUuidBlock()
                .flatMap(userUuid -> PrivateDB.getInstance(mApplication, userUuid)
                        .addUserConfigList(ctdConfigModel.toJSONArray()))
                .subscribe(aLong -> emitter.onNext(true),
                        throwable -> emitter.onError(new DBException(throwable.toString()))));
    }

    @Override
    public Observable<Integer> getCallType() {
        // The cached model is loaded on the sub-thread scheduler and only its call type is
        // emitted; failures are logged with the [getCallType] prefix.
        return Observable.create(emitter -> CtdConfigCache.getInstance(mApplication)
                .getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(ctdConfigModel -> emitter.onNext(ctdConfigModel.getCallType()),
                        throwable -> HCLog.e(TAG, "[getCallType]: " + throwable.toString())));
    }

    @Override
    public Observable<Boolean> setCallType(int callType) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                // One-element holder that keeps the fetched model reachable in the second flatMap.
                // A lambda can only capture an effectively final local, so the array reference
                // stays fixed while its slot is filled.
                CtdConfigModel tempCtdModel[] = new CtdConfigModel[1];
                CtdConfigCache.getInstance(mApplication)
                        .getCacheDataAsyncBlock()
                        .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                        .flatMap(ctdConfigModel -> {
                            tempCtdModel[0] = ctdConfigModel;
                            tempCtdModel[0].setCallType(callType);
                            // The changed model is uploaded first; the next stage receives the
                            // server's Boolean answer.
                            return CtdConfigCache.getInstance(mApplication).uploadCTDConfig(tempCtdModel[0]);
                        })
                        .flatMap(aBoolean -> {
                            // The local save only happens after the server accepted the change; a
                            // false upload result is passed on, so the subscriber receives false
                            // in that case.
                            if (aBoolean) {
                                return CtdConfigCache.getInstance(mApplication).saveCTDConfig(tempCtdModel[0]);
                            } else {
                                // A false upload result goes on as false. The final subscriber
                                // also maps a null result to false and turns any error in
                                // fetching, uploading or saving into false, so subscribers get a
                                // plain true or false.
                                return Observable.just(false);
                            }
                        })
                        .subscribe(aBoolean -> emitter.onNext((aBoolean != null) && aBoolean),
                                throwable -> emitter.onNext(false));
            }
        });
    }

    @Override
    public Observable<Boolean> setCallbackNumber(String callbackNumber) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                // Same holder pattern as setCallType: the slot carries the model with the new
                // callback number from the upload stage to the local save.
                CtdConfigModel tempCtdModel[] = new CtdConfigModel[1];
                CtdConfigCache.getInstance(mApplication)
                        .getCacheDataAsyncBlock()
                        .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                        .flatMap(ctdConfigModel -> {
                            tempCtdModel[0] = ctdConfigModel;
                            tempCtdModel[0].setCallbackNumber(callbackNumber);
                            return CtdConfigCache.getInstance(mApplication).uploadCTDConfig(tempCtdModel[0]);
                        })
                        .flatMap(aBoolean -> {
                            // The local save runs only when the upload returned true; otherwise
                            // false is passed on unchanged.
                            if (aBoolean) {
                                return CtdConfigCache.getInstance(mApplication).saveCTDConfig(tempCtdModel[0]);
                            } else {
                                return Observable.just(false);
                            }
                        })
                        .subscribe(aBoolean -> emitter.onNext((aBoolean != null) && aBoolean),
                                throwable -> {
                                    // Errors become a false value instead of an error signal, as
                                    // in setCallType.
                                    emitter.onNext(false);
                                });
            }
        });
    }

    @Override
    public Observable<String> getCallbackNumber() {
        // Emits only the callback number of the cached model, loaded on the sub-thread scheduler;
        // failures are logged with the [getCallbackNumber] prefix.
        return Observable.create(emitter -> CtdConfigCache.getInstance(mApplication)
                .getCacheDataAsyncBlock()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(ctdConfigModel -> emitter.onNext(ctdConfigModel.getCallbackNumber()),
                        throwable -> HCLog.e(TAG, "[getCallbackNumber]: " + throwable.toString())));

    }
}
