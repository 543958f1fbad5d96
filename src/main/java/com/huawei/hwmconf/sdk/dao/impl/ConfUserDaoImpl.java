/*
 * Keeps per-user data in PrivateDB. Each method first waits for the current user's UUID from
 * LoginInfoCache.getUserUuidBlock, then uses flatMap to open PrivateDB for that id and run one
 * write, delete or query there. The conference list uses the same "confInfoList" key and
 * JSON-array text as the system store, but in the user's own database, and call records are added
 * as JSON objects. Save methods report failure as false, while delete and query forward errors
 * through onError. Work starts only when the returned Observable is subscribed.
 */
package com.huawei.hwmconf.sdk.dao.impl;

import android.app.Application;

import com.huawei.cloudlink.db.impl.PrivateDB;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmconf.sdk.dao.ConfUserDaoApi;
import com.huawei.hwmconf.sdk.dao.model.CallRecordDaoModel;
import com.huawei.hwmconf.sdk.dao.model.ConfListDaoModel;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import org.json.JSONObject;

/**
 * user-defined data access object(DAO) implementation class.
 */
public class ConfUserDaoImpl implements ConfUserDaoApi {
    private static final String TAG = ConfUserDaoImpl.class.getSimpleName();

    /**
     * Passed to LoginInfoCache and PrivateDB on each call; it is set once, by the private
     * constructor.
     */
    private Application mApplication;

    private ConfUserDaoImpl(Application application) {
        mApplication = application;
    }

    /**
     * Instances come through ApiFactory, with the class and application passed in, rather than
     * through the private constructor; the method is synchronized on the class object.
     */
    public static synchronized ConfUserDaoImpl getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(
                ConfUserDaoImpl.class, application, false);
    }

    @Override
    public Observable<Boolean> saveConfList(ConfListDaoModel model) {
        return Observable.create(emitter ->
            LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(new Function<String, Observable<TupResult>>() {
                    @Override
                    public Observable<TupResult> apply(String userId) throws Exception {
                        // The array is built inside flatMap, so a failure in the UUID lookup, in
                        // serialisation or in the write ends in the error consumer and is emitted
                        // as false.
                        return PrivateDB.getInstance(mApplication, userId)
                                .addUserConfig("confInfoList", model.toJSONArray().toString());
                    }
                })
                .subscribe(tupResult -> {
                    HCLog.i(TAG, "saveConfList succeed.");
                    emitter.onNext(true);
                }, tupException -> {
                    HCLog.e(TAG, "saveConfList failed.");
                    emitter.onNext(false);
                })
        );
    }

    @Override
    public Observable<Boolean> deleteConfList() {
        return Observable.create(emitter ->
            LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(new Function<String, Observable<TupResult>>() {
                    @Override
                    public Observable<TupResult> apply(String userId) throws Exception {
                        return PrivateDB.getInstance(mApplication, userId)
                                .delUserConfig(1, "confInfoList");
                    }
                })
                .subscribe(tupResult -> {
                    HCLog.i(TAG, "deleteConfList succeed.");
                    // True only for a result code of 1; any other code emits false, and an
                    // exception is forwarded as onError.
                    emitter.onNext(tupResult.getResult() == 1);
                }, exception -> {
                    HCLog.e(TAG, "deleteConfList failed: " + exception.toString());
                    emitter.onError(exception);
                })
        );
    }

    @Override
    public Observable<ConfListDaoModel> queryConfList() {
        HCLog.i(TAG, " enter queryConfList ");
        // The log line above runs when the Observable is built, not when it is subscribed to.
        // Errors are logged and forwarded.
        return Observable.create(emitter ->
            LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(new Function<String, Observable<TupResult>>() {
                    @Override
                    public Observable<TupResult> apply(String userId) throws Exception {
                        // Reads the list that saveConfList wrote to the same user's database.
                        return PrivateDB.getInstance(mApplication, userId)
                                .queryUserConfig(1, "confInfoList");
                    }
                })
                .subscribe(tupResult -> {
                    HCLog.i(TAG, " queryConfList recv result ");
                    emitter.onNext(ConfListDaoModel.newInstance(tupResult));
                }, e -> {
                    HCLog.e(TAG, e.toString());
                    emitter.onError(e);
                })
        );
    }

    @Override
    public Observable<Boolean> saveCallRecord(CallRecordDaoModel callRecordDaoModel) {
        return Observable.create(emitter ->
                LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                        .flatMap(new Function<String, Observable<TupResult>>() {
                            @Override
                            public Observable<TupResult> apply(String userId) throws Exception {
                                // GsonUtil turns the model into JSON text, which is then parsed
                                // into an org.json JSONObject for addCallRecord; a parse error
                                // here surfaces as a false result.
                                return PrivateDB.getInstance(mApplication, userId)
                                        .addCallRecord(new JSONObject(GsonUtil.toJson(callRecordDaoModel)));
                            }
                        })
                        .subscribe(tupResult -> {
                            HCLog.i(TAG, "saveCallRecord succeed.");
                            emitter.onNext(true);
                        }, tupException -> {
                            HCLog.e(TAG, "saveCallRecord failed.");
                            emitter.onNext(false);
                        })
        );
    }
}
