/*
 * Implements the private database API on top of the initialisation observable that AbsPrivateDB
 * builds. Every method returns a cold Observable. On subscription it subscribes to that
 * initialisation observable on the Foundation sub-thread scheduler, flatMaps into the matching
 * TupPrivateDB call, and forwards each result to its own emitter. Only results are forwarded,
 * never completion. Only isPrivateDBInit, addUserConfig with a name and a value, addContactList
 * and queryContact pass errors on; the other methods only log them.
 */
package com.huawei.cloudlink.db.impl;

import android.app.Application;

import com.huawei.cloudlink.tup.TupPrivateDBApi;
import com.huawei.cloudlink.tup.impl.TupPrivateDB;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each operation waits for the private database initialisation before it runs.
 */
public class PrivateDB extends AbsPrivateDB implements TupPrivateDBApi {

    public PrivateDB(Application application, String account) {
        super(application, account);
    }

    /**
     * Hands the class and the constructor arguments, application and account, to ApiFactory and
     * returns its result typed as TupPrivateDBApi.
     */
    public static TupPrivateDBApi getInstance(Application application, String account) {
        return ApiFactory.getInstance().getApiInstance(PrivateDB.class, application, account, false);
    }

    /**
     * Always logs an error and returns null; on this class, private database initialisation
     * happens only through the observable that AbsPrivateDB creates in its constructor, so callers
     * get null rather than an Observable.
     */
    @Override
    public Observable<TupResult> initPrivateDB(String uuid) {
        try {
            throw new IllegalAccessException("forbidden call initPrivateDB");
        }
        catch (IllegalAccessException e) {
            HCLog.e(TAG, "initPrivateDB error: " + e.toString());
        }
        return null;
    }

    @Override
    public Observable<Boolean> isPrivateDBInit() {
        // Subscribing here runs the AbsPrivateDB initialisation body again; where the lock says
        // the work need not be repeated, that body emits true at once, and the value is forwarded.
        return Observable.create(emitter -> {
            getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .subscribe(emitter::onNext, ex -> {
                    HCLog.e(TAG, ex.toString());
                    emitter.onError(ex);
                });
        });
    }

    @Override
    public Observable<TupResult> addUserConfig(String configName, String configValue) {
        return Observable.create(emitter -> {
            // subscribeOn moves the subscription to the initialisation observable onto the
            // Foundation sub-thread scheduler; the TupPrivateDB call starts only after
            // initialisation emits, and an initialisation error bypasses the flatMap entirely.
            getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(o -> TupPrivateDB.getInstance().addUserConfig(configName, configValue))
                .subscribe(emitter::onNext, ex -> {
                    HCLog.e(TAG, ex.toString());
                    // This name and value overload forwards errors, while the JSONObject overload
                    // further down only logs them.
                    emitter.onError(ex);
                });
        });
    }

    @Override
    public Observable<TupResult> addAvatarTag(String avatarUrl, String uuid, String imageHash, String imagePath) {
        return Observable.create(emitter -> {
            // Every argument is passed through unchanged, and the avatar record is written only
            // after the private database reports ready.
            getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(o -> TupPrivateDB.getInstance().addAvatarTag(avatarUrl, uuid, imageHash, imagePath))
                .subscribe(emitter::onNext, ex -> {
                    HCLog.e(TAG, ex.toString());
                });
        });
    }

    @Override
    public Observable<TupResult> delAvatarTag(int delType, String conName) {
        return Observable.create(emitter -> {
            getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(o -> TupPrivateDB.getInstance().delAvatarTag(delType, conName))
                .subscribe(emitter::onNext, ex -> {
                    HCLog.e(TAG, ex.toString());
                });
        });
    }

    @Override
    public Observable<TupResult> queryAvatarTag(int queryType, String queryName) {
        return Observable.create(emitter -> {
            getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(o -> TupPrivateDB.getInstance().queryAvatarTag(queryType, queryName))
                .subscribe(emitter::onNext, ex -> {
                    HCLog.e(TAG, ex.toString());
                });
        });
    }

    @Override
    public Observable<TupResult> addContact(JSONObject contactInfo) {
        return Observable.create(emitter -> {
            // Inserts a single contact object; inserting a list goes through addContactList, which
            // also forwards errors.
            getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(o -> TupPrivateDB.getInstance().addContact(contactInfo))
                .subscribe(emitter::onNext, ex -> {
                    HCLog.e(TAG, ex.toString());
                });
        });
    }

    @Override
    public Observable<TupResult> addContactList(JSONObject object) {
        return Observable.create(emitter -> {
            getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(o -> TupPrivateDB.getInstance().addContactList(object))
                .subscribe(emitter::onNext, ex -> {
                    HCLog.e(TAG, ex.toString());
                    // Unlike most methods here, the error is forwarded, so subscribers of
                    // addContactList see both a failed initialisation and a failed insert.
                    emitter.onError(ex);
                });
        });
    }

    @Override
    public Observable<TupResult> delContact(int delType, String conditionValue) {
        return Observable.create(emitter -> {
            getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(o -> TupPrivateDB.getInstance().delContact(delType, conditionValue))
                .subscribe(emitter::onNext, ex -> {
                    HCLog.e(TAG, ex.toString());
                });
        });
    }

    @Override
    public Observable<TupResult> queryContact(int queryType, String queryValue) {
        return Observable.create(emitter -> {
            getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(o -> TupPrivateDB.getInstance().queryContact(queryType, queryValue))
                .subscribe(emitter::onNext, ex -> {
                    HCLog.e(TAG, ex.toString());
                    // The error is forwarded here too, so a failed query ends the returned
                    // Observable with an error rather than leaving it without a terminal event.
                    emitter.onError(ex);
                });
        });
    }

    @Override
    public Observable<TupResult> addUserConfig(JSONObject addConfigObject) {
        // Overload taking a whole config object; it follows the same waiting pattern as the name
        // and value variant, but failures are only logged.
        return Observable.create(emitter -> {
            getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(o -> TupPrivateDB.getInstance().addUserConfig(addConfigObject))
                .subscribe(emitter::onNext, ex -> {
                    HCLog.e(TAG, ex.toString());
                });
        });
    }

    @Override
    public Observable<TupResult> addUserConfigList(JSONArray addConfigList) {
        return Observable.create(emitter -> {
            getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(o -> TupPrivateDB.getInstance().addUserConfigList(addConfigList))
                .subscribe(emitter::onNext, ex -> {
                    HCLog.e(TAG, ex.toString());
                });
        });
    }

    @Override
    public Observable<TupResult> delUserConfig(int delType, String conName) {
        return Observable.create(emitter -> {
            // delType and conName are forwarded unchanged; which rows they select is decided
            // inside TupPrivateDB.
            getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(o -> TupPrivateDB.getInstance().delUserConfig(delType, conName))
                .subscribe(emitter::onNext, ex -> {
                    HCLog.e(TAG, ex.toString());
                });
        });
    }

    @Override
    public Observable<TupResult> queryUserConfig(int queryType, String queryName) {
        return Observable.create(emitter -> {
            getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(o -> TupPrivateDB.getInstance().queryUserConfig(queryType, queryName))
                .subscribe(emitter::onNext, ex -> {
                    HCLog.e(TAG, ex.toString());
                });
        });
    }

    @Override
    public Observable<TupResult> addCallRecord(JSONObject callRecord) {
        return Observable.create(emitter -> {
            getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(o -> TupPrivateDB.getInstance().addCallRecord(callRecord))
                .subscribe(emitter::onNext, ex -> {
                    HCLog.e(TAG, ex.toString());
                });
        });
    }

    @Override
    public Observable<TupResult> addGroup(JSONObject groupInfo) {
        return Observable.create(emitter -> {
            getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(o -> TupPrivateDB.getInstance().addGroup(groupInfo))
                .subscribe(emitter::onNext, ex -> {
                    HCLog.e(TAG, ex.toString());
                });
        });
    }

    /**
     * The declared JSONException cannot come from this body, because the TupPrivateDB call runs
     * only when the returned Observable is subscribed; failures at that point reach the error
     * callback, which only logs them.
     */
    @Override
    public Observable<TupResult> queryGroup(int queryType, String queryValue) throws JSONException {
        return Observable.create(emitter -> {
            getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(o -> TupPrivateDB.getInstance().queryGroup(queryType, queryValue))
                .subscribe(emitter::onNext, ex -> {
                    HCLog.e(TAG, ex.toString());
                });
        });
    }

    @Override
    public Observable<TupResult> delGroup(int delType, String conditionValue) throws JSONException {
        return Observable.create(emitter -> {
            getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(o -> TupPrivateDB.getInstance().delGroup(delType, conditionValue))
                .subscribe(emitter::onNext, ex -> {
                    HCLog.e(TAG, ex.toString());
                });
        });
    }

    @Override
    public Observable<TupResult> addGroupMemberList(JSONArray groupMemberList) throws JSONException {
        return Observable.create(emitter -> {
            // The throws JSONException declarations on the group methods likewise never fire from
            // these bodies.
            getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(o -> TupPrivateDB.getInstance().addGroupMemberList(groupMemberList))
                .subscribe(emitter::onNext, ex -> {
                    HCLog.e(TAG, ex.toString());
                });
        });
    }

    @Override
    public Observable<TupResult> queryGroupMember(int queryType, JSONArray queryConditions) throws JSONException {
        return Observable.create(emitter -> {
            getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(o -> TupPrivateDB.getInstance().queryGroupMember(queryType, queryConditions))
                .subscribe(emitter::onNext, ex -> {
                    HCLog.e(TAG, ex.toString());
                });
        });
    }

    @Override
    public Observable<TupResult> deleteGroupMember(int delType, JSONArray deleteMemberList) throws JSONException {
        return Observable.create(emitter -> {
            // Like the other group operations, this reaches TupPrivateDB only after
            // initialisation; because errors are only logged, a failed delete leaves the returned
            // Observable without a terminal event.
            getInitPrivateDbObservable()
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .flatMap(o -> TupPrivateDB.getInstance().deleteGroupMember(delType, deleteMemberList))
                .subscribe(emitter::onNext, ex -> {
                    HCLog.e(TAG, ex.toString());
                });
        });
    }
}
